package com.welrefen.app.model.bean.mother;

/**
 * Identifies a tag by tagId within category tagCatId.
 */
public class MotherCourseTagItemBean {
    public String tagId;// 标签ID
    public String tagCatId;// 标签分类ID
    public String tagName;// string	标签名称
}
