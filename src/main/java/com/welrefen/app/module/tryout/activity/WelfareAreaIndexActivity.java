/*
 * Shows the welfare area home screen: a pull-to-refresh product grid whose header holds a rotating
 * banner, a scrolling notice line and two entry tiles, one for the tryout center and one for a
 * prize draw page. initViews inflates the header and keeps its parts, initData builds the adapter
 * and asks the presenter for data, and initListeners wires the clicks. initListeners needs the
 * adapter and the header views, so it must run after both of the others. The presenter answers
 * through setData or showError and toggles the spinner through showProgress and dismissProgress.
 * onPause and onResume stop and restart the banner's auto-scroll.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.welrefen.app.module.tryout.adapter.WelfareAreaIndexAdapter;
import com.welrefen.app.module.tryout.contract.WelfareAreaIndexContract;
import com.welrefen.app.module.tryout.presenter.WelfareAreaIndexPresenter;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.MarqueeView;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelfareAreaIndexActivity extends BaseMvpActivity<WelfareAreaIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, WelfareAreaIndexContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created once in initData and reused for every response; setData and showError swap its data,
     * header and empty view instead of making a new adapter.
     */
    private WelfareAreaIndexAdapter adapter;
    /**
     * Inflated once and added as the adapter's header only while the adapter has none, so repeated
     * refreshes never stack copies.
     */
    private ConstraintLayout headerLayout;

    private ConstraintLayout tryoutCenterLayout;
    private ConstraintLayout luckyTurntableLayout;
    private ConvenientBanner convenientBanner;
    private MarqueeView marqueeView;
    private LinearLayout noticeLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareAreaIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_area_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the list's parent so its layout params fit, but not attached; it joins
        // the list only through addHeaderView in setData.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_user_welfare_center_index, (ViewGroup) mRecyclerView.getParent(), false);
        tryoutCenterLayout = (ConstraintLayout) headerLayout.findViewById(R.id.tryout_center);
        luckyTurntableLayout = (ConstraintLayout) headerLayout.findViewById(R.id.lucky_turntable);

        noticeLayout = (LinearLayout) headerLayout.findViewById(R.id.notice_layout);

        marqueeView = (MarqueeView) headerLayout.findViewById(R.id.tips_text);
        convenientBanner = (ConvenientBanner) headerLayout.findViewById(R.id.banner);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // Starts with no data; setData fills it from the response.
        adapter = new WelfareAreaIndexAdapter(null);

        // Keeps the header visible alongside the empty view when the product list is empty.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);

        // First request; the reply arrives through setData or showError. mPresenter must already
        // be injected at this point.
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        // The cast assumes every item is a TryoutProductItemBean; a null item is ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TryoutProductItemBean itemBean = (TryoutProductItemBean) adapter1.getItem(position);
            if (itemBean != null) {
                TryoutDetailActivity.start(mContext, itemBean.id);
            }
        });

        // throttleFirst lets the first tap through and drops further taps for 1000 ms, so a double
        // tap opens only one screen.
        addSubscribe(RxView.clicks(tryoutCenterLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> TryoutCenterActivity.start(mContext)));

        addSubscribe(RxView.clicks(luckyTurntableLayout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The prize draw screen receives its page address under the key url.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://app.welfare-shop.example/h5/v3/lottery/demo.html?token=");
                    openActivity(PrizeDrawActivity.class, bundle);
                }));
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // The message is always shown; what happens to the list depends on whether any products
        // are already displayed.
        ToastUtils.showToast(errorMessage);

        // With no products yet, the header is removed and the error layout fills the list, and the
        // adapter is set again so the list redraws. The next successful setData adds the header
        // back.
        if (adapter.getData().size() == 0) {
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            // With products already shown, only a pending page load is marked as failed, and the
            // current list stays.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Checked first so that a spinner the user started by pulling is not started again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(TryoutWelfareAreaIndexBean data) {
        if (data == null) {
            // A null response is treated as a service error, with -1 as the code.
            showError(-1, getString(R.string.request_error_service));
            return;
        }

        // showError may have removed the header, so it is added back here when it is missing.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerLayout);
        }

        //Banner
        if (data.ads != null && data.ads.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);

            // Returns a new BannerViewHolder for each page, because each holder keeps the views of
            // the page it created.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public BannerViewHolder createBannerHolder() {
                    return new BannerViewHolder();
                }
            }, data.ads)
                    //设置指示器的方向
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            //设置点击监听事件
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes into the same data.ads list that was passed to setPages for
                    // this response.
                    BannerItemBean bannerBean = data.ads.get(position);
                    // Banners without a dataType do nothing when tapped. For the others, the
                    // presenter records the tap before the banner's target is opened.
                    if (bannerBean != null && bannerBean.dataType != null) {
                        mPresenter.addBannerIntegralEvent();
                        ApiManager.getInstance().dmpEvent(this, "welfare_banner");
                        AdSkipperUtils.openActivity(mContext, bannerBean);
                    }
                }
            });

            // Stopping first resets the timer, so each response starts a fresh 4 * 1000 = 4000 ms
            // interval.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            convenientBanner.startTurning(4 * 1000);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }

        //滚动文字播报
        if (data.rollData != null && data.rollData.size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            List<String> marqueeDataList = new ArrayList<>();
            for (TryoutMarqueeItemBean marqueeItemBean : data.rollData) {
                // Entries with an empty title are skipped; each remaining entry becomes one line
                // built from its nickname and title.
                if (marqueeItemBean != null && !TextUtils.isEmpty(marqueeItemBean.title)) {
                    marqueeDataList.add(getString(R.string.tryout_ad_format, marqueeItemBean.nickname, marqueeItemBean.title));
                }
            }
            // If every entry was skipped, the notice row is hidden, just as when rollData is
            // empty.
            if (marqueeDataList.size() == 0) {
                noticeLayout.setVisibility(View.GONE);
            } else {
                marqueeView.startWithList(marqueeDataList);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        //最新试用列表
        if (data.freeTryData == null || data.freeTryData.size() == 0) {
            // Clearing the list makes the adapter show the small no-data layout below the header.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data.freeTryData);
        }
        // Set again after each response so the list redraws with the new header, data or empty
        // view.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        // Repeats the first request; the current list stays until the new reply arrives.
        mPresenter.getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where initViews has not assigned the banner yet.
        if (convenientBanner != null && convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4 * 1000);
        }
    }

    /**
     * Builds each banner page. createView must run before UpdateUI because it stores the views
     * that bindItem fills.
     */
    private class BannerViewHolder implements Holder<BannerItemBean> {
        private ImageView imageView;
        private TextView titleView;

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean data) {
            bindItem(context, position, data);
        }

        @Override
        public View createView(Context context) {
            // Inflated with no parent; the banner library places the returned view itself.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            imageView = (ImageView) view.findViewById(R.id.favor_pager_image);
            titleView = (TextView) view.findViewById(R.id.pager_title);
            return view;
        }

        public void bindItem(Context context, int position, BannerItemBean pager) {
            ImageLoader.Builder builder = new ImageLoader.Builder().url(pager.imageUrl).imgView(imageView);
            ImageLoaderUtil.getInstance().loadImage(mContext, builder.build());

            // The title is always cleared, so each page shows only its image.
            titleView.setText(null);
        }
    }
}
