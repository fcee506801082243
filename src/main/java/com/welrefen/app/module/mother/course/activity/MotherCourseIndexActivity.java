/*
 * Shows the course home screen as one scrolling list. Its header holds a poster banner, a category
 * grid and a year-card area, and course rows, titles and more-links follow below. initViews
 * inflates the header and prepares the category grid. initData builds the main adapter, attaches
 * the header and asks the presenter for data, which comes back through setData, setMoreData,
 * showError and the progress methods. Pull-to-refresh calls getData and load-more requests call
 * getMoreData. Clicks open detail, category, year-card or banner target screens, and banner
 * auto-scroll follows the activity's pause and resume.
 */
package com.welrefen.app.module.mother.course.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.MotherCourseIndexItemType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseCateItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.module.mother.course.adapter.MotherCourseCateAdapter;
import com.welrefen.app.module.mother.course.adapter.MotherCourseIndexAdapter;
import com.welrefen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;

public class MotherCourseIndexActivity extends BaseMvpActivity<MotherCourseIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MotherCourseIndexContract.View {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Inflated once in initViews and added to the main adapter in initData; the banner, category
     * grid and year-card views are all found inside it, so they are usable only after initViews
     * has run.
     */
    private ConstraintLayout headerView;

    private ConvenientBanner banner;

    private RecyclerView cateRecyclerView;
    private ConstraintLayout shopStoreLayout;
    private ImageView yearCardImage;
    private TextView yearCardTitle;
    private TextView yearCardContent;

    /**
     * Starts with no data; setData fills it from bean.categoryList.
     */
    private MotherCourseCateAdapter cateAdapter;
    /**
     * Holds the course, title and more-link items; in showError its data size decides between the
     * full empty view and a load-more failure.
     */
    private MotherCourseIndexAdapter adapter;

