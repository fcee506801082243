/*
 * Shows the home screen's video tab: a header holding an ad banner and three shortcut buttons sits
 * above a paged list that the presenter fills. initData finds the views, builds the adapter and
 * click handlers, and asks the presenter for the first page. The presenter answers through
 * setData, setMoreData, showError and the progress callbacks. Swipe refresh and flinging are both
 * switched by setFlingState; flinging starts blocked and refresh starts off. The banner is rebuilt
 * on every setData, and its auto-turning is paused in onPause and resumed in onResume when looping
 * is on.
 */
package com.welrefen.app.module.home.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoCategoryActivity;
import com.welrefen.app.activity.video.VideoColumnActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.HomeVideoItemType;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.home.video.HomeVideoIndexBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.module.home.adapter.HomeVideoListAdapter;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.home.contract.HomeVideoListContract;
import com.welrefen.app.module.home.presenter.HomeVideoListPresenter;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.video.activity.VideoAlbumIndexActivity;
import com.welrefen.app.module.video.activity.VideoColumnIndexActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view side of the home-video contract and as the listener for both swipe refresh
 * and the adapter's load-more requests. Refresh reloads the first page through the presenter, and
 * load-more asks it for the next page.
 */
public class HomeVideoFragment extends BaseMvpFragment<HomeVideoListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeVideoListContract.View {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private HomeVideoListAdapter adapter;
    private ConstraintLayout headerView;
    private ConvenientBanner banner;
    private TextView titleView;
    private TextView categoryView;
    private TextView columnView;
    private TextView courseView;

