/*
 * Read-only model of a goods list. list holds ListBean entries, each with a title, price, country,
 * reference price, image, banner, jump link and keyword list. There are no setters or
 * constructors, so the private fields keep their defaults unless something fills them
 * reflectively.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 海淘（跨境购）商品列表
 */
public class DiscoveryCrossborderPurchaseItemBean extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /**
         * Prices are kept as strings, so no numeric parsing, formatting or rounding happens in
         * this class.
         */
        private String price;
        private String f_country;// 国家
        private String f_civil_price;// 国内参考价
        private String imageUrl;
        private String banner;// 国旗
        private String jumpLink;
        private List<KeywordsBean> keywords;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getF_country() {
            return f_country;
        }

        public String getF_civil_price() {
            return f_civil_price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBanner() {
            return banner;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        public static class KeywordsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
