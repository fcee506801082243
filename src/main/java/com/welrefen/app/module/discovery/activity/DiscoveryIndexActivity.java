/*
 * Shows the discovery index: a refreshable, pageable list of preferred items under a header with a
 * banner, a cross-border purchase grid and three entry tiles. initViews inflates the header and
 * finds its views, initData builds the adapters and asks the presenter for data, and initListeners
 * wires clicks on those adapters and views. This means it needs the other two to have run first.
 * The presenter answers through setData, setMoreData and showError, while swipe refresh and
 * load-more call back into getData and getMoreData. The header is attached on the first successful
 * load and removed when an error leaves the list empty.
 */
package com.welrefen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.welrefen.app.activity.discovery.DiscoveryArticleListActivity;
import com.welrefen.app.activity.discovery.DiscoveryArticlesUseActivity;
import com.welrefen.app.activity.discovery.DiscoveryCrossBorderPurchaseDetailActivity;
import com.welrefen.app.activity.discovery.DiscoveryCrossBorderPurchaseListActivity;
import com.welrefen.app.activity.discovery.DiscoveryPreferenceActivity;
import com.welrefen.app.activity.discovery.DiscoverySpecialListActivity;
import com.welrefen.app.adapter.discovery.DiscoveryCrossBorderPurchaseAdapter;
import com.welrefen.app.adapter.discovery.DiscoveryIndexListAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.discovery.DiscoveryIndexBean;
import com.welrefen.app.model.discovery.DiscoveryIndexPreferItemBean;
import com.welrefen.app.module.discovery.contract.DiscoveryIndexContract;
import com.welrefen.app.module.discovery.presenter.DiscoveryIndexPresenter;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.VpSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiscoveryIndexActivity extends BaseMvpActivity<DiscoveryIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,DiscoveryIndexContract.View {

    private DiscoveryIndexListAdapter listAdapter;
    private RecyclerView crossBorderRecyclerView;
    private DiscoveryCrossBorderPurchaseAdapter crossBorderAdapter;
    /**
     * Inflated once in initViews but attached to listAdapter only from setData, so it is absent
     * until data arrives or after showError removes it.
     */
    private ConstraintLayout headerView;
    private ConvenientBanner bannerView;
    private LinearLayout crossBorderMoreLayout;
    private LinearLayout crossBorderLayout;
    private ConstraintLayout evaluatingLayout;
    private ConstraintLayout specialLayout;
    private ConstraintLayout boutiqueLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VpSwipeRefreshLayout mSwipeRefreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoveryIndexActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflated against the recycler's parent for layout params but not attached, because the
        // adapter inserts it later as a header.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_discovery_index_header, (ViewGroup) mRecyclerView.getParent(), false);
        bannerView = headerView.findViewById(R.id.favourite_banner);
        crossBorderRecyclerView = headerView.findViewById(R.id.cross_border_purchase_list);
        crossBorderMoreLayout = headerView.findViewById(R.id.layout_cross_border_purchase_more);
        crossBorderLayout = headerView.findViewById(R.id.layout_cross_border_purchase);
        evaluatingLayout = headerView.findViewById(R.id.evaluating_layout);
        specialLayout = headerView.findViewById(R.id.special_layout);
        boutiqueLayout = headerView.findViewById(R.id.boutique_layout);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Both adapters start with no data; their content arrives in setData.
        listAdapter = new DiscoveryIndexListAdapter(null);
        // Lets the header show together with the empty view, so the banner and tiles stay visible
        // when the preferred list is empty.
        listAdapter.setHeaderAndEmpty(true);
        // Ties load-more to mRecyclerView so that scrolling to the end calls onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, listAdapter);
        crossBorderAdapter = new DiscoveryCrossBorderPurchaseAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, crossBorderRecyclerView, crossBorderAdapter, 2);
        ApiManager.getInstance().dmpEvent(this, "to_hfx");
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cover is the video picture when flag is 1; otherwise it is the first goods
                // head picture. If there are no pictures it stays an empty string, so the detail
                // screen still opens.
                DiscoveryIndexPreferItemBean bean = (DiscoveryIndexPreferItemBean) adapter.getData().get(position);
                //美物视频类型
                String coverUrl = "";
                if (bean.flag==1){
                    coverUrl = bean.video_picture;
                }else {
                    if (bean.goods_head_pictures.size()>0){
                        coverUrl = bean.goods_head_pictures.get(0).url;
                    }
                }
                DiscoveryPreferenceActivity.start(mContext,bean.id,bean.title,bean.desc,coverUrl);
            }
        });

        crossBorderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item may be null, and the null check skips opening the detail screen instead
                // of reading a jump URL from it.
                DiscoveryIndexBean.ForeignBuyBean bean = (DiscoveryIndexBean.ForeignBuyBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("discovery_detail_url",bean.getJump_url());
                    openActivity(DiscoveryCrossBorderPurchaseDetailActivity.class, bundle);
                }
            }
        });

        // throttleFirst passes the first click and drops any others within
        // BUTTON_WINDOW_DURATION_HALF milliseconds, so a quick double tap opens one screen. The
        // three tiles below use the same guard.
        addSubscribe(RxView.clicks(crossBorderMoreLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openActivity(DiscoveryCrossBorderPurchaseListActivity.class);
                    }
                }));

        addSubscribe(RxView.clicks(evaluatingLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(this, "hfx_user_evaluation");
                        openActivity(DiscoveryArticlesUseActivity.class);
                    }
                }));
        addSubscribe(RxView.clicks(specialLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(this, "hfx_topics_list");
                        openActivity(DiscoverySpecialListActivity.class);
                    }
                }));
        addSubscribe(RxView.clicks(boutiqueLayout)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(this, "hfx_boutique_list");
                        openActivity(DiscoveryArticleListActivity.class);
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * A null response goes to the error path. The header is added only when none is present, so
     * repeated refreshes do not stack copies. An empty preferred list shows the no-data view, and
     * a page shorter than PAGE_COUNT ends load-more at once: for example, 7 items against a page
     * size of 10 allow no second page.
     */
    @Override
    public void setData(DiscoveryIndexBean data) {
        if (data == null) {
            showError(-1, getString(R.string.request_error_service));
            return;
        }
        if (listAdapter.getHeaderLayoutCount() == 0) {
            listAdapter.addHeaderView(headerView);
        }
        setBannerData(data.ads);
        if (data.prefer_choose == null || data.prefer_choose.list == null || data.prefer_choose.list.size() <= 0) {
            listAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            listAdapter.setNewData(data.prefer_choose.list);
            if (data.prefer_choose.list.size() < Constants.PAGE_COUNT) {
                listAdapter.loadMoreEnd();
            }
        }
        mRecyclerView.setAdapter(listAdapter);

        // The whole cross-border section is hidden when the response has no foreign-buy items and
        // shown again as soon as it has some.
        if (data.getForeign_buy() == null || data.getForeign_buy().size() <= 0) {
            setCrossBorderVisibility(View.GONE);
        } else {
            setCrossBorderVisibility(View.VISIBLE);
            crossBorderAdapter.setNewData(data.getForeign_buy());
            crossBorderRecyclerView.setAdapter(crossBorderAdapter);
        }
    }

    /**
     * Each of the three views is changed only when its visibility differs, so calling this again
     * with the same value leaves them untouched.
     */
    private void setCrossBorderVisibility(int visibility) {
        if (crossBorderRecyclerView.getVisibility() != visibility) {
            crossBorderRecyclerView.setVisibility(visibility);
        }
        if (crossBorderMoreLayout.getVisibility() != visibility) {
            crossBorderMoreLayout.setVisibility(visibility);
        }
        if (crossBorderLayout.getVisibility() != visibility) {
            crossBorderLayout.setVisibility(visibility);
        }
    }

    /**
     * With no banners the banner view is hidden. Otherwise pages, indicator and click handling are
     * set and auto turning starts. The click handler indexes the captured list by page position,
     * and only banners with a non-null dataType are logged and opened.
     */
    private void setBannerData(final List<BannerItemBean> banners) {
        if (banners != null && banners.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView
                    .setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public Holder createHolder() {
                                    return new BannerViewHolder();
                                }
                            }, banners)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            bannerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    BannerItemBean banner = banners.get(position);
                    if (banner != null && banner.dataType != null) {
                        ApiManager.getInstance().dmpEvent(mContext, "found_detail_banner");
                        AdSkipperUtils.openActivity(mContext, banner);
                    }
                }
            });
            bannerView.startTurning(Constants.AUTO_TURNING_TIME);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty page ends load-more. A page shorter than PAGE_COUNT appends its items and then
     * ends, and only a full page calls loadMoreComplete, which allows another request.
     */
    @Override
    public void setMoreData(DiscoveryIndexBean data) {
        if (data.prefer_choose == null || data.prefer_choose.list == null || data.prefer_choose.list.size() <= 0) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.addData(data.prefer_choose.list);
            if (data.prefer_choose.list.size() < Constants.PAGE_COUNT) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * With nothing in the list, the header is removed and the error layout becomes the empty view,
     * so only the error state shows. Once items exist, the failure is shown on the load-more
     * footer instead; a failed refresh over existing items also ends up there.
     */
    @Override
    public void showError(int code, String error) {
        ToastUtils.showToast(error);
        if (listAdapter.getData().size() == 0) {
            if (listAdapter.getHeaderLayoutCount() > 0) {
                listAdapter.removeAllHeaderView();
            }
            listAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.loadMoreFail();
        }
    }

    /**
     * The isRefreshing checks keep repeated calls from restarting the spinner or stopping one that
     * is already stopped. The null check covers calls before the bound view is available.
     */
    @Override
    public void showProgress() {
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null && bannerView.isTurning()) {
            bannerView.stopTurning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null && !bannerView.isTurning()) {
            bannerView.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    /**
     * Asks ApiManager to cancel work registered under this activity, the same object passed as the
     * first argument to dmpEvent in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * Created once per banner page. createView must run before UpdateUI, because it fills the
     * image and title fields that bindBanner writes to. The title is cleared on each bind, and
     * only the image comes from the banner item.
     */
    private class BannerViewHolder implements Holder {

        private ImageView imageView;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            imageView = view.findViewById(R.id.favor_pager_image);
            titleView = view.findViewById(R.id.pager_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindBanner(context, position, (BannerItemBean) data);
        }

        public void bindBanner(Context context, int position, BannerItemBean banner) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(banner.imageUrl)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            titleView.setText(null);
        }
    }
}
