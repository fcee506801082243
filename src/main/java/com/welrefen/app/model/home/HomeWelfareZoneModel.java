/*
 * Pairs a welfare zone type key, meant to be one of the String constants, with a drawable resource
 * id given at construction.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeWelfareZoneModel extends BaseModel {
	/**
	 * Values for type; the constructor does not check type against them.
	 */
	public static final String TYPE_TRYOUT = "tryout";
	public static final String TYPE_PRIZE = "prize";
	public static final String TYPE_WISH = "wish";
	// 兑换中心
	public static final String INTEGRAL_MALL = "integral_mall";

    public String type;
    public int drawableId;

    public HomeWelfareZoneModel(String type, int drawableId) {
        this.type = type;
        this.drawableId = drawableId;
    }

}
