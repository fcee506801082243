/*
 * Holds one push message: display text, links with an int url_type, coupon, sales and store data,
 * and an is_login flag.
 */
package com.welrefen.app.model.push;

public class PushMessageModel {

	public String id;
	public String title;
	public String desc;
	public String thumb;
	public String url;
	public String customer_coupon;
	public String salesId;
	public String storeId;
	public String salesNickName;
	public int url_type;
	public boolean is_login;

}
