/*
 * Shows the mother course index screen: a swipe-refreshable grid of course rows under a header
 * that holds a poster banner, a category grid and a year-card area. initData builds the header and
 * both adapters, then asks the presenter for the first page. The presenter reports back through
 * setData, setMoreData or showError, and the refresh and load-more gestures call getData or
 * getMoreData again. The header is attached only once data arrives and is removed when an error
 * leaves the list empty. A stored preference flag keeps the coupon popup from showing again once
 * it has been shown.
 */
package com.welrefen.app.module.mother.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.MotherCourseIndexItemType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseCateItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.module.mother.course.activity.MotherCourseCateIndexActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.mother.course.activity.YearCardIndexActivity;
import com.welrefen.app.module.mother.course.activity.YearCardIntroActivity;
import com.welrefen.app.module.mother.course.adapter.MotherCourseCateAdapter;
import com.welrefen.app.module.mother.course.adapter.MotherCourseIndexAdapter;
import com.welrefen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.welrefen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

public class MotherCourseIndexFragment extends BaseMvpFragment<MotherCourseIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MotherCourseIndexContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Header views are kept in fields because initData finds them once, while every later setData
     * call fills them again.
     */
    private ConstraintLayout headerLayout;
    private ConvenientBanner banner;
    private RecyclerView cateList;

    private MotherCourseCateAdapter cateAdapter;

    private ConstraintLayout shopStoreLayout;
    private ImageView yearCardImage;
    private TextView yearCardTitle;
    private TextView yearCardContent;

    private MotherCourseIndexAdapter courseAdapter;

    /**
     * The arguments bundle is empty, so the fragment needs no input and all of its content comes
     * from the presenter.
     */
    public static MotherCourseIndexFragment newInstance() {
        MotherCourseIndexFragment fragment = new MotherCourseIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mother_course_index;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Passing the parent with attach set to false gives the header proper layout params
        // without adding it to the view tree; setData adds it to the adapter later.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_index, (ViewGroup) mRecyclerView.getParent(), false);

        banner = (ConvenientBanner) headerLayout.findViewById(R.id.banner);
        cateList = (RecyclerView) headerLayout.findViewById(R.id.cate_list);

        shopStoreLayout = (ConstraintLayout) headerLayout.findViewById(R.id.shop_store_layout);

        yearCardImage = (ImageView) shopStoreLayout.findViewById(R.id.year_card_image);
        yearCardTitle = (TextView) shopStoreLayout.findViewById(R.id.year_card_title);
        yearCardContent = (TextView) shopStoreLayout.findViewById(R.id.year_card_content);

        // Both adapters start with null data and are only filled in setData.
        cateAdapter = new MotherCourseCateAdapter(null);
        // The category grid uses four columns, and the course list below uses two.
        RecyclerViewHelper.initRecyclerViewG(mContext, cateList, cateAdapter, 4);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        courseAdapter = new MotherCourseIndexAdapter(null);
        // Keeping the header together with the empty view lets the banner and categories stay
        // visible when the course list comes back empty.
        courseAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, courseAdapter, 2);
        courseAdapter.setOnLoadMoreListener(this);
        // init span size
        courseAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The lookup receives a data index, so the header count is added back before
                // asking for the view type. With a span count of 2, a COURSE row returns 1 and
                // sits beside another course, while any other type returns 2 and fills the whole
                // row.
                return courseAdapter.getItemViewType(courseAdapter.getHeaderLayoutCount() + position) == MotherCourseIndexItemType.COURSE ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        mPresenter.getData();
        initListeners();
    }

    private void initListeners() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MotherCourseCateItemBean cateBean = (MotherCourseCateItemBean) baseQuickAdapter.getItem(i);
                if (cateBean != null) {
                    // A category with an empty id acts as the entry to the year-card area and logs
                    // an event first; any other category opens its own category page.
                    if (TextUtils.isEmpty(cateBean.id)) {
                        ApiManager.getInstance().dmpEvent(mContext, "to_mamacourse_area");
                        YearCardIndexActivity.start(mContext);

                    } else {
                        MotherCourseCateIndexActivity.start(mContext, cateBean.catName, cateBean.id, 0);
                    }
                }
            }
        });

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The view type is read at the adapter position, which is the data index plus the
                // header count, but getItem still takes the plain data index i.
                int position = i + baseQuickAdapter.getHeaderLayoutCount();
                // Types not listed here, such as title or more rows, do nothing on a plain item
                // click.
                switch (baseQuickAdapter.getItemViewType(position)) {
                    case MotherCourseIndexItemType.COURSE:
                    case MotherCourseIndexItemType.PREFERENTIAL:
                    case MotherCourseIndexItemType.RECOMMEND: {
                        MotherCourseIndexItemBean itemBean = (MotherCourseIndexItemBean) baseQuickAdapter.getItem(i);
                        if (itemBean != null) {
                            MotherCourseDetailActivity.start(mContext, itemBean.id, itemBean.type);
                        }
                        break;
                    }
                    case MotherCourseIndexItemType.YEAR_CARD: {
                        MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) baseQuickAdapter.getItem(i);
                        // The intro page opens only when the row has a non-empty intro.
                        if (titleBean != null && !TextUtils.isEmpty(titleBean.intro)) {
                            ApiManager.getInstance().dmpEvent(mContext, "to_card_promotion_area");
                            YearCardIntroActivity.start(mContext, null, titleBean.intro);
                        }
                        break;
                    }
                }
            }
        });

        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only a tap on the more button reacts, and the row at i is cast to
                // MotherCourseIndexMoreBean, so only rows of that bean type may carry this child
                // view.
                if (view.getId()==R.id.more_btn) {
                    MotherCourseIndexMoreBean moreBean = (MotherCourseIndexMoreBean) baseQuickAdapter.getItem(i);
                    if (moreBean != null) {
                        MotherCourseCateIndexActivity.start(mContext, moreBean.title, moreBean.id, 0);
                    }
                }
            }
        });
    }

    @Override
    public void setData(MotherCourseIndexBean data) {
        if (data != null) {
            // The check stops repeated refreshes from stacking copies of the header, and it adds
            // the header back after showError has removed it.
            if (courseAdapter.getHeaderLayoutCount() == 0) {
                courseAdapter.addHeaderView(headerLayout);
            }

            setupBanner(data);

            // A null or empty category list hides the grid instead of leaving an empty gap.
            if (data.categoryList != null && data.categoryList.size() > 0) {
                cateList.setVisibility(View.VISIBLE);
                cateAdapter.setNewData(data.categoryList);
                cateList.setAdapter(cateAdapter);
            } else {
                cateList.setVisibility(View.GONE);
            }

            // When courArea is null the year-card views keep whatever they showed before.
            if (data.courArea != null) {
                yearCardTitle.setText(data.courArea.title);
                yearCardContent.setText(data.courArea.intro);
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, OssThumbUtil.getMicroUrl(data.courArea.icon), yearCardImage, DisplayUtil.dip2px(mContext, 2.0F));
            }

            // An empty or null list clears the old rows and shows the small no-data view, while
            // the header stays visible because of the header-and-empty setting.
            if (data.list != null && data.list.size() != 0) {
                courseAdapter.setNewData(data.list);
            } else {
                courseAdapter.getData().clear();
                courseAdapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            }
            mRecyclerView.setAdapter(courseAdapter);

            // The popup is shown only when the server sends a URL and the flag has not yet been
            // set.
            boolean hasShow = SpUtil.getInstance().getBoolean("course_index_pop_show", false);
            if (!TextUtils.isEmpty(data.couponPopupUrl) && !hasShow) {
                showCouponPop(data.couponPopupUrl);
            }
        }
    }

    private void showCouponPop(String url) {
        new InitMealPop(mContext).initCourseCouponPop(url);
        // Setting the flag right after the popup is built makes later refreshes skip it.
        SpUtil.getInstance().putBoolean("course_index_pop_show", true);
    }

    private void setupBanner(final MotherCourseIndexBean data) {
        if (data.posterList != null && data.posterList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            //设置数据和viewHolder
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return newBannerViewHolder();
                }

                public BannerViewHolder newBannerViewHolder() {
                    return new BannerViewHolder();
                }
            }, data.posterList)
                    //设置指示器的方向
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The click position indexes posterList directly, and a poster with no
                    // dataType is ignored.
                    BannerItemBean tag = (BannerItemBean) (data.posterList.get(position));
                    if (tag != null) {
                        if (tag.dataType != null) {
                            ApiManager.getInstance().dmpEvent(this, "course_banner");
                            AdSkipperUtils.openActivity(mContext, tag);
                        }
                    }
                }
            });

            // Any running auto-turn is stopped before the loop settings change, so it does not
            // keep going on stale settings.
            if (banner.isTurning()) {
                banner.stopTurning();
            }

            // Looping, the dots and auto-turning are all tied to having more than one poster: one
            // poster gives false and a static page, while three posters give true and start the
            // timer.
            boolean position = data.posterList.size() > 1;
            banner.setPointViewVisible(position);
            banner.setCanLoop(position);
            if (position) {
                banner.startTurning(Constants.AUTO_TURNING_TIME);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // An error replaces the content only when no rows are loaded; when rows are already shown
        // the user just sees the toast.
        if (courseAdapter.getData().size() == 0) {
            if (courseAdapter.getHeaderLayoutCount() > 0) {
                // The header is removed so the error view fills the list; the next successful
                // setData adds it back.
                courseAdapter.removeAllHeaderView();
            }
            courseAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(courseAdapter);
        }
    }

    @Override
    public void showProgress() {
        // The null check covers calls that arrive after the view binding has cleared this field.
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
    public void onPause() {
        super.onPause();
        //停止轮播
        if (banner != null && banner.isCanLoop() && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (banner != null && banner.isCanLoop() && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }

        // The screen-view event is sent on every resume, not only the first one.
        ApiManager.getInstance().dmpEvent(mContext, "to_mama_course_index");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiManager.getInstance().cancelTag(mContext);
    }

    @Override
    public void setMoreData(MotherCourseIndexBean data) {
        // A null or empty page ends load-more for good, while a non-empty page is appended and
        // reopens loading for the next page.
        if (data != null && data.list != null && data.list.size() != 0) {
            courseAdapter.addData(data.list);
            courseAdapter.loadMoreComplete();
        } else {
            courseAdapter.loadMoreEnd();
        }
    }

    /**
     * createView inflates one page and keeps its image and title views, and UpdateUI then binds a
     * poster into those cached views each time the page is shown.
     */
    private class BannerViewHolder implements Holder {
        private ImageView bannerImage;
        private TextView bannerTitle;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindItem(context, position, (BannerItemBean) data);
        }

        @Override
        public View createView(Context context) {
            RelativeLayout bannerItemView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            bannerImage = (ImageView) bannerItemView.findViewById(R.id.favor_pager_image);
            bannerTitle = (TextView) bannerItemView.findViewById(R.id.pager_title);
            return bannerItemView;
        }

        public void bindItem(Context context, int position, BannerItemBean item) {
            ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(bannerImage).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The title view is cleared rather than filled, so banner pages show only the image.
            bannerTitle.setText(null);
        }
    }
}
