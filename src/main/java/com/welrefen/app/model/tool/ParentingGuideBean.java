/*
 * Parenting guide navigation: a list of entries, each pairing a title and a short introduction
 * with a link.
 */
package com.welrefen.app.model.tool;

import java.util.List;

/**
 * 育儿指导导航
 */
public class ParentingGuideBean {
    private List<NavListBean> nav_list;

    public List<NavListBean> getNav_list() {
        return nav_list;
    }

    public static class NavListBean {
        private String title;
        private String introduction;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getUrl() {
            return url;
        }
    }
}
