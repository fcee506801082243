/*
 * Plain data holder for invitation settings: three numeric counts kept as doubles and two strings
 * for the invite link and image, each read and written through a matching getter and setter with
 * no checks.
 */
package com.welrefen.app.model.wish;

public class GetInviteDataBean {
    /**
     * 需要收取水滴的愿望数
     */
    private double invite_wish_count;
    /**
     * 每个愿望可收取的水滴
     */
    private double water_droplets_count;
    /**
     * 每天可被邀请人数
     */
    private double invite_count;
    /**
     * Both strings stay null until set, and nothing here checks their format.
     */
    private String invite_url;
    private String invite_image;

    public double getInvite_wish_count() {
        return invite_wish_count;
    }

    public void setInvite_wish_count(double invite_wish_count) {
        this.invite_wish_count = invite_wish_count;
    }

    public double getWater_droplets_count() {
        return water_droplets_count;
    }

    public void setWater_droplets_count(double water_droplets_count) {
        this.water_droplets_count = water_droplets_count;
    }

    /**
     * The daily invite count is a double, so callers that show it as a whole number must convert
     * it themselves.
     */
    public double getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(double invite_count) {
        this.invite_count = invite_count;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getInvite_image() {
        return invite_image;
    }

    public void setInvite_image(String invite_image) {
        this.invite_image = invite_image;
    }
}
