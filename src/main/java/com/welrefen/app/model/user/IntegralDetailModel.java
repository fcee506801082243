/*
 * Points history list; each row names the event, the signed change in points and when it happened.
 */
package com.welrefen.app.model.user;

import java.util.List;

/**
 * 积分明细；num 为正数表示获得、负数表示消耗，time 为毫秒
 */
public class IntegralDetailModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String eventname;
        /**
         * For example, 10 is a gain of 10 points and -5 a spend of 5.
         */
        private int num;
        private long time;

        public String getEventname() {
            return eventname;
        }

        public int getNum() {
            return num;
        }

        public long getTime() {
            return time;
        }
    }
}
