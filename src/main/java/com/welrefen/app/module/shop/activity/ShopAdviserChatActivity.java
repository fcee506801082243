/*
 * Shows a chat with one shop sales adviser as a web page and connects that page to native screens.
 * The page URL comes from the "url" extra that start sets. When the screen is opened from a push,
 * initData builds the URL instead from the stored user token, the push's sales and store ids and
 * the current time. The page calls native code through alert() messages, which handleJsCallback
 * turns into navigation. Its file inputs are served by the single-image picker, and
 * onActivityResult hands the picked file back through whichever chooser callback is pending.
 * Pressing back asks the presenter to update the adviser's last time, and controlSuccess then
 * closes the screen.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.base.BaseMvpWebActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.common.JsCallbackType;
import com.welrefen.app.model.bean.common.JsCallbackBean;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.module.shop.contract.ShopAdviserChatContract;
import com.welrefen.app.module.shop.presenter.ShopAdviserChatPresenter;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.GlideImageLoader;
import com.welrefen.app.util.ImageSizeUtil;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.FileSizeUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ShopAdviserChatActivity extends BaseMvpWebActivity<ShopAdviserChatPresenter> implements ShopAdviserChatContract.View {

    /**
     * Intent extra key for the ShopStoreAdviserItemBean. start writes it and the non-push path of
     * initData reads it back.
     */
    public static final String ARGS_ADVISER = "data";
    /**
     * Adviser shown in the title and whose salesId is reported on back press. It is null when a
     * non-push intent carries no adviser, and then back simply finishes.
     */
    private ShopStoreAdviserItemBean adviserItem;

    public static void start(Context context, String url, ShopStoreAdviserItemBean adviserItemBean) {
        Intent intent = new Intent(context, ShopAdviserChatActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(ARGS_ADVISER, adviserItemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_member_card_bind;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = (RelativeLayout) findViewById(R.id.container);
    }

    @Override
    protected void initData() {
        // A push-opened intent carries the push message as JSON under "pushMessage" instead of a
        // parcelled adviser, so the URL and adviser are rebuilt from it.
        if (getIntent().hasExtra("fromPush")) {
            // Set false on the push path, where mUrl is built here instead of coming from the
            // intent.
            getUrlFromIntent = false;
            PushMessageModel pushModel = GsonConvertUtil.fromJson(getIntent().getStringExtra("pushMessage"), PushMessageModel.class);
            String token = SpUtil.getInstance().getString("user_token", null);
            // The format arguments are, in order: the stored token (null when none is saved),
            // salesId, storeId and the current time in milliseconds. The result is then passed
            // through WebViewUtil.getFormatChannelString.
            mUrl = getString(R.string.shop_adviser_chat_url, token, pushModel.salesId, pushModel.storeId, System.currentTimeMillis());
            mUrl = WebViewUtil.getFormatChannelString(mContext, mUrl);
            // An adviser is assembled from the push fields so the title and back-press handling
            // below work the same as for a parcelled adviser.
            adviserItem = new ShopStoreAdviserItemBean();
            adviserItem.salesId = pushModel.salesId;
            adviserItem.storeId = pushModel.storeId;
            adviserItem.salesNickName = pushModel.salesNickName;
        } else {
            adviserItem = getIntent().getParcelableExtra(ARGS_ADVISER);
        }
        // initWebView runs only after mUrl has been set on the push path.
        initWebView();
        setupImagePicker();
        if (adviserItem != null) {
            setTitle(adviserItem.salesNickName);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void grantedLocationPermission(boolean isLocation, int methodCode) {
        // methodCode is ignored; the store index is opened with the granted location flag and
        // true.
        ShopStoreIndexActivity.start(mContext, isLocation, true);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initListeners() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Forwards the load progress to the web view's own progress display before the
                // default handling runs.
                mWebView.showProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            // The page uses alert() to talk to native code, sending a JsCallbackBean as JSON. An
            // empty or literal "null" message is cancelled and consumed. A parse failure is only
            // logged. The result is always cancelled and the alert is consumed.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                if (TextUtils.isEmpty(message) || "null".equalsIgnoreCase(message)) {
                    jsResult.cancel();
                    return true;
                }
                try {
                    JsCallbackBean jsCallbackBean = GsonConvertUtil.fromJson(message, JsCallbackBean.class);
                    handleJsCallback(jsCallbackBean);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                jsResult.cancel();
                return true;
            }

            // Older file-chooser entry: the single-Uri callback is kept until onActivityResult
            // answers it.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                fileCallback = uploadFile;
                startActivityForResult(ImageGridActivity.class, RequestCodes.IMAGE_PICKER);
            }

            // Newer entry: returning true tells the WebView that this activity will answer
            // filePathCallback, which onActivityResult does later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileCallbackArray = filePathCallback;
                startActivityForResult(ImageGridActivity.class, RequestCodes.IMAGE_PICKER);
                return true;
            }
        });
    }

    /**
     * Dispatches a parsed bridge message by its type. Only the chat-history case also closes this
     * screen. The link, product and subject cases open their screen only when data and each field
     * they need are non-empty, and any other type is ignored.
     */
    private void handleJsCallback(JsCallbackBean jsCallbackBean) {
        switch (jsCallbackBean.type) {
            case JsCallbackType.SHOP_ADVISER_CHAT_HISTORY://跳转到我的导购
                UserShopAdviserActivity.start(mContext);
                finish();
                break;
            case JsCallbackType.SHOP_COUPON_INDEX://跳转到我的优惠券
                UserCouponListActivity.start(mContext);
                break;
            case JsCallbackType.WEB_LINK://跳链接
                if (jsCallbackBean.data != null && !TextUtils.isEmpty(jsCallbackBean.data.link)) {
                    CommonWebActivity.start(mContext, null, jsCallbackBean.data.link);
                }
                break;
            case JsCallbackType.PRODUCT_DETAIL://跳商品详情
                if (jsCallbackBean.data != null && !TextUtils.isEmpty(jsCallbackBean.data.id)) {
                    ShopProductDetailActivity.start(mContext, jsCallbackBean.data.id);
                }
                break;
            case JsCallbackType.SUBJECT_DETAIL://跳商品专题详情
                if (jsCallbackBean.data != null && !TextUtils.isEmpty(jsCallbackBean.data.catId) && !TextUtils.isEmpty(jsCallbackBean.data.preferId)) {
                    ShopSubjectDetailActivity.start(mContext, jsCallbackBean.data.catId, jsCallbackBean.data.preferId);
                }
                break;
        }
    }

    /**
     * ImagePicker is a shared instance, so these settings apply to every later pick through it.
     * Single mode with a limit of one makes the first selected image the only one, which
     * onActivityResult relies on.
     */
    private void setupImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setImageLoader(new GlideImageLoader());
    }

    /**
     * Pending callback from openFileChooser, nulled once answered so it is not invoked twice.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser, handled the same way as fileCallback.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    //图片选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.IMAGE_PICKER:
                // Only ImagePicker.RESULT_CODE_ITEMS counts as a pick; any other result code takes
                // the else branch.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        // The selection is read from the shared picker instance, not from the
                        // returned intent.
                        ArrayList<ImageItem> selectedImages = ImagePicker.getInstance().getSelectedImages();
                        // With no selection, or no pending callback, nothing is answered.
                        if (selectedImages.size() > 0 && (fileCallback != null || fileCallbackArray != null)) {
                            //压缩过大的图片
                            String tempImagePath = selectedImages.get(0).path;
                            // The second argument picks the unit in which the size is compared
                            // with 100. At or below 100 the original file is sent as is.
                            double beforeLength = FileSizeUtil.getFileOrFilesSize(tempImagePath, 2);
                            if (beforeLength > 100) {//不超过100就不压缩了
                                try {
                                    // On FileNotFoundException the path stays the original one, so
                                    // the uncompressed image is sent.
                                    tempImagePath = ImageSizeUtil.compressNoteImage(JBaoBaoApplication.getContext(), tempImagePath, new File(tempImagePath).getName(), 80);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // One file Uri answers both callback styles; the array form wraps it
                            // as a single element.
                            Uri result = Uri.fromFile(new File(tempImagePath));
                            if (fileCallback != null) {
                                fileCallback.onReceiveValue(result);
                                fileCallback = null;
                            }
                            if (fileCallbackArray != null) {
                                fileCallbackArray.onReceiveValue(new Uri[]{result});
                                fileCallbackArray = null;
                            }
                        }
                    }
                } else {
                    // A cancelled or failed pick answers each pending callback with null, so the
                    // page's file request ends with no file instead of waiting.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    if (fileCallbackArray != null) {
                        fileCallbackArray.onReceiveValue(null);
                        fileCallbackArray = null;
                    }
                }
                break;
        }
    }

    @Override
    public void controlSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Without an adviser or salesId there is nothing to report, so back finishes at once.
        if (adviserItem == null || TextUtils.isEmpty(adviserItem.salesId)) {
            finish();
            return;
        }
        // The screen stays open at this point; it closes only when controlSuccess is called.
        mPresenter.updateLastTime(adviserItem.salesId);
    }
}
