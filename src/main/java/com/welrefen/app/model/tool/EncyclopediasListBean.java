/*
 * Entries grouped by category for an expandable list adapter: each category is a level-0
 * expandable row and each entry is a plain row. The two item types, 0 and 1, let the adapter
 * choose a layout for each row.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 百科分类下的词条：分类（0 级，可展开）及其词条（1 级）
 */
public class EncyclopediasListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Expandable category row, level 0 and item type 0; its rows come from dict_list.
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.DictListBean> implements MultiItemEntity {
        private String cat_id;
        private String cat_name;
        private List<DictListBean> dict_list;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<DictListBean> getDict_list() {
            return dict_list;
        }

        /**
         * Fixed at 0 for every category, so categories always sit at the top level.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Entry row, item type 1.
         */
        public static class DictListBean implements MultiItemEntity {
            private String id;
            private String dict_id;
            private String dict_name;

            public String getId() {
                return id;
            }

            public String getDict_id() {
                return dict_id;
            }

            public String getDict_name() {
                return dict_name;
            }

            /**
             * Fixed at 1, which keeps entry rows apart from category rows of type 0.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
