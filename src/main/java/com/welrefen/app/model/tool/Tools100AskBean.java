/*
 * Questions and answers under one category; each item has a title, an answer, a thumbnail and two
 * links, one to jump to and one to share.
 */
package com.welrefen.app.model.tool;

import java.util.List;

/**
 * 新手父母一百问某分类下的问答
 */
public class Tools100AskBean {
    private List<AskDatasBean> askDatas;

    public List<AskDatasBean> getAskDatas() {
        return askDatas;
    }

    public static class AskDatasBean {
        private String q_title;
        /**
         * The answer is kept as received text; no format is applied here.
         */
        private String q_answer;
        private String thumb;
        private String jump_url;
        private String share_url;

        public String getQ_title() {
            return q_title;
        }

        public String getQ_answer() {
            return q_answer;
        }

        public String getThumb() {
            return thumb;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
