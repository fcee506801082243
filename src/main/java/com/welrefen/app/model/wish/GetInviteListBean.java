/*
 * Paged invite history: totalPage drives paging, and there is one row per invited person.
 */
package com.welrefen.app.model.wish;

import java.util.List;

/**
 * 邀请记录；has_wish 1 为被邀请人已许愿，create_time 为秒
 */
public class GetInviteListBean {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String mobile;
        private int has_wish;
        /**
         * Seconds kept as a string: parse it and multiply by 1000 before building a Date, which
         * counts milliseconds.
         */
        private String create_time;

        public String getMobile() {
            return mobile;
        }

        public int getHas_wish() {
            return has_wish;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
