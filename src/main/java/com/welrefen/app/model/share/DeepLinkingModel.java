/*
 * Holds the fields carried by a deep link, and toString prints all nine of them.
 */
package com.welrefen.app.model.share;

/**
 * 深层链接数据模型
 */

public class DeepLinkingModel {

	public String id;
	public int type;
	public String title;
	public String thumb;
	public String url;
	public String desc;
	public String content;
	public String img;
	public String share_url;

	/**
	 * String fields are wrapped in single quotes and type is printed bare; a null field prints as
	 * title='null'.
	 */
	@Override
	public String toString() {
		return "DeepLinkingModel{" +
				"id='" + id + '\'' +
				", type=" + type +
				", title='" + title + '\'' +
				", thumb='" + thumb + '\'' +
				", url='" + url + '\'' +
				", desc='" + desc + '\'' +
				", content='" + content + '\'' +
				", img='" + img + '\'' +
				", share_url='" + share_url + '\'' +
				'}';
	}
}
