/*
 * Shows a web page for binding a shop member card and lets the page ask for native input through
 * JavaScript alerts whose message is JSON read into JsCallbackBean. handleJsCallback stores the
 * bean's callback name and acts on its type: it opens a sex picker or a birth date picker, starts
 * a location permission check, or ends the screen with a toast on success. Picker results become
 * ShopMemberCardInfo JSON and pass through onEvent, which calls the stored JavaScript function
 * with that string. callbackName is shared between an incoming alert and the later reply, so each
 * reply goes to the function named by the most recent message.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpWebActivity;
import com.welrefen.app.model.annotation.common.JsCallbackType;
import com.welrefen.app.model.bean.common.JsCallbackBean;
import com.welrefen.app.model.bean.shop.ShopMemberCardInfo;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.shop.contract.ShopMemberCardBindContract;
import com.welrefen.app.module.shop.presenter.ShopMemberCardBindPresenter;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.LogUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Description：会员卡绑定网页界面
 */

public class ShopMemberCardBindActivity extends BaseMvpWebActivity<ShopMemberCardBindPresenter> implements ShopMemberCardBindContract.View, DatePickerDialog.OnDateSetListener {

    /**
     * Set by every page message, even for types that send no reply; read by onEvent when a result
     * is ready.
     */
    private String callbackName;

    /**
     * Item preselected in the sex dialog; it starts at 2 and then holds the last choice.
     */
    private int sexChoice = 2;

    /**
     * Last picked birth date, with the 0-based month the picker supplies; birthYear 0 means
     * nothing has been picked yet.
     */
    private int birthYear = 0;
    private int birthMonth = 0;
    private int birthDay = 0;

    /**
     * start current Activity
     *
     * @param context Context
     * @param url     String
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShopMemberCardBindActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void grantedLocationPermission(boolean isGranted, int requestCode) {
        // Opens the store screen and passes whether permission was granted; requestCode is not
        // checked here.
        ShopStoreIndexActivity.start(mContext, isGranted, true);
    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_member_card_bind;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mContainer is inherited; here it is set to this layout's container view.
        mContainer = (RelativeLayout) findViewById(R.id.container);
    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void initListeners() {
        mWebView.setWebChromeListener(new ProgressWebView.WebChrome() {
            @Override
            public boolean onJsAlert(WebView webView, String url,
                                     String message, JsResult result) {
                // Empty or "null" messages are dropped; cancelling the result and returning true
                // marks the alert as handled here.
                if (TextUtils.isEmpty(message) || "null".equalsIgnoreCase(message)) {
                    result.cancel();
                    return true;
                }

                LogUtil.e("message=" + message);
                // Malformed JSON is only logged; the alert is still cancelled below so the page's
                // script can continue.
                try {
                    JsCallbackBean bean = GsonConvertUtil.fromJson(message, JsCallbackBean.class);
                    handleJsCallback(bean);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                result.cancel();
                return true;
            }
        });
    }

    private void handleJsCallback(JsCallbackBean bean) {
        callbackName = bean.callback;
        // SHOP_ADVISER starts a location permission check with request code 2, and
        // BIND_MEMBER_CARD_SUCCESS shows a toast and closes the screen. Other types do nothing
        // beyond storing callbackName.
        switch (bean.type) {
            case JsCallbackType.SHOP_MEMBER_CARD_BABY_SEX:
                showSexDialog();
                break;
            case JsCallbackType.SHOP_MEMBER_CARD__BABY_BIRTH:
                showAgeChoiceDialog();
                break;
            case JsCallbackType.SHOP_ADVISER:
                mPresenter.checkLocationPermission(new RxPermissions(mContext), 2);
                break;
            case JsCallbackType.BIND_MEMBER_CARD_SUCCESS:
                ToastUtils.showToast(getString(R.string.shop_member_card_bind));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(int eventCode, final String msg) {
        LogUtil.e("msg=" + msg);
        switch (eventCode) {
            case EventCode.SHOP_STORE_ADVISER_INFO:
            case EventCode.SHOP_MEMBER_CARD_SEX:
            case EventCode.SHOP_MEMBER_CARD_BIRTH:
                // A reply needs both a callback name and a message. Posting to the web view runs
                // loadUrl on the UI thread after the current work; for example, callbackName cb
                // and msg X run javascript:cb('X').
                if (!TextUtils.isEmpty(callbackName) && !TextUtils.isEmpty(msg)) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:" + callbackName + "('" + msg + "')");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择个人资料中的性别
     */
    private void showSexDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.user_sex_dialog_title)
                .items(R.array.sex_items)
                .itemsCallbackSingleChoice(sexChoice, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The value sent is the item index minus one, as a string: index 1 sends
                        // "0" and index 2 sends "1". Returning true accepts the selection.
                        sexChoice = which;
                        onEvent(EventCode.SHOP_MEMBER_CARD_SEX, GsonConvertUtil.toJson(new ShopMemberCardInfo(String.valueOf(sexChoice - 1), null)));
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * 选择年龄
     */
    public void showAgeChoiceDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // Opens on the last picked date, or on today if none has been picked.
        if (birthYear > 0) {
            now.set(birthYear, birthMonth, birthDay);
        }
        Calendar minDate = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The latest selectable date is now, so future birth dates cannot be chosen.
        datePickerDialog.setMaxDate(Calendar.getInstance(Locale.CHINA));
        // earliest selectable date: 20 years ago
        minDate.add(Calendar.YEAR, -20);
        datePickerDialog.setMinDate(minDate);
        // Shown with the platform fragment manager under the tag "userAge".
        datePickerDialog.show(getFragmentManager(), "userAge");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Stored so the next showAgeChoiceDialog opens on this date.
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;
        Calendar now = Calendar.getInstance(Locale.CHINA);
        now.set(year, monthOfYear, dayOfMonth);
        // Only the date field of ShopMemberCardInfo is filled, formatted with
        // TimeUtils.DATE_FORMAT_DATE, and onEvent forwards it to the page.
        onEvent(EventCode.SHOP_MEMBER_CARD_BIRTH, GsonConvertUtil.toJson(new ShopMemberCardInfo(null, TimeUtils.getTime(now.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE))));
    }
}
