/*
 * Shared success page shown after a payment, with texts and a title chosen by a type int passed in
 * the intent. start puts that type in the extras. initData reads it, defaulting to course
 * purchase, and picks strings for a course purchase, a year-card purchase or a year-card
 * conversion. The go-home button only closes the page.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 妈妈课堂支付成功后共有页面
 */

public class MotherCoursePaySuccessActivity extends BaseToolbarActivity {
	
	@BindView(R.id.success_text)
	TextView mSuccessText;
	@BindView(R.id.intro_hint)
	TextView mIntroHint;
	@BindView(R.id.go_home_btn)
	TextView mGoHomeBtn;
	
	/**
	 * Type values accepted by start; MotherCoursePayOrderActivity passes TYPE_MOTHER_COURSE_PAY.
	 */
	public static final int TYPE_MOTHER_COURSE_PAY = 1;
	public static final int TYPE_YEAR_CARD_PAY = 2;
	public static final int TYPE_YEAR_CARD_CONVERTING_PAY = 3;
	
	public static void start(Context context,int type) {
		Intent intent = new Intent(context, MotherCoursePaySuccessActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mother_course_pay_success;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
	
	}
	
	@Override
	protected void initData() {
		// A missing extra falls back to the course-purchase texts. An unknown value matches no
		// case and leaves the texts and title as the layout and toolbar set them.
		int type = getIntent().getIntExtra("type",TYPE_MOTHER_COURSE_PAY);
		switch (type){
			case TYPE_MOTHER_COURSE_PAY:
				mSuccessText.setText(R.string.mother_course_pay_success);
				mIntroHint.setText(R.string.mother_course_pay_success_intro_hint);
				setTitle(R.string.mother_course_pay_success);
				break;
			// Year-card purchase and conversion share the intro hint and the title; they differ
			// only in the success headline.
			case TYPE_YEAR_CARD_PAY:
				mSuccessText.setText(R.string.mother_course_pay_success);
				mIntroHint.setText(R.string.year_card_pay_success_intro_hint);
				setTitle(R.string.year_card_pay_order);
				break;
			case TYPE_YEAR_CARD_CONVERTING_PAY:
				mSuccessText.setText(R.string.mother_course_conversion_success);
				mIntroHint.setText(R.string.year_card_pay_success_intro_hint);
				setTitle(R.string.year_card_pay_order);
				break;
		}
	}
	
	@Override
	protected void initListeners() {
		// Clicks are throttled with the same window as the other payment buttons.
		addSubscribe(RxView.clicks(mGoHomeBtn)
								 .throttleFirst(Constants.BUTTON_WINDOW_DURATION,TimeUnit.MILLISECONDS)
								 .subscribe(consumer->{
									 // Only closes this page and starts no other screen, so where
									 // the user lands depends on the back stack.
									 finish();
								 }));
	}
	
}
