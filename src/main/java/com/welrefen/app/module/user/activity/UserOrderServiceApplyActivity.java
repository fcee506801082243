/*
 * Runs the screen where a user applies for after-sales service on one order item: a money refund,
 * a goods refund or an exchange. initData reads the intent extras and asks the presenter for
 * pre-apply info, which returns through setServicePreInfo to fill the goods card, refund amount,
 * contact phone and check token. Editing the count requests that info again. The description is
 * capped by a character weight, and picked photos live in the static list
 * UploadNotePhotoUtil.tempImages. The apply button validates the form and hands a request to the
 * presenter, either directly or together with the photos.
 */
package com.welrefen.app.module.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.order.ApplyServicePreInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.bean.shop.ApiOrderServiceApply;
import com.welrefen.app.module.note.adapter.NoteUploadAdapter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.contract.UserOrderServiceApplyContract;
import com.welrefen.app.module.user.presenter.UserOrderServiceApplyPresenter;
import com.welrefen.app.util.GlideImageLoader;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.UploadNotePhotoUtil;
import com.welrefen.app.view.ScrollGridView;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The activity is also the TextWatcher for the apply-count field, and that watcher is attached
 * only when the count may be edited.
 */
public class UserOrderServiceApplyActivity extends BaseMvpActivity<UserOrderServiceApplyPresenter> implements TextWatcher, UserOrderServiceApplyContract.View {

