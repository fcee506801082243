/*
 * Order confirmation screen for exchanging one wish for its prize. The wish id comes from the
 * intent, and loadExchangeInfo fetches the default consignee and the prize to display. The user
 * can change the address through UserAddressSelectActivity, whose result passes through
 * showAddress, the only place that sets addressId. Confirming is blocked until an address id is
 * known; submitExchange then posts the wish id, address id and remark. On success it opens the
 * success screen and posts EventMyWishClose, which this activity also subscribes to, so it closes
 * itself.
 */
package com.welrefen.app.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiPostWishExchangePrize;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.EventMyWishClose;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.model.wish.WishOrderBean;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishOrderActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Intent extra key for the wish id; a missing extra leaves desireId at -1.
     */
    public static final String DESIREID = "DESIREID";

    private TextView emptyAddressView;

    private ConstraintLayout addressInfoLayout;
    private TextView userNameView;
    private TextView mobileView;
    private TextView defaultTagView;
    private TextView addressDetailView;

    private RoundedImageView goodsImageView;
    private TextView goodsNameView;
    private TextView goodsIntroView;

    private EditText remarkEdit;
    private Button confirmButton;

    private int desireId;
    /**
     * -1 means no address is set; the confirm button only shows a toast until showAddress stores a
     * real id.
     */
    private int addressId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The exchange info is requested here, before EventBus registration, because the request
        // only needs desireId and its callback arrives asynchronously.
        desireId = getIntent().getIntExtra(DESIREID, -1);
        emptyAddressView = findViewById(R.id.address_empty_layout);
        addressInfoLayout = findViewById(R.id.address_info_layout);
        userNameView = findViewById(R.id.user_name);
        mobileView = findViewById(R.id.mobile);
        defaultTagView = findViewById(R.id.default_text);
        addressDetailView = findViewById(R.id.address_detail);

        goodsImageView = findViewById(R.id.goods_image);
        goodsNameView = findViewById(R.id.goods_name);
        goodsIntroView = findViewById(R.id.goods_intro);

        remarkEdit = findViewById(R.id.remark);
        confirmButton = findViewById(R.id.confirm_btn);

        loadExchangeInfo();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        emptyAddressView.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_empty_layout:
            case R.id.address_info_layout:
                // Both the empty placeholder and the filled address card open the same picker; the
                // result comes back in onActivityResult.
                startActivityForResult(UserAddressSelectActivity.class, RequestCodes.ADDRESS_AREA);
                break;
            case R.id.confirm_btn:
                if (addressId ==-1
                ) {
                    ToastUtils.showToast("请添加收货地址");
                } else {
                    submitExchange();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is only replaced when the picker returns RESULT_OK together with an
        // ADDRESS_ITEM extra; a cancelled pick keeps the current address.
        if (requestCode == RequestCodes.ADDRESS_AREA && resultCode == RESULT_OK
                && data.hasExtra("ADDRESS_ITEM")) {
            showAddress((AddressItemBean) data.getParcelableExtra("ADDRESS_ITEM"));
        }
    }

    /**
     * A null item or null id switches back to the placeholder and resets addressId to -1, which
     * blocks confirmation again.
     */
    private void showAddress(AddressItemBean item) {
        if (item == null || item.id == null) {
            emptyAddressView.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            addressId = -1;
        } else {
            emptyAddressView.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            // The id arrives as a string, so Integer.parseInt throws NumberFormatException if it
            // is not numeric.
            addressId = Integer.parseInt(item.id);
            userNameView.setText(item.consignee);
            mobileView.setText(item.mobile);
            // Region parts that repeat a higher level are dropped, and the passed item is changed
            // in place. With province "Beijing", city "Beijing", county "Chaoyang" and address "X
            // Road", the city is cleared and the text becomes "BeijingChaoyang X Road".
            if (!TextUtils.isEmpty(item.county) && (item.county.equals(item.province) || item.county.equals(item.city))) {
                item.county = null;
            }
            if (!TextUtils.isEmpty(item.city) && item.city.equals(item.province)) {
                item.city = null;
            }
            StringBuilder sbAddress = new StringBuilder();
            sbAddress.append(item.province);
            if (!TextUtils.isEmpty(item.city)) {
                sbAddress.append(item.city);
            }
            if (!TextUtils.isEmpty(item.county)) {
                sbAddress.append(item.county);
            }
            sbAddress.append(" ");
            sbAddress.append(item.address);
            addressDetailView.setText(sbAddress.toString());
            // The default tag is shown only when is_default equals 1.
            defaultTagView.setVisibility(item.is_default == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 加载心愿的兑换信息（收货地址和奖品）
     */
    private void loadExchangeInfo() {
        // The body is built by string concatenation, with the id sent as a JSON string; a desireId
        // of 5 gives {"user_desire_id":"5"}.
        ApiHttpUtils.post("http://api.example/index.php/V3/Wish/confirmExchange", this, "{\"user_desire_id\":\"" + desireId + "\"}", new JsonCallback<ApiResponse<WishOrderBean>>() {
            @Override
            public void onAfter(ApiResponse<WishOrderBean> bean, Exception e) {
                handleFinish(bean, e);
            }

            @Override
            public void onSuccess(ApiResponse<WishOrderBean> bean, Call call, Response response) {
                handleResponse(bean, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<WishOrderBean> response, final Call call,
                                       final Response resp) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // The server's consignee is shown only when present, so a response without
                        // one leaves the current address and addressId as they are.
                        if (response.data.getConsignee() != null) {
                            showAddress(response.data.getConsignee());
                        }

                        if (response.data.getPrize() != null) {

                            ImageLoader imageLoader = new ImageLoader.Builder()
                                    .url(response.data.getPrize().getThumb())
                                    .imgView(goodsImageView)
                                    .build();
                            ImageLoaderUtil.getInstance().loadImage(WishOrderActivity.this, imageLoader);

                            goodsNameView.setText(response.data.getPrize().getPrize_name());
                            goodsIntroView.setText(response.data.getPrize().getPrize_desc());
                        }

                    } else {

                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleFinish(ApiResponse<WishOrderBean> response, Exception exception) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void submitExchange() {
        // The remark is trimmed before sending; an empty remark is sent as an empty string.
        ApiHttpUtils.post("http://api.example/index.php/V3/Wish/exchangePrize", this, GsonConvertUtil.toJson(new ApiPostWishExchangePrize(desireId, addressId, remarkEdit.getText().toString().trim())), new JsonCallback<ApiResponse<WishOrderBean>>() {
            @Override
            public void onAfter(ApiResponse<WishOrderBean> bean, Exception e) {
                handleFinish(bean, e);
            }

            @Override
            public void onSuccess(ApiResponse<WishOrderBean> bean, Call call, Response response) {
                handleResponse(bean, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<WishOrderBean> response, final Call call,
                                       final Response resp) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {

                        // The success screen is opened first, and then the close event finishes
                        // this activity along with any other EventMyWishClose subscriber.
                        openActivity(WishOrderSuccessActivity.class);

                        EventBus.getDefault().post(new EventMyWishClose());
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleFinish(ApiResponse<WishOrderBean> response, Exception exception) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(EventMyWishClose event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event) {
        // Only ADDRESS_ADD_SUCCESS triggers a reload; other BaseEvent codes are ignored. The
        // reload can replace the address shown with the consignee from the server.
        if (event.getCode() == EventCode.ADDRESS_ADD_SUCCESS) {
            loadExchangeInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
