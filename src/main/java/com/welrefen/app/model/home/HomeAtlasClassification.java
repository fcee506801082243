/*
 * Image-set category list: DataBean wraps the categories, and each ListBean carries an id, a name,
 * two icon links and a selection flag.
 */
package com.welrefen.app.model.home;

import java.util.List;

/**
 * 图集分类；check 为本地选中状态
 */
public class HomeAtlasClassification {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String catid;
            private String catname;
            /**
             * Two icons per category, one for the normal look and one for the selected look, so
             * the shown icon can follow check.
             */
            private String pic_icon;
            private String pic_icon_selected;
            private boolean check;

            public String getCatid() {
                return catid;
            }

            public String getCatname() {
                return catname;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getPic_icon_selected() {
                return pic_icon_selected;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * The only setter in the class; check starts false and changes only here, while the
             * other fields stay as received.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
