/*
 * Shows the wish the user currently has in progress, or a no-data panel or a no-network panel in
 * its place. These three panels are never visible together. requestWish posts an ApiMyWish body
 * and, on success, fills the title, prize name, water droplets, message and prize image from the
 * first returned item. A click on the no-network panel retries the request without the progress
 * dialog. A click on the no-data panel's button opens WishListAvtivity and finishes the host
 * activity. Pending requests are cancelled by tag when the fragment is destroyed.
 */
package com.welrefen.app.fragment.wish;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.wish.WishListAvtivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiMyWish;
import com.welrefen.app.model.wish.MyWishInExecutionBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 执行中的愿望
 */

public class InExecutionWishFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private final int status = 0;

    private TextView titleView;
    private TextView prizeNameView;
    private TextView waterDropletsView;
    private TextView messageView;
    private ImageView avatarView;

    /**
     * These three layouts are toggled so that only one of them is visible at a time.
     */
    private RelativeLayout wishLayout;
    private RelativeLayout noDataLayout;
    private RelativeLayout noNetworkLayout;

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_mywish_inexecution, viewGroup, false);
    }

    @Override
    protected void initData(View fragmentRootView) {
        titleView = (TextView) fragmentRootView.findViewById(R.id.txt_title);
        prizeNameView = (TextView) fragmentRootView.findViewById(R.id.prize_name);
        waterDropletsView = (TextView) fragmentRootView.findViewById(R.id.txt_water_droplets);
        messageView = (TextView) fragmentRootView.findViewById(R.id.txt_message);
        avatarView = (ImageView) fragmentRootView.findViewById(R.id.avatar);

        wishLayout = (RelativeLayout) fragmentRootView.findViewById(R.id.rrl_mywish);
        noDataLayout = (RelativeLayout) fragmentRootView.findViewById(R.id.no_data);
        noNetworkLayout = (RelativeLayout) fragmentRootView.findViewById(R.id.no_network);
        // The error panel's tip text is replaced so that it tells the user to tap to retry. The
        // click listener below makes that tap re-request page 1.
        TextView textView = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        textView.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestWish(1, 1);
            }
        });

        // The network_load view inside the no-data panel leaves this screen. It opens the wish
        // list and finishes the host activity, so going back does not return here.
        View view = noDataLayout.findViewById(R.id.network_load);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(WishListAvtivity.class);
                getActivity().finish();
            }
        });
        // The first load uses type 0, the only type that shows the progress dialog.
        requestWish(1, 0);
    }

    @Override
    public void onRefresh() {
        requestWish(1, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is the request tag, so this cancels calls still pending. Their callbacks
        // then cannot update views after destroy.
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * page is sent to the server with a page size of 20, but only the first item is ever
     * displayed. type 0 shows the dialog, and type 1 is a silent reload.
     */
    private void requestWish(final int page, final int type) {
        ApiHttpUtils.post("https://app.wishshop.example/index.php/V3/Wish/myWish", this, GsonConvertUtil.toJson(new ApiMyWish(0, page, 20)), new JsonCallback() {
            @Override
            public void onAfter(Object bean, Exception e) {
                handleAfter((ApiResponse) bean, e);
            }

            @Override
            public void onSuccess(Object object, Call call, Response response) {
                handleResponse((ApiResponse) object, call, response);
            }

            public void handleResponse(ApiResponse<MyWishInExecutionBean> apiResponse, Call call, Response response) {
                if (apiResponse != null) {
                    if (apiResponse.code == ApiConstants.SUCCESS) {
                        // A non-empty list switches to the wish panel and hides both state panels.
                        if (apiResponse.data.getList() != null && apiResponse.data.getList().size() > 0) {
                            wishLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            noNetworkLayout.setVisibility(View.GONE);

                            // Only the first entry is displayed. Any further entries in the page
                            // are ignored.
                            MyWishInExecutionBean.ListBean bean = apiResponse.data.getList().get(0);
                            titleView.setText(bean.getDesire_title());
                            prizeNameView.setText(bean.getPrize_name());
                            waterDropletsView.setText(bean.getWater_droplets());
                            messageView.setText(bean.getMessage());

                            // The prize thumbnail URL is loaded asynchronously into avatarView.
                            ImageLoader loader = new ImageLoader.Builder()
                                    .url(bean.getPrize_thumb())
                                    .imgView(avatarView)
                                    .build();
                            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
                        } else {
                            // A successful response with a null or empty list means there is no
                            // wish in progress.
                            showNoDataState();
                        }
                    } else {
                        showToast(apiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Retries from the error panel use type 1, so they run without the dialog.
                if (type == 0) {
                    showLoadingProgressDialog();
                }
            }

            public void handleAfter(ApiResponse<MyWishInExecutionBean> bean, Exception e) {
                // The dialog is dismissed after both success and failure, even when this request
                // never showed it.
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The no-network panel is shown only when the device is offline. Any other failure
                // leaves whichever panel is visible unchanged and shows no message.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    wishLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the no-data panel and hides the other two, keeping the one-visible-panel rule.
     */
    private void showNoDataState() {
        wishLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }
}
