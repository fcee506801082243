/*
 * Gathers the discovery home page data: a banner list, a set of three category entrances, a
 * foreign_buy list of ForeignBuyBean and a paged prefer_choose list of
 * DiscoveryIndexPreferItemBean. Every field except foreign_buy is public. foreign_buy and every
 * ForeignBuyBean field are reached through getters and setters that read or write the field
 * directly, with no checks.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 功能：发现首页
 */
public class DiscoveryIndexBean extends BaseModel {

    public List<BannerItemBean> ads;
    public DiscoveryIndexEntranceBean categorys_entrance;

    /**
     * The setter stores the given list reference, so later changes to that list show through
     * getForeign_buy; a null passed in is stored and returned unchanged.
     */
    private List<ForeignBuyBean> foreign_buy;

    public List<ForeignBuyBean> getForeign_buy() {
        return foreign_buy;
    }

    public void setForeign_buy(List<ForeignBuyBean> foreign_buy) {
        this.foreign_buy = foreign_buy;
    }

    public CommonListItem<DiscoveryIndexPreferItemBean> prefer_choose;

    /**
     * Static nested and not a BaseModel subclass, so it gains nothing BaseModel adds; all seven
     * values are strings, both price fields included, and none is parsed or checked here.
     */
    public static class ForeignBuyBean {

        private String title;
        private String thumb;
        private String f_dis_price;
        private String f_country;
        private String banner;
        private String jump_url;
        private String price;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getF_dis_price() {
            return f_dis_price;
        }

        public void setF_dis_price(String f_dis_price) {
            this.f_dis_price = f_dis_price;
        }

        public String getF_country() {
            return f_country;
        }

        public void setF_country(String f_country) {
            this.f_country = f_country;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
