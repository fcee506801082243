/*
 * Opens the screen that matches a banner item's dataType string. "0" opens a web page from the
 * title and content, "1" a subject page from dataId and content, "2" a product detail from dataId,
 * and "3" a special-field index from dataId with a null second argument. Any other value does
 * nothing.
 */
package com.welrefen.app.module.shop.util;

import android.content.Context;

import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopSpecialFieldIndexActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity;

/**
 * 跳转至商城相关页面。
 */
public class BannerJumpUtil {

	private static final String TYPE_WEB = "0";// 跳转普通网页
	private static final String TYPE_SUBJECT = "1";// 跳转专题
	private static final String TYPE_PRODUCT = "2";// 跳转商品详情
	private static final String TYPE_SPECIAL_FIELD = "3";// 跳转专场

	/**
	 * The switch compares String values with equals, so a null dataType throws
	 * NullPointerException before any case runs, and a null dataBean fails the same way.
	 */
	public static void openActivity(Context context, BannerItemBean dataBean){
		switch (dataBean.dataType){
			case TYPE_WEB:
				CommonWebActivity.start(context, dataBean.title, dataBean.content);
				break;
			case TYPE_SUBJECT:
				ShopSubjectDetailActivity.start(context, dataBean.dataId, dataBean.content);
				break;
			case TYPE_PRODUCT:
				ShopProductDetailActivity.start(context, dataBean.dataId);
				break;
			case TYPE_SPECIAL_FIELD:
				ShopSpecialFieldIndexActivity.start(context, dataBean.dataId, null);
				break;
			default:break;
		}
	}
}
