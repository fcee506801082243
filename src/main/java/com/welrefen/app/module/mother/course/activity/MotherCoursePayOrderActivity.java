/*
 * Shows a course album's order summary and drives WeChat payment for it. initData asks the
 * presenter for order info using the album id and any chosen coupon, and setOrderInfo fills in the
 * price, coupon and final amount. Tapping the coupon row opens MotherCoursePayCouponActivity for a
 * result, and the id it returns triggers a fresh order request. The pay button asks the presenter
 * for pay info. setPayInfo then either finishes at once or sends a PayReq through the WeChat API,
 * whose outcome comes back through onPayEvent.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseOrderBean;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.module.mother.course.contract.MotherCoursePayOrderContract;
import com.welrefen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

/**
 * 课程购买
 */

public class MotherCoursePayOrderActivity extends BaseMvpActivity<MotherCoursePayOrderPresenter>
		implements MotherCoursePayOrderContract.View{
	
	@BindView(R.id.image)
	ImageView mAlbumImage;
	@BindView(R.id.album_title)
	TextView mAlbumTitle;
	@BindView(R.id.album_content)
	TextView mAlbumContent;
	@BindView(R.id.present_price)
	TextView mPresentPrice;
	@BindView(R.id.coupon_select)
	TextView mCouponSelect;
	@BindView(R.id.coupon_value)
	TextView mCouponValue;
	@BindView(R.id.coupon_info_layout)
	ConstraintLayout mCouponInfoLayout;
	@BindView(R.id.album_price)
	TextView mAlbumPrice;
	@BindView(R.id.reduce_price)
	TextView mReducePrice;
	@BindView(R.id.coupon_price_layout)
	FrameLayout mCouponPriceLayout;
	@BindView(R.id.real_payment_price)
	TextView mRealPaymentPrice;
	@BindView(R.id.pay_btn)
	TextView mPayBtn;
	
	private String courseAlbumId;
	private MotherCourseOrderBean orderBean;
	/**
	 * Null until a coupon comes back from the picker, so the first order request is sent without
	 * one.
	 */
	private String selectedCouponId;
	/**
	 * Created on the first pay tap. setPayInfo calls sendReq on it, so pay info only arrives after
	 * that tap has run.
	 */
	private IWXAPI wxApi;
	
	public static void start(Context context,String courseAlbumId) {
		Intent intent = new Intent(context, MotherCoursePayOrderActivity.class);
		intent.putExtra("course_album_id",courseAlbumId);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mother_course_pay_order;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		courseAlbumId = getIntent().getStringExtra("course_album_id");
	}
	
	@Override
	protected void initData() {
		mPresenter.getOrderInfo(courseAlbumId,selectedCouponId);
	}
	
	@Override
	protected void initListeners() {
		// throttleFirst drops repeat taps within BUTTON_WINDOW_DURATION milliseconds, so a quick
		// double tap sends one pay request.
		addSubscribe(RxView.clicks(mPayBtn)
								 .throttleFirst(Constants.BUTTON_WINDOW_DURATION,TimeUnit.MILLISECONDS)
								 .subscribe(consumer -> {
									 // Payment only starts once order info has loaded and
									 // orderBean is set.
									 if(orderBean != null) {
									 	if(wxApi == null) {
											 wxApi = WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID");
										}
										 // 1: WeChat payment
										 mPresenter.getPayInfo(1,courseAlbumId);
									 }
								 }));
		addSubscribe(RxView.clicks(mCouponInfoLayout)
								 .throttleFirst(Constants.BUTTON_WINDOW_DURATION,TimeUnit.MILLISECONDS)
								 .subscribe(consumer->{
									 // The picker opens only when the coupon text is non-empty.
									 // When canUseCouponCount is 0, setOrderInfo sets the text to
									 // null and shows only a hint, so tapping the row does
									 // nothing.
									 if(!TextUtils.isEmpty(mCouponValue.getText().toString().trim())) {
										 MotherCoursePayCouponActivity.start(mContext,courseAlbumId,selectedCouponId);
									 }
								 }));
	}
	
	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}
	
	@Override
	public void setOrderInfo(MotherCourseOrderBean courseOrderBean) {
		orderBean = courseOrderBean;
		if(orderBean != null) {
			if(orderBean.course != null) {
				ImageLoaderUtil.getInstance().loadImage(mContext,OssThumbUtil.getMicroUrl(orderBean.course.thumb),mAlbumImage);
				mAlbumTitle.setText(orderBean.course.title);
				mAlbumContent.setText(orderBean.course.subTitle);
				mPresentPrice.setText(getString(R.string.money_format,orderBean.course.price));
				// The coupon marker, and below it the discount row, appear only while a coupon id
				// is selected.
				mCouponSelect.setVisibility(TextUtils.isEmpty(selectedCouponId) ? View.GONE : View.VISIBLE);
				mAlbumPrice.setText(getString(R.string.money_format,orderBean.course.price));
			}
			if(orderBean.canUseCouponCount == 0) {
				mCouponValue.setText(null);
				mCouponValue.setHint(R.string.mother_course_coupon_can_not_use);
			} else {
				mCouponValue.setText(R.string.mother_course_coupon_can_use);
				// A deduction such as "5.00" parses above 0 and replaces the generic label with
				// the reduce format. An empty value or "0" keeps the label.
				if(!TextUtils.isEmpty(orderBean.couponDeduction) && Double.parseDouble(orderBean.couponDeduction) > 0) {
					mCouponValue.setText(getString(R.string.money_format_reduce,orderBean.couponDeduction));
				}
			}
			mCouponPriceLayout.setVisibility(TextUtils.isEmpty(selectedCouponId) ? View.GONE : View.VISIBLE);
			mReducePrice.setText(getString(R.string.money_format_reduce,orderBean.couponDeduction));
			mRealPaymentPrice.setText(getString(R.string.money_format,orderBean.finalPrice));
		}
	}
	
	@Override
	public void setPayInfo(OrderPayBean orderPayBean) {
		// When weiXinPayResult is 1, the flow goes straight to success without opening WeChat. Any
		// other value needs the weiXinPay fields to build a request.
		if(orderPayBean.weiXinPayResult == 1) {
			onPaySuccess();
		} else {
			if(orderPayBean.weiXinPay != null) {
				WeChatPayInfoBean wxPayBean = orderPayBean.weiXinPay;
				// Each PayReq field is copied unchanged from the server's bean; nothing is
				// computed on the device.
				final PayReq request = new PayReq();
				request.appId = wxPayBean.appid;
				request.partnerId = wxPayBean.partnerid;
				request.prepayId = wxPayBean.prepayid;
				request.packageValue = wxPayBean.payPackage;
				request.nonceStr = wxPayBean.noncestr;
				request.timeStamp = wxPayBean.timestamp;
				request.sign = wxPayBean.sign;
				wxApi.sendReq(request);
			}
		}
	}
	
	@Override
	public void showError(int error,String msg) {
		ToastUtils.showToast(msg);
	}
	
	@Override
	public void showProgress() {
		showLoadingProgressDialog();
	}
	
	@Override
	public void dismissProgress() {
		dismissLoadingProgressDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Only reacts to the picker's request code with RESULT_OK, so backing out keeps the
		// previous coupon. A null id from the picker reloads the order with no coupon.
		if(requestCode == 24584 && resultCode == RESULT_OK) {
			selectedCouponId = data.getStringExtra("coupon_id");
			mPresenter.getOrderInfo(courseAlbumId,selectedCouponId);
		}
	}
	
	@Override
	public void onPayEvent(int errCode) {
		// Code 1 runs the success path. Codes -2 and -1 each show their own message. Any other
		// code is ignored and the screen stays open.
		switch (errCode){
			case 1:
				onPaySuccess();
				break;
			case -2:
				ToastUtils.showToast("用户取消");
				break;
			case -1:
				ToastUtils.showToast("支付失败");
				break;
		}
	}
	
	/**
	 * Posts a PaySuccessEvent with type 1 and the album id on RxBus for other subscribers. It then
	 * opens the success page in course-purchase mode and closes this screen, so Back does not
	 * return to the paid order.
	 */
	private void onPaySuccess() {
		ToastUtils.showToast("支付成功！");
		RxBus.getDefault().post(new PaySuccessEvent(1,courseAlbumId));
		MotherCoursePaySuccessActivity.start(mContext,MotherCoursePaySuccessActivity.TYPE_MOTHER_COURSE_PAY);
		finish();
	}
	
}
