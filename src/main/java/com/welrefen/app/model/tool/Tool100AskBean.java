/*
 * List of question categories, each an id and a name.
 */
package com.welrefen.app.model.tool;

import java.util.List;

/**
 * 新手父母一百问分类；id 为数字字符串
 */
public class Tool100AskBean {
    private List<CateInfoBean> cateInfo;

    public List<CateInfoBean> getCateInfo() {
        return cateInfo;
    }

    public static class CateInfoBean {
        /**
         * The id is kept as a string, so comparing it with an int id needs a parse first.
         */
        private String id;
        private String cate_name;

        public String getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
