/*
 * Lets IndexUtil read an item's index text and store the computed pinyin back on the item.
 */
package com.welrefen.app.view.sidebar;

/**
 * 可按拼音索引的数据
 */
public interface IndexAbleEntity {

    /**
     * 用来索引的字段，如城市名
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexByField);

    /**
     * 保存索引字段的拼音
     */
    void setFieldPinyinIndexBy(String pinyin);
}