    /**
     * Returned by the fling listener set in initData, so while it is true every fling is consumed
     * and the list does not coast. It starts true and changes only through setFlingState.
     */
    private boolean flingBlocked = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        // Refresh stays off until setFlingState(false) turns it on, so until then showProgress and
        // dismissProgress do nothing.
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);

        // Inflated against the list's parent to get proper layout params, but not attached there.
        // setData adds it as the adapter header the first time data arrives.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_home_video, (ViewGroup) recyclerView.getParent(), false);
        banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        titleView = (TextView) headerView.findViewById(R.id.title);
        categoryView = (TextView) headerView.findViewById(R.id.video_category);
        columnView = (TextView) headerView.findViewById(R.id.video_column);
        courseView = (TextView) headerView.findViewById(R.id.mother_course);

        // The adapter starts with no rows; they come from setData and later from setMoreData.
        adapter = new HomeVideoListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        // The result comes back through setData on success or through showError on failure.
        mPresenter.getData();

        // throttleFirst passes the first click in each window and drops the rest, so a double tap
        // opens one screen. Each subscription goes to addSubscribe, like the two below.
        addSubscribe(RxView.clicks(categoryView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) {
                                   VideoCategoryActivity.start(mContext);
                                   ApiManager.getInstance().dmpEvent(mContext, "view_video_category");
                               }
                           }
                ));
        addSubscribe(RxView.clicks(columnView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) {
                                   VideoColumnIndexActivity.start(mContext);
                                   ApiManager.getInstance().dmpEvent(mContext, "view_video_video_program");
                               }
                           }
                ));

        addSubscribe(RxView.clicks(courseView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) {
                                   MainActivity.start(mContext, MainActivity.TAB_KNOWLEDGE_INDEX);
                                   ApiManager.getInstance().dmpEvent(mContext, "to_class_page");
                               }
                           }
                ));

        // Child clicks are handled only for the "more" view of a section title row, which opens
        // that section's album index using the row's title and type id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.more:
                        // The cast relies on only title rows carrying a view with this id.
                        HomeVideoTitleBean bean = (HomeVideoTitleBean) adapter.getItem(position);
                        if (bean != null) {
                            VideoAlbumIndexActivity.start(mContext, bean.title, bean.typeId);
                            ApiManager.getInstance().dmpEvent(mContext, "to_video_album_page_" + bean.typeId);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItemViewType takes an adapter position, which counts the header, but position
                // here is a data index. Adding getHeaderLayoutCount converts it: with the header
                // present, data index 0 is adapter position 1. Only hot-video rows react to a
                // plain item click.
                switch (adapter.getItemViewType(adapter.getHeaderLayoutCount() + position)) {
                    case HomeVideoItemType.VIDEO_HOT:
                        VideoItemBean bean = (VideoItemBean) adapter.getItem(position);
                        if (bean != null) {
                            String url = WebViewUtil.getFormatUserIdString(bean.url);
                            VideoWebActivity.start(mContext, bean.title, url);
                        }
                        break;
                }
            }
        });

        // Album and column cards report clicks through this custom callback together with the card
        // type. Album cards open their page in the web screen, and column cards open the column
        // screen by id.
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View outsideView, int position, int type) {
                VideoItemBean bean = (VideoItemBean) adapter.getItem(position);
                if (bean != null) {
                    // Any type other than 2 or 4 is ignored.
                    switch (type) {
                        case HomeVideoItemType.ALBUM:
                            String url = WebViewUtil.getFormatUserIdString(bean.url);
                            VideoWebActivity.start(mContext, bean.title, url);
                            break;
                        case HomeVideoItemType.COLUMN:
                            VideoColumnActivity.start(mContext, bean.title, bean.id);
                            ApiManager.getInstance().dmpEvent(this, "video_index_column");
                            break;
                    }
                }
            }
        });
        // Returning true tells RecyclerView the fling was handled, so the list does not keep
        // scrolling after the finger lifts.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return flingBlocked;
            }
        });

    }

    @Override
    public void setData(final HomeVideoIndexBean indexBean) {
        // The header is added only once, so repeated refreshes do not stack copies of it above the
        // list.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        setupBanner(indexBean);

        // A missing or empty list clears the old rows and shows the small no-data view. Otherwise
        // the new rows replace the old ones.
        if (indexBean.formatDataList == null || indexBean.formatDataList.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(indexBean.formatDataList);
            // Load-more is closed when the hot-video page is missing or shorter than PAGE_COUNT,
            // because no further page is expected. For example, with PAGE_COUNT at 10 and 7 hot
            // videos, paging ends at once.
            if (indexBean.hot_video == null || indexBean.hot_video.list == null || indexBean.hot_video.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the banner from top_ads, or hides it when there are none. Turning is stopped before
     * the new settings are applied. It restarts only when there is more than one ad, so a single
     * ad shows without dots or looping. The caption in the header follows the selected page and
     * starts at the first ad.
     */
    private void setupBanner(final HomeVideoIndexBean indexBean) {
        if (indexBean.top_ads != null && indexBean.top_ads.size() > 0) {
            if (banner.getVisibility() == View.GONE) {
                banner.setVisibility(View.VISIBLE);
            }
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return newViewHolder();
                }

                public BannerViewHolder newViewHolder() {
                    return new BannerViewHolder();
                }

            }, indexBean.top_ads)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_video_n, R.drawable.ic_indicator_video_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes top_ads. An ad with no dataType is ignored. Otherwise the
                    // click records an integral event, opens the ad's target through
                    // AdSkipperUtils and logs an analytics event tagged with the channel name.
                    BannerItemBean bean = indexBean.top_ads.get(position);
                    if (bean != null && bean.dataType != null) {
                        ApiManager.getInstance().integralEvent(IntegralEventCode.BANNER_VIDEO_INDEX);
                        AdSkipperUtils.openActivity(mContext, bean);
                        MobclickAgent.onEvent(mContext, "ad_video_channel", UMengUtil.getChannelName(mContext));
                    }
                }
            });

            // 停止循环
            if (banner.isTurning()) {
                banner.stopTurning();
            }
            banner.setPointViewVisible(indexBean.top_ads.size() > 1);
            banner.setCanLoop(indexBean.top_ads.size() > 1);
            // 开启循环
            if (indexBean.top_ads.size() > 1) {
                banner.startTurning(Constants.AUTO_TURNING_TIME);
            }
            // Runs after setPointViewVisible, so the indicator container it restyles matches the
            // current ad count.
            styleIndicator();

            banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Listeners are replaced on each setData, so the caption always reads from the
                    // latest indexBean.
                    titleView.setText(indexBean.top_ads.get(position).title);
                }
            });
            if (indexBean.top_ads.size() > 0) {
                titleView.setText(indexBean.top_ads.get(0).title);
            }
        } else {
            if (banner.getVisibility() == View.VISIBLE) {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one banner page. createView inflates the page layout and keeps its image and caption
     * views, and UpdateUI then binds the ad at a position. UpdateUI uses the views kept by
     * createView, so createView must run first on the same holder.
     */
    private class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder {

        private ImageView imageView;
        private TextView titleView;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            bindItem(context, position, (BannerItemBean) data);
        }

        @Override
        public View createView(Context context) {
            View view;
            view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            imageView = (ImageView) view.findViewById(R.id.favor_pager_image);
            titleView = (TextView) view.findViewById(R.id.pager_title);
            return view;
        }

        public void bindItem(Context context, int position, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The page's own caption is cleared. The ad title appears in the header's title view
            // instead, driven by the page-change listener in setupBanner.
            titleView.setText(null);
        }
    }

    /**
     * Appends the next page of rows. An empty page, or one shorter than PAGE_COUNT, ends
     * load-more. A full page marks loading complete so the adapter can request another page when
     * the end is reached again.
     */
    @Override
    public void setMoreData(HomeVideoIndexBean pageInfo) {
        if (pageInfo.formatDataList == null || pageInfo.formatDataList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(pageInfo.formatDataList);
            if (pageInfo.formatDataList.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * With no rows yet, the whole list shows the error view. Once rows exist, the error appears as
     * a toast instead, and a running load-more is marked failed.
     */
    @Override
    public void showError(int status, String error) {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            ToastUtils.showToast(error);
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The spinner is shown only while refresh is enabled, which means after setFlingState(false).
     * The isRefreshing check skips a call that would change nothing.
     */
    @Override
    public void showProgress() {
        if (refreshLayout != null && refreshLayout.isEnabled()) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void dismissProgress() {
        // Mirrors showProgress: it only acts when refresh is enabled and a refresh is actually
        // showing.
        if (refreshLayout != null && refreshLayout.isEnabled()) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    /**
     * banner 样式
     */
    private void styleIndicator() {
        // Uses reflection to reach the library's private indicator container and give it a
        // background, 4dp padding, horizontal centering and a 36dp bottom margin. If reflection
        // fails, the error is printed and the default indicator style stays.
        try {
            Class<?> c = Class.forName("com.bigkoo.convenientbanner.ConvenientBanner");
            ViewGroup loPageTurningPoint = (ViewGroup) getPrivateField(banner, c, "loPageTurningPoint");
            loPageTurningPoint.setBackgroundResource(R.drawable.bg_baby_perspective_pager_indicator);
            // The cast relies on the container's parent being a RelativeLayout; addRule only works
            // on RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            int px4dp = DisplayUtil.dip2px(mContext, 4);
            loPageTurningPoint.setPadding(px4dp, px4dp, px4dp, px4dp);
            layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 36));
            loPageTurningPoint.setLayoutParams(layoutParams);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the named field of clazz from o, making it accessible first. getDeclaredField finds
     * only fields declared on clazz itself, not inherited ones.
     */
    private static Object getPrivateField(Object o, Class<?> clazz, String field) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field toBeReturned = clazz.getDeclaredField(field);
        toBeReturned.setAccessible(true);
        return toBeReturned.get(o);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only a looping banner was ever started, so only that one is stopped here and restarted
        // in onResume.
        if (banner != null && banner.isCanLoop() && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && banner.isCanLoop() && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    @Override
    public void setFlingState(boolean blockFling) {
        this.flingBlocked = blockFling;
        if (blockFling) {
            //滑动不了就恢复到第一个
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !blockFling);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records an entry event each time the fragment becomes visible to the user, including
        // repeat visits.
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_video_page");

        }
    }
}
