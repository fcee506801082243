/*
 * Shows the user's wishes as a paged gallery of scaled cards with a row of dot indicators, and
 * passes the centred wish to ChoosePrizesActivity. initViews sizes the gallery, initData fetches
 * page 1 from the wish list endpoint, and the response fills the shared wishList, rebuilds the
 * dots and records which wish the server marks as selected. A scroll listener keeps the enabled
 * dot and the choose button in step with the centred card. The activity is registered on EventBus
 * between initData and onDestroy, so an EventWishListClose posted elsewhere finishes it.
 */
package com.welrefen.app.activity.wish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.WishListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiGetList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventWishListClose;
import com.welrefen.app.model.wish.GetWishListBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.card.GalleryLayoutManager;
import com.welrefen.app.view.card.ScaleTransformer;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishListAvtivity extends BaseToolbarActivity {

    private RecyclerView recyclerView;
    private WishListAdapter wishListAdapter;
    private LinearLayout dotsLayout;

    private GalleryLayoutManager galleryLayoutManager;
    /**
     * The latest deferred dot update, posted to dotsLayout once a scroll settles.
     */
    private Runnable pendingDotsRunnable;

    private TextView chooseButton;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<GetWishListBean.ListBean> wishList = new ArrayList<>();
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot that
     * buildDotIndicators enables.
     */
    private int selectedPosition = 0;
    /**
     * Read from the launching intent and passed on unchanged to ChoosePrizesActivity.
     */
    private boolean firstWish = false;
    /**
     * Index of the first wish the server returns with selected == 1, or -1 when there is none; it
     * decides whether the choose button is disabled and whether the next screen is told this is an
     * update.
     */
    private int chosenWishPosition = -1;

    private RelativeLayout noNetworkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_wishlist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        firstWish = getIntent().getBooleanExtra("first_wish", false);

        recyclerView = findViewById(R.id.recyclerView);
        dotsLayout = findViewById(R.id.main_linear);
        chooseButton = findViewById(R.id.txt_choose);

        galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.attach(recyclerView, 0);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer());

        wishListAdapter = new WishListAdapter(wishList);
        recyclerView.setAdapter(wishListAdapter);

        noNetworkLayout = findViewById(R.id.no_network);
        final TextView networkError = noNetworkLayout.findViewById(R.id.tip_title);
        networkError.setText(getResources().getString(R.string.network_error_detail_click));

        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWishList(1,0);
            }
        });

        // The height comes from the screen width: with a 1080 px wide display the card width is
        // 1080 - 270 = 810, the card height is (int) (810 * 1.3135) = 1063, and 22dp in pixels is
        // added on top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // 计算卡片应该显示的高度
        int displayWidth = DisplayUtil.getDisplayWidthPixels(this);
        int rvWidth = (int) (displayWidth - DisplayUtil.getDisplayWidthPixels(this) / 4.0f);
        int rvHeight = (int) (rvWidth * 1.3135);
        layoutParams.height = rvHeight + DisplayUtil.dip2px(this, 22f);
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        loadWishList(1,0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This acts only when scrolling has stopped and the centred card differs from the
                // enabled dot, so a fling that lands back on the same card changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && selectedPosition != galleryLayoutManager.getCurSelectedPosition()) {
                    final int position = galleryLayoutManager.getCurSelectedPosition();
                    pendingDotsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Both indexes are bounds-checked against the dot count, because the
                            // dots can be fewer than the positions the gallery reports, for
                            // example before the first response arrives.
                            if (dotsLayout.getChildCount() > selectedPosition && dotsLayout.getChildCount() > position) {
                                dotsLayout.getChildAt(selectedPosition).setEnabled(false);
                                dotsLayout.getChildAt(position).setEnabled(true);
                                selectedPosition = position;
                            }
                        }
                    };
                    // A zero delay still runs the swap later, on a following pass of the main
                    // loop, rather than inside the scroll callback.
                    dotsLayout.postDelayed(pendingDotsRunnable, 0);

                    // The button is disabled only while the card already chosen on the server is
                    // centred; every other card enables it.
                    if (chosenWishPosition != -1 && chosenWishPosition == galleryLayoutManager.getCurSelectedPosition()) {
                        chooseButton.setEnabled(false);
                    } else {
                        chooseButton.setEnabled(true);
                    }
                }
            }
        });

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int desireId = 0;
                String desireName = "";
                // If the list is shorter than the centred index, for example when it is empty, the
                // next screen gets desireId 0 and an empty name.
                if (wishList.size() > galleryLayoutManager.getCurSelectedPosition()) {
                    desireId = wishList.get(galleryLayoutManager.getCurSelectedPosition()).getId();
                    desireName = wishList.get(galleryLayoutManager.getCurSelectedPosition()).getTitle();
                }

                Bundle bundle = new Bundle();
                bundle.putInt("desireId", desireId);
                bundle.putString("desireName", desireName);
                bundle.putBoolean("first_wish", firstWish);
                // The next screen treats the pick as an update whenever a wish was already marked
                // as selected.
                bundle.putBoolean("update_wish", chosenWishPosition != -1);
                openActivity(ChoosePrizesActivity.class, bundle);
            }
        });

        wishListAdapter.setOnItemClickListener(new WishListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Requests the given page with a page size of 20. Only type 0 replaces the list; for any other
     * type a successful response just shows the content views again.
     */
    private void loadWishList(final int page, final int type) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Wish/getList", this, GsonConvertUtil.toJson(new ApiGetList(page, 20)), new JsonCallback<ApiResponse<GetWishListBean>>() {
            @Override
            public void onAfter(ApiResponse<GetWishListBean> bean, Exception e) {
                handleFinish(bean, e);
            }

            @Override
            public void onSuccess(ApiResponse<GetWishListBean> bean, Call call, Response response) {
                handleResponse(bean, call, response);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void handleResponse(ApiResponse<GetWishListBean> response, final Call call,
                                       final Response resp) {
                // Any parsed response, including a server error code, hides the no-network layout
                // that onError may have shown.
                if (response != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    dotsLayout.setVisibility(View.VISIBLE);
                    chooseButton.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.GONE);
                    if (response.code == ApiConstants.SUCCESS) {
                        if (type == 0) {
                            if (response.data == null || response.data.getList() == null || response.data.getList().size() <= 0) {
                                handleNoData();
                                return;
                            }
                            // Only the first wish with selected == 1 is kept; the loop stops
                            // there.
                            for (int i = 0; i < response.data.getList().size(); i++) {
                                if (response.data.getList().get(i).getSelected() == 1) {
                                    chosenWishPosition = i;
                                    break;
                                }
                            }
                            wishList.clear();
                            wishList.addAll(response.data.getList());
                            wishListAdapter.notifyDataSetChanged();
                            buildDotIndicators();

                            // The scroll listener rechecks the button only after a scroll settles,
                            // so when the chosen wish is the first card the button is disabled
                            // here instead.
                            if (chosenWishPosition == 0) {
                                chooseButton.setEnabled(false);
                            }
                        }
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            public void handleFinish(ApiResponse<GetWishListBean> response, Exception exception) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The no-network layout appears on any error. Clicking it reloads page 1.
                // A server error while online also shows an error message.
                recyclerView.setVisibility(View.GONE);
                dotsLayout.setVisibility(View.GONE);
                chooseButton.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                if (NetworkUtil.isNetworkAvailable(WishListAvtivity.this)) {
                    handleNoData();
                    showToast(R.string.response_error);
                }
            }
        });
    }

    /**
     * 列表为空或请求失败时调用，目前不做任何处理
     */
    private void handleNoData() {

    }

    /**
     * 构建底部Dot菜单项
     */
    private void buildDotIndicators() {
        // The dots are rebuilt from scratch, one per wish, so their count always equals
        // wishList.size() after each load.
        dotsLayout.removeAllViews();
        for (int position = 0; position < wishList.size(); position++) {
            View dotView = new View(this);
            dotView.setBackgroundResource(R.drawable.bg_viewpager_dot);
            dotView.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 6), DisplayUtil.dip2px(this, 6));

            // Each dot is a 6dp square, and every dot after the first gets a 10dp left margin.
            if (position != 0) {
                params.leftMargin = DisplayUtil.dip2px(this, 10);
            }
            dotsLayout.addView(dotView, params);
        }
        // This is called only after a non-empty list is loaded, so child 0 exists.
        dotsLayout.getChildAt(0).setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseActivity(EventWishListClose event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initData, so a finished activity no
        // longer receives close events.
        EventBus.getDefault().unregister(this);
    }
}
