/*
 * Two-level encyclopedia category tree: list holds the top categories, and each one holds its
 * child categories with their ids.
 */
package com.welrefen.app.model.tool;

import java.util.List;

/**
 * 百科分类：一级分类（左列）及其子分类（右列）；select 为本地选中状态
 */
public class EncyclopediasBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cat_name;
        /**
         * Only the top level has a selection flag, which starts false and changes only through
         * setSelect; child categories are plain id and name pairs.
         */
        private boolean select;
        private List<ChildsBean> childs;

        public String getCat_name() {
            return cat_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {
            private String cat_id;
            private String cat_name;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
