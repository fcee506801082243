/*
 * Wish choices list; each wish carries a title and picture, a message with the sender's name and
 * photo, the share of users who chose it, and whether it is the current choice.
 */
package com.welrefen.app.model.wish;

import java.util.List;

/**
 * 可许的愿望列表；selected 1 为当前已选的愿望
 */
public class GetWishListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String thumb;
        private String parents_message;
        private String parents_nickname;
        private String parents_photo;
        /**
         * Kept as a string as received, so it can be shown as is but must be parsed before any
         * math.
         */
        private String select_percent;
        /**
         * An int flag, not a boolean: compare it with 1 to find the current choice.
         */
        private int selected;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getParents_message() {
            return parents_message;
        }

        public String getParents_nickname() {
            return parents_nickname;
        }

        public String getParents_photo() {
            return parents_photo;
        }

        public String getSelect_percent() {
            return select_percent;
        }

        public int getSelected() {
            return selected;
        }
    }
}
