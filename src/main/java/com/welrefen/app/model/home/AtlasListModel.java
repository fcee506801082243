/*
 * Read-only shape of a paged image-set list response: DataBean holds the page count and the items,
 * and each ListBean describes one image set with its links, counts and size values, all kept as
 * strings.
 */
package com.welrefen.app.model.home;

import java.util.List;

/**
 * 图集列表；w、h 为图片宽高（数字字符串）
 */
public class AtlasListModel {

    public static class DataBean {
        private int totalPage;
        private List<ListBean> list;

        /**
         * Total number of pages, which a caller can compare with the page it asked for to tell
         * whether more can be loaded.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String url;
            private String thumb;
            private String w;
            private String h;
            /**
             * views and support are counts kept as strings, so a caller must parse them before any
             * arithmetic.
             */
            private String views;
            private String support;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getThumb() {
                return thumb;
            }

            public String getW() {
                return w;
            }

            public String getH() {
                return h;
            }

            public String getViews() {
                return views;
            }

            public String getSupport() {
                return support;
            }
        }
    }
}