    @BindView(R.id.apply_type)
    TextView mApplyType;
    @BindView(R.id.refund_goods)
    RadioButton mRefundGoods;
    @BindView(R.id.exchange_goods)
    RadioButton mExchangeGoods;
    @BindView(R.id.apply_type_group)
    RadioGroup mApplyTypeGroup;
    @BindView(R.id.apply_type_layout)
    ConstraintLayout mApplyTypeLayout;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.price)
    TextView mGoodsPrice;
    @BindView(R.id.original_price)
    TextView mOriginalPrice;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.sku_name)
    TextView mSkuName;
    @BindView(R.id.sku_count)
    TextView mSkuCount;
    @BindView(R.id.goods_info_layout)
    ConstraintLayout mGoodsInfoLayout;
    @BindView(R.id.apply_count)
    EditText mApplyCount;
    @BindView(R.id.contract)
    EditText mContract;
    @BindView(R.id.apply_money)
    TextView mApplyMoney;
    @BindView(R.id.desc)
    EditText mDesc;
    @BindView(R.id.desc_count)
    TextView mDescCount;
    @BindView(R.id.image_grid)
    ScrollGridView mImageGrid;
    @BindView(R.id.express)
    EditText mExpress;
    @BindView(R.id.courier_num)
    EditText mCourierNum;
    @BindView(R.id.express_info_layout)
    LinearLayout mExpressInfoLayout;
    @BindView(R.id.apply_btn)
    Button mApplyBtn;

    /**
     * Built over UploadNotePhotoUtil.tempImages with a limit of 6; the result handlers change that
     * list and then call notifyDataSetChanged so the grid redraws.
     */
    private NoteUploadAdapter noteUploadAdapter;
    private String orderId;
    /**
     * Value of the "status" extra: 1 sends a money refund, keeps the type selector hidden and
     * fixes the count; 2 together with serviceStatus 2 shows the express layout.
     */
    private int applyStatus;
    /**
     * Taken from the goods info in setServicePreInfo, so it stays 0 until the first reply arrives.
     */
    private int serviceStatus;
    /**
     * Number of items applied for; it starts as the "num" extra and afterTextChanged keeps it
     * between 1 and maxCount.
     */
    private int count;
    /**
     * Upper bound for count, fixed to the starting "num" value; when it is 1 the count field is
     * not editable.
     */
    private int maxCount;
    /**
     * Token from the latest pre-apply info, sent back as the check field on submit; each count
     * change fetches a new one.
     */
    private String checkToken;
    /**
     * The watcher allows twice this many weight units, so the real limit is 60.
     */
    private static final int maxDescCount = 30;//最大描述字符数

    /**
     * initData reads these keys back, with defaults of 0 for status and 1 for num.
     */
    public static void start(Context context, int status, String id, int num) {
        Intent intent = new Intent(context, UserOrderServiceApplyActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("id", id);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_service_apply;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        applyStatus = getIntent().getIntExtra("status", 0);
        orderId = getIntent().getStringExtra("id");
        count = getIntent().getIntExtra("num", 1);
        // maxCount is set once here, so the user can lower the count but never raise it above what
        // the caller passed in.
        maxCount = count;
        if (applyStatus != 1) {
            mApplyTypeLayout.setVisibility(View.VISIBLE);
        }
        // serviceStatus is still 0 on first launch, so setServicePreInfo repeats this check once
        // the real value arrives.
        if (applyStatus == 2 && serviceStatus == 2) {
            mExpressInfoLayout.setVisibility(View.VISIBLE);
        }
        // tempImages is static, so photos left over from an earlier screen are dropped before the
        // adapter is built on it.
        UploadNotePhotoUtil.tempImages.clear();
        initImagePicker();
        noteUploadAdapter = new NoteUploadAdapter(mContext, UploadNotePhotoUtil.tempImages, 6);
        mImageGrid.setNumColumns(4);
        mImageGrid.setAdapter(noteUploadAdapter);
        updateDescCount();
        // The count is sent as a string, and the reply arrives in setServicePreInfo.
        mPresenter.getServicePreInfo(orderId, String.valueOf(count));
    }

    @Override
    protected void initListeners() {
        mImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the photo count is treated as the add cell after the last
                // photo. With 2 photos, position 2 asks for storage and camera permissions, while
                // 0 or 1 opens the preview.
                if (i == UploadNotePhotoUtil.tempImages.size()) {
                    mPresenter.checkPermissions(new RxPermissions(mContext), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selected_image_position", i);
                    bundle.putSerializable("extra_image_items", (ArrayList) noteUploadAdapter.getList());
                    bundle.putBoolean("show_folder", false);
                    // Preview with deletion; onActivityResult matches request code 20486 and
                    // replaces the photo list with what the preview returns.
                    startActivityForResult(ImagePreviewDelActivity.class, 20486, bundle);
                }
            }
        });

        // throttleFirst drops further taps within 500 ms of one that went through, so a double tap
        // sends one request.
        addSubscribe(RxView.clicks(mApplyBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Checks run in the order count, contact phone, phone format, description; the
                // first failure shows its hint and stops the submit.
                String count = mApplyCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_apply_count_hint));
                    return;
                }
                String receiverMobile = mContract.getText().toString().trim();
                if (TextUtils.isEmpty(receiverMobile)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_apply_contract_hint));
                    return;
                }
                if (!RegularUtil.isMobileNO(receiverMobile)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_apply_contract_error_hint));
                    return;
                }
                String reason = mDesc.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast(getString(R.string.user_order_service_apply_desc_empty_hint));
                    return;
                }
                // The typed count is only checked for presence here; the count in effect was sent
                // with getServicePreInfo, whose reply supplied the check token set below.
                ApiOrderServiceApply apiOrderServiceApply = new ApiOrderServiceApply();
                apiOrderServiceApply.check = checkToken;
                // Status 1 is sent as a money refund. Every other status is sent as the type chosen
                // in the selector: an exchange when 换货 is checked, otherwise a goods refund.
                String customerServiceTypeStr = applyStatus == 1 ? getString(R.string.user_order_service_apply_type_refund_money) : mExchangeGoods.isChecked() ? mExchangeGoods.getText().toString() : getString(R.string.user_order_service_apply_type_refund_goods);
                apiOrderServiceApply.customerServiceType = customerServiceTypeStr;
                apiOrderServiceApply.receiverMobile = receiverMobile;
                apiOrderServiceApply.reason = reason;
                // With no photos the service request is sent directly; otherwise the presenter
                // gets the photo list together with the request.
                if (UploadNotePhotoUtil.tempImages.size() == 0) {
                    mPresenter.addCustomerService(apiOrderServiceApply);
                } else {
                    mPresenter.uploadServicePhotos(UploadNotePhotoUtil.tempImages, apiOrderServiceApply);
                }
            }
        }));
        mDesc.addTextChangedListener(descTextWatcher);
    }

    /**
     * Caps the description at 60 weight units, where a char with code 1 to 126 costs 1 and any
     * other char costs 2, then refreshes the counter.
     */
    private final TextWatcher descTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // The watcher is detached while it deletes text, because s.delete would otherwise call
            // afterTextChanged again from inside itself.
            mDesc.removeTextChangedListener(descTextWatcher);
            if (!TextUtils.isEmpty(string)) {
                char[] chars = string.toCharArray();
                int n = 0;
                int index = 0;
                // index ends at the 1-based position of the char that pushed n over 60. Example:
                // 30 Chinese chars give n = 60 and pass; a 31st gives 62 and index = 31, so
                // delete(30, length) keeps the first 30.
                for (char ch : chars) {
                    index++;
                    if (ch > 0 && ch < 127) {
                        n += 1;
                    } else {
                        n += 2;
                    }
                    if (n > (maxDescCount << 1)) {
                        break;
                    }
                }
                if (n > (maxDescCount << 1)) {
                    s.delete(index - 1, string.length());
                }
            }
            updateDescCount();
            mDesc.addTextChangedListener(descTextWatcher);
        }
    };

    //更新描述字数
    private void updateDescCount() {
        // Shows calcTextLength of the current text against maxDescCount, using the
        // feedback_count_format string.
        mDescCount.setText(getString(R.string.feedback_count_format, calcTextLength(mDesc.getText().toString()), maxDescCount));
    }

    /**
     * 计算描述内容的字数，一个汉字=两个英文字母，一个中文标点=两个英文标点
     * 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后的结果不是1就是0
     */
    private long calcTextLength(CharSequence text) {
        // Halves the watcher's weights and rounds the sum: "abc" sums to 1.5 and shows 2, so the
        // watcher's 60 units map to the limit of 30.
        double len = 0;
        for (int i = 0; i < text.length(); i++) {
            int c = (int) text.charAt(i);
            if (c > 0 && c < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }

    /**
     * Configures the shared ImagePicker instance for multi-select, no crop and at most 6 images;
     * grantedPermissions later lowers the limit by the number of photos already held.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSelectLimit(6);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20485 is the request code grantedPermissions uses for the picker, and 20486 is the one
        // the grid click uses for the preview.
        switch (requestCode) {
            case 20485:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList items = (ArrayList) data.getSerializableExtra("extra_result_items");
                    if (noteUploadAdapter != null) {
                        // Picked photos are appended, so the grid grows up to the limit set in
                        // grantedPermissions.
                        UploadNotePhotoUtil.tempImages.addAll(items);
                        noteUploadAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 20486:
                if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
                    ArrayList items = (ArrayList) data.getSerializableExtra("extra_image_items");
                    if (noteUploadAdapter != null) {
                        // The preview returns the full remaining list after deletions, so the list
                        // is replaced rather than appended to.
                        UploadNotePhotoUtil.tempImages.clear();
                        UploadNotePhotoUtil.tempImages.addAll(items);
                        noteUploadAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void grantedPermissions() {
        // The limit is what remains of 6: with 2 photos already chosen, the picker allows 4 more.
        ImagePicker.getInstance().setSelectLimit(6 - UploadNotePhotoUtil.tempImages.size());
        startActivityForResult(ImageGridActivity.class, 20485);
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // Besides the toast, error code -5201 posts a SERVICE_CANCEL event on the RxBus.
        if (errorCode == -5201) {
            RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
        }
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
    public void setServicePreInfo(ApplyServicePreInfoBean preInfoBean) {
        // The count watcher is removed first so that setting the count text below does not fire
        // afterTextChanged, which would request the pre-info again.
        mApplyCount.removeTextChangedListener(this);
        if (preInfoBean != null && preInfoBean.orderGoodsInfo != null) {
            ShopOrderProductItemBean goodsInfoBean = preInfoBean.orderGoodsInfo;
            mGoodsName.setText(goodsInfoBean.goodsName);
            mSkuName.setText(goodsInfoBean.skuName);
            mSkuCount.setText(mContext.getString(R.string.user_order_goods_count_format, goodsInfoBean.num));
            // Empty prices show as 0.00; the sale price gets a currency symbol at font size 12,
            // and the market price is struck through.
            String goodsPrice = TextUtils.isEmpty(goodsInfoBean.money) ? "0.00" : goodsInfoBean.money;
            CharSequence priceWithSymbol = new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true).append(goodsPrice).create();
            mGoodsPrice.setText(priceWithSymbol);
            String originalPrice = TextUtils.isEmpty(goodsInfoBean.marketPrice) ? "0.00" : goodsInfoBean.marketPrice;
            CharSequence originalPriceText = new SpanUtils().append(mContext.getString(R.string.money_format, originalPrice))
                    .setStrikethrough().create();
            mOriginalPrice.setText(originalPriceText);

            ImageLoader imageLoader = new ImageLoader.Builder().imgView(mGoodsImage).url(goodsInfoBean.thumb).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3.0F));

            mApplyCount.setText(String.valueOf(count));
            mApplyCount.clearFocus();
            // The count is editable only when more than one item may be applied for and status is
            // not 1. Only then is the watcher attached again, so a fixed count never triggers new
            // requests.
            boolean focusable = (maxCount > 1) ? true : false;
            boolean countEditable = (applyStatus == 1 ? false : focusable) ? true : false;
            mApplyCount.setFocusable(countEditable);
            mApplyCount.setFocusableInTouchMode(countEditable);
            if (countEditable) {
                mApplyCount.addTextChangedListener(this);
            }
            String refundMoney = TextUtils.isEmpty(preInfoBean.refundMoney) ? "0.00" : preInfoBean.refundMoney;
            mApplyMoney.setText(getString(R.string.money_format, refundMoney));
            // An existing contact number is kept, so a refresh after a count change does not
            // overwrite what the user typed; only an empty field takes the phone from the reply.
            String contract = mContract.getText().toString().trim();
            if (TextUtils.isEmpty(contract)) {
                mContract.setText(preInfoBean.receiverMobile);
            }
            // serviceStatus arrives only with this reply, so the express-layout check from
            // initData is repeated here.
            serviceStatus = goodsInfoBean.serviceStatus;
            if (applyStatus == 2 && serviceStatus == 2) {
                mExpressInfoLayout.setVisibility(View.VISIBLE);
            }
            // Stored for the next submit; each reply replaces it.
            checkToken = preInfoBean.check;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the count between 1 and maxCount and fetches new pre-info for it. Example with
     * maxCount 3: typing 5 becomes 3, typing 0 becomes 1, and either way getServicePreInfo is
     * called with the kept value. An empty field is left as it is and fetches nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Detached while setText runs so the rewrite does not call this method again; it is
            // added back at the end.
            mApplyCount.removeTextChangedListener(this);
            String num = editable.toString().trim();
            int maxNum = maxCount;
            if (!TextUtils.isEmpty(num)) {
                int dstNum = Integer.parseInt(num);
                if (dstNum < 1 && maxNum >= 1)
                    mApplyCount.setText(String.valueOf(1));
                else {
                    if (dstNum <= maxNum) {
                        mApplyCount.setText(num);
                    } else if (dstNum > maxNum) {
                        mApplyCount.setText(String.valueOf(maxNum));
                    } else {
                        mApplyCount.setText(String.valueOf(maxNum));
                    }
                }
                // Reads the value back from the field so that count holds the clamped number, not
                // the typed one.
                count = Integer.parseInt(mApplyCount.getText().toString());
                mPresenter.getServicePreInfo(orderId, String.valueOf(count));
            }
            mApplyCount.addTextChangedListener(this);
            // Puts the cursor after the last digit once the text has been rewritten.
            mApplyCount.setSelection(mApplyCount.getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Digits too many for an int are more than maxCount, so they are held at maxCount.
            mApplyCount.setText(String.valueOf(maxCount));
            // The watcher is still detached here, so this call takes the normal path with
            // maxCount, fetches the info again and attaches the watcher again.
            afterTextChanged(mApplyCount.getText());
        }
    }

    @Override
    public void applySuccess() {
        ToastUtils.showToast(getString(R.string.user_order_service_apply_success));
        RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_APPLY, null));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty description asks for confirmation; other filled fields do not trigger
        // the prompt.
        if (!TextUtils.isEmpty(mDesc.getText().toString())) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }

    }

    private void showQuitDialog() {
        new MaterialDialog.Builder(mContext).title(R.string.quit_dialog_title)
                .content(R.string.user_order_service_apply_cancel).positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button closes the screen; the negative button leaves
                        // the user on the form.
                        UserOrderServiceApplyActivity.this.finish();
                    }
                }).show();
    }
}