    /**
     * The Intent carries no extras because the screen loads all of its content from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MotherCourseIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Inflated with the list's parent supplying layout params but not attached (false), since
        // the adapter adds it as a header row later.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_index, (ViewGroup) mRecyclerView.getParent(), false);

        banner = headerView.findViewById(R.id.banner);

        cateRecyclerView = headerView.findViewById(R.id.cate_list);
        shopStoreLayout = headerView.findViewById(R.id.shop_store_layout);
        // The year-card views are looked up inside shopStoreLayout, so their ids need to be unique
        // only within that layout.
        yearCardImage = shopStoreLayout.findViewById(R.id.year_card_image);
        yearCardTitle = shopStoreLayout.findViewById(R.id.year_card_title);
        yearCardContent = shopStoreLayout.findViewById(R.id.year_card_content);

        //初使化分类列表
        cateAdapter = new MotherCourseCateAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, cateRecyclerView, cateAdapter, 4);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new MotherCourseIndexAdapter(null);
        // With this set, the header stays visible while the empty view shows, so the banner and
        // categories remain when there are no courses.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // First load; the results come back through the view methods below.
        mPresenter.getData();

        // 记录事件
        ApiManager.getInstance().dmpEvent(mContext, "to_mama_course_index");
    }

    @Override
    protected void initListeners() {

        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A null item is skipped, so a position with no bean opens nothing.
                MotherCourseCateItemBean itemBean = (MotherCourseCateItemBean) adapter.getItem(position);
                if (itemBean != null){

                    // A category with an empty id is treated as the year-card entry; any other id
                    // opens the category list with its name, its id and 0.
                    if (TextUtils.isEmpty(itemBean.id)){
                        YearCardIndexActivity.start(mContext);
                    } else {
                        MotherCourseCateIndexActivity.start(mContext, itemBean.catName, itemBean.id, 0);
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                // 2~4: 课程条目, 5: 标题
                switch (type){

                    case MotherCourseIndexItemType.COURSE:
                    case MotherCourseIndexItemType.PREFERENTIAL:
                    case MotherCourseIndexItemType.RECOMMEND:

                        // Course, preferential and recommend rows share this bean type and open
                        // the detail screen with the item's id and type.
                        MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) adapter.getItem(position);
                        if (itemBean != null){

                            MotherCourseDetailActivity.start(mContext, itemBean.id, itemBean.type);

                        }
                        break;

                    case MotherCourseIndexItemType.YEAR_CARD:

                        // Year-card rows hold a title bean, and the intro screen opens only when
                        // its intro text is non-empty.
                        MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) adapter.getItem(position);
                        if (titleBean != null && !TextUtils.isEmpty(titleBean.intro)){
                            YearCardIntroActivity.start(mContext, null, titleBean.intro);
                        }

                        break;
                    default:break;


                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the more button is handled; that row's bean supplies the title and id for
                // the category list screen.
                if (view.getId() == R.id.more_btn){

                    MotherCourseIndexMoreBean moreBean = (MotherCourseIndexMoreBean) adapter.getItem(position);
                    if (moreBean != null){
                        MotherCourseCateIndexActivity.start(mContext, moreBean.title, moreBean.id, 0);
                    }

                }
            }
        });

    }

    @Override
    protected void initInject() {
        // mPresenter stays null until this runs, and getData, getMoreData and the refresh
        // callbacks all call through it.
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseIndexBean bean) {
        // A null result is treated as a service error, so showError shows the message and, if the
        // list is empty, the full no-data view.
        if (bean == null){
            showError(-1, getString(R.string.request_error_service));
            return;
        }

        // 初始化Banner
        initBanner(bean);

        // 初始化分类
        if (bean.categoryList != null && bean.categoryList.size() > 0){

            // On each load the grid is shown and refilled when categories exist, and is hidden
            // entirely when the list is null or empty.
            cateRecyclerView.setVisibility(View.VISIBLE);
            cateAdapter.setNewData(bean.categoryList);
            cateRecyclerView.setAdapter(cateAdapter);

        }else {
            cateRecyclerView.setVisibility(View.GONE);
        }

        // 年卡
        if (bean.courArea != null) {

            // The year-card text and icon update only when courArea is present; otherwise the
            // earlier values stay.
            yearCardTitle.setText(bean.courArea.title);
            yearCardContent.setText(bean.courArea.intro);
            // The icon is requested as a small thumbnail URL and drawn with 2 dp rounded corners
            // converted to pixels, for example 6 px at density 3.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, OssThumbUtil.getMicroUrl(bean.courArea.icon), yearCardImage, DisplayUtil.dip2px(mContext, 2.0F));

        }

        // 设置课程列表数据
        if (bean.list == null || bean.list.size() == 0) {
            // The previous load's items are cleared in place before the small no-data view is set,
            // and that view sits under the header because of setHeaderAndEmpty.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
        } else {
            // setNewData replaces the old rows, so a refresh does not append to them.
            adapter.setNewData(bean.list);
        }

        // 初始化课程列表
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void setMoreData(MotherCourseIndexBean bean) {

        // Load-more ends when the result is null or list is null or empty.
        if (bean == null || bean.list == null || bean.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {

            // 增加数据
            adapter.addData(bean.list);
            // New items are appended after the existing ones, and the footer is then reset so the
            // next load-more request can fire.
            adapter.loadMoreComplete();

        }

    }

    private void initBanner(final MotherCourseIndexBean bean) {

        // With no posters the banner is hidden and no pages or listeners are set.
        if (bean.posterList != null && bean.posterList.size() > 0) {

            banner.setVisibility(View.VISIBLE);

            // 当前数据
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder() {
                    return new BannerViewHolder();
                }
            }, bean.posterList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // 添加点击事件
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes posterList, the same list passed to setPages, so a click
                    // maps to the poster shown; items without a dataType are ignored.
                    BannerItemBean itemBean = bean.posterList.get(position);
                    if (itemBean != null && itemBean.dataType != null) {
                        AdSkipperUtils.openActivity(mContext, itemBean);
                    }
                }
            });

            // 重新开启自动滚动
            if (banner.isTurning()) {
                banner.stopTurning();
            }
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorType, String errorMsg) {

        ToastUtils.showToast(errorMsg);
        // An empty list means the failure happened on a first load or refresh, so the full no-data
        // view replaces the list. Otherwise the items stay, and the load-more footer shows the
        // failure.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }

    }

    @Override
    public void showProgress() {
        // Both progress methods change the spinner only when its state differs; for example, a
        // user's pull has already turned it on.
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
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止自动滚动
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新开启自动滚动
        if (banner != null && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this context once the screen is destroyed.
        ApiManager.getInstance().cancelTag(mContext);
    }

    /**
     * Builds each banner page: createView inflates the page and keeps its image and title views,
     * and UpdateUI fills them with a poster.
     */
    private class BannerViewHolder implements Holder<BannerItemBean> {

        private ImageView image;
        private TextView title;

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean itemBean) {
            bindData(context, position, itemBean);
        }

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the page root gets no layout params from a container.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            image = itemView.findViewById(R.id.favor_pager_image);
            title = itemView.findViewById(R.id.pager_title);
            return itemView;
        }

        public void bindData(Context context, int position, BannerItemBean itemBean) {
            // Loads the poster's imageUrl into the page image, and the title is cleared, so pages
            // show no caption.
            ImageLoader imageLoader = new ImageLoader.Builder().url(itemBean.imageUrl).imgView(image).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            title.setText(null);
        }
    }

}
