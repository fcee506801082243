/*
 * Prizes a wish can offer, each with a name, a description, a water_droplets value and a picture,
 * plus a local selection flag.
 */
package com.welrefen.app.model.wish;

import java.util.List;

/**
 * 愿望可选的奖品；selectd 为本地选中状态
 */
public class GetWishListChoosePrizesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int prize_id;
        private String prize_name;
        private String prize_desc;
        private String water_droplets;
        private String thumb;
        private boolean selectd;

        public int getPrize_id() {
            return prize_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_desc() {
            return prize_desc;
        }

        public String getWater_droplets() {
            return water_droplets;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * The getter and setter keep the field's spelling, selectd; the flag starts false, and
         * only setSelectd changes it.
         */
        public boolean getSelectd() {
            return selectd;
        }

        public void setSelectd(boolean selectd) {
            this.selectd = selectd;
        }
    }
}
