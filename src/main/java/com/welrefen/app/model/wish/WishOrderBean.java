/*
 * Holds an address item together with a prize record, each reached through plain accessors. The
 * nested prize type keeps the name, thumbnail, value and description as strings, the droplet
 * amount and prize id as doubles, and the wish id as an int. Nothing is checked or derived; values
 * pass straight through.
 */
package com.welrefen.app.model.wish;

import com.welrefen.app.model.user.AddressItemBean;

public class WishOrderBean {

    /**
     * Both references stay null until set, so readers must check them before use.
     */
    private AddressItemBean consignee;
    private PrizeBean prize;

    public AddressItemBean getConsignee() {
        return consignee;
    }

    public void setConsignee(AddressItemBean consignee) {
        this.consignee = consignee;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public static class PrizeBean {
        private String prize_name;
        private String thumb;
        /**
         * The value is kept as text, not a number, so any arithmetic needs parsing first.
         */
        private String prize_value;
        private String prize_desc;
        private double water_droplets;
        /**
         * prize_id is a double while desire_id is an int, so turning prize_id into an integer id
         * needs an explicit cast.
         */
        private double prize_id;
        private int desire_id;

        public double getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(double prize_id) {
            this.prize_id = prize_id;
        }

        public int getDesire_id() {
            return desire_id;
        }

        public void setDesire_id(int desire_id) {
            this.desire_id = desire_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public String getPrize_value() {
            return prize_value;
        }

        public void setPrize_value(String prize_value) {
            this.prize_value = prize_value;
        }

        public String getPrize_desc() {
            return prize_desc;
        }

        public void setPrize_desc(String prize_desc) {
            this.prize_desc = prize_desc;
        }

        public double getWater_droplets() {
            return water_droplets;
        }

        public void setWater_droplets(double water_droplets) {
            this.water_droplets = water_droplets;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
