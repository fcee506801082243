/*
 * Describes a user's wish page: the owner's profile fields, the current wish with its droplet
 * totals and completion percentage, a status code, a list of collectable droplet entries and a
 * public group field. Getters and setters pass values straight through without checks. The nested
 * entry type stores each collectable drop as integers: id, amount, event code and update time.
 */
package com.welrefen.app.model.wish;

import com.welrefen.app.model.bean.user.UserGroupBean;

import java.util.List;

public class WishHomeBean {
    private int uid;
    private String nickname;
    private String photo;
    private int user_desire_id;
    private String desire_name;
    private double water_droplets;
    private double complete_water_droplets;
    private double complete_percent;
    private int status;
    private List<CollectWatersBean> collect_waters;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getUser_desire_id() {
        return user_desire_id;
    }

    public void setUser_desire_id(int user_desire_id) {
        this.user_desire_id = user_desire_id;
    }

    public String getDesire_name() {
        return desire_name;
    }

    public void setDesire_name(String desire_name) {
        this.desire_name = desire_name;
    }

    public double getWater_droplets() {
        return water_droplets;
    }

    /**
     * Takes an int that is widened into the double field, so this setter cannot store a fractional
     * amount, although the getter returns a double.
     */
    public void setWater_droplets(int water_droplets) {
        this.water_droplets = water_droplets;
    }

    public double getComplete_water_droplets() {
        return complete_water_droplets;
    }

    /**
     * Same int-to-double widening as setWater_droplets.
     */
    public void setComplete_water_droplets(int complete_water_droplets) {
        this.complete_water_droplets = complete_water_droplets;
    }

    public double getComplete_percent() {
        return complete_percent;
    }

    public void setComplete_percent(double complete_percent) {
        this.complete_percent = complete_percent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object; it
     * is null until set.
     */
    public List<CollectWatersBean> getCollect_waters() {
        return collect_waters;
    }

    public void setCollect_waters(List<CollectWatersBean> collect_waters) {
        this.collect_waters = collect_waters;
    }

    /**
     * One collectable drop entry; unlike the outer totals, its water_droplets is an int.
     */
    public static class CollectWatersBean {
        private int id;
        private int water_droplets;
        private int event;
        private int update_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWater_droplets() {
            return water_droplets;
        }

        public void setWater_droplets(int water_droplets) {
            this.water_droplets = water_droplets;
        }

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Public field, unlike the private fields above, so it is read and written directly without
     * accessors.
     */
    public UserGroupBean group;
}
