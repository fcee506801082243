/*
 * The user's wishes, ongoing or done; each row gives the wish title, its prize and picture, a
 * water_droplets value, a message, a wish count and a status code, plus when the wish was
 * completed.
 */
package com.welrefen.app.model.wish;

import java.util.List;

/**
 * 我的愿望（进行中 / 已完成）；complete_time 为秒
 */
public class MyWishInExecutionBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int user_desire_id;
        private String desire_title;
        private String prize_name;
        private String prize_thumb;
        private String water_droplets;
        private String message;
        /**
         * wish_count is text, not a number, so it needs a parse before any arithmetic.
         */
        private String wish_count;
        private int status;
        /**
         * Seconds as a long: multiply by 1000 to get a millisecond time; an unset value stays 0.
         */
        private long complete_time;

        public int getUser_desire_id() {
            return user_desire_id;
        }

        public String getDesire_title() {
            return desire_title;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_thumb() {
            return prize_thumb;
        }

        public String getWater_droplets() {
            return water_droplets;
        }

        public String getMessage() {
            return message;
        }

        public String getWish_count() {
            return wish_count;
        }

        public int getStatus() {
            return status;
        }

        public long getComplete_time() {
            return complete_time;
        }
    }
}
