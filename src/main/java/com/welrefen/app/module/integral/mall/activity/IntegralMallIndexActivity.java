/*
 * Shows the points-mall home screen as one RecyclerView. A header holds the avatar, grade, name,
 * sign-in button, notice marquee, poster banner and the point and order counters; the products and
 * two footers follow it. The presenter's first-page result arrives in setData, both at start and
 * on pull-to-refresh, and load-more pages go to setMoreData. A finished sign-in comes to
 * signSuccess, and failures go to showError. The signed field is shared by setData, signSuccess
 * and the sign button's click handler. Banner auto-turning is paused and resumed with the
 * activity.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.integral.mall.adapter.IntegralMallIndexAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralMallIndexContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.MarqueeView;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 积分商城首页
 */
public class IntegralMallIndexActivity extends BaseMvpActivity<IntegralMallIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        IntegralMallIndexContract.View {
    /**
     * Starts the screen with an Intent that carries no extras, because all content is fetched by
     * the presenter after launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMallIndexActivity.class);
        context.startActivity(intent);
    }
    /**
     * View
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter
     */
    private IntegralMallIndexAdapter adapter;

    /**
     * These three layouts are inflated once and reused. setData adds the header only when none is
     * present and re-adds the footers after removing them, so the same instances are reattached on
     * every refresh.
     */
    private ConstraintLayout headerLayout;
    private ConstraintLayout productFooterLayout;
    private ConstraintLayout integralFooterLayout;

    private ImageView avatarImage;
    private TextView gradeNameText;
    private TextView userNameText;

    /**
     * The label and background of this button follow signed, and its click handler sends nothing
     * once signed is true.
     */
    private TextView signButton;
    private FrameLayout noticeLayout;
    private MarqueeView marqueeView;
    private ConvenientBanner banner;

    private TextView integralText;
    private TextView myMallText;
    private TextView rankingButton;

    private TextView getMoreIntegralText;

    /**
     * Injects mPresenter and the other dependencies through the activity component; mPresenter is
     * used from initData on.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each layout is inflated against the RecyclerView's parent with attachToRoot false. Its
        // layout params come from that parent, but the view stays detached until the adapter adds
        // it.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_integral_mall_index, (ViewGroup) mRecyclerView.getParent(), false);
        productFooterLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_integral_mall_index_product, (ViewGroup) mRecyclerView.getParent(), false);
        integralFooterLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_integral_mall_index_integral, (ViewGroup) mRecyclerView.getParent(), false);

        avatarImage = headerLayout.findViewById(R.id.avatar);
        gradeNameText = headerLayout.findViewById(R.id.grade_name);
        userNameText = headerLayout.findViewById(R.id.user_name);

        signButton = headerLayout.findViewById(R.id.sign_btn);
        noticeLayout = headerLayout.findViewById(R.id.notice_layout);
        marqueeView = headerLayout.findViewById(R.id.tips_text);

        banner = headerLayout.findViewById(R.id.banner);

        integralText = headerLayout.findViewById(R.id.integral);
        myMallText = headerLayout.findViewById(R.id.my_mall);
        rankingButton = headerLayout.findViewById(R.id.ranking_btn);

        // The more-points text is built from three string parts; the colour call follows the
        // second part, tinting it with rgb 248, 118, 156.
        getMoreIntegralText = integralFooterLayout.findViewById(R.id.get_more_integral);
        getMoreIntegralText.setText(new SpanUtils().append(getString(R.string.integral_more_integral_one))
                .append(getString(R.string.integral_more_integral_two)).setForegroundColor(Color.rgb(248, 118, 156))
                .append(getString(R.string.integral_more_integral_three)).create());
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // The adapter starts with null data. setHeaderAndEmpty(true) keeps the header visible
        // together with the empty view when there are no products.
        adapter = new IntegralMallIndexAdapter(null);
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);

        // Loads the first page. onRefresh makes the same call, so both go through setData.
        mPresenter.getData();

        // Logs a view event for this screen.
        ApiManager.getInstance().dmpEvent(mContext, "to_score_mall_index");
    }

    @Override
    protected void initListeners() {
        // Each click stream keeps only the first click in every Constants.BUTTON_WINDOW_DURATION
        // millisecond window to absorb double taps. Each one is registered with addSubscribe.
        addSubscribe(RxView.clicks(signButton).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // signed comes from setData's is_sgin_in check or from signSuccess; while it is
                // false, a click requests sign-in and logs an event.
                if (!signed) {
                    mPresenter.signIn();
                    ApiManager.getInstance().dmpEvent(mContext, "click_score_malll_sign");
                }
            }
        }));

        // The product footer opens the full product list.
        addSubscribe(RxView.clicks(productFooterLayout).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralProductListActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "to_all_goods_list");
            }
        }));

        // This footer text and the points counter below open the same screen but log different
        // events.
        addSubscribe(RxView.clicks(getMoreIntegralText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "to_score_rankings");
            }
        }));

        addSubscribe(RxView.clicks(integralText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "to_my_score");
            }
        }));

        addSubscribe(RxView.clicks(myMallText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralOrderIndexActivity.start(mContext);

                ApiManager.getInstance().dmpEvent(mContext, "to_goods_box");
            }
        }));

        addSubscribe(RxView.clicks(rankingButton).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralRankingActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext, "click_score_rankings_earn");
            }
        }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is null-checked before its id and type are used to open the
                // detail page.
                IntegralMallProductItemBean item = (IntegralMallProductItemBean) adapter.getItem(position);
                if (item != null) {
                    IntegralProductDetailActivity.start(mContext, item.id, item.type);
                }
            }
        });
    }

    @Override
    public void setData(final IntegralMallIndexBean data) {
        // A null result is reported as a service error with code -1. showError toasts it and, if
        // no products are loaded, replaces the list with the error view.
        if (data == null) {
            showError(-1, getString(R.string.request_error_service));
        } else {
            // The header is added only when absent. showError removes it when it shows the error
            // view, so a later successful load puts it back here.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerLayout);
            }
            // Footers are cleared first so the product branch below can add both again without
            // duplicates, and the empty branch shows none.
            adapter.removeAllFooterView();

            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(data.photo))
                    .imgView(avatarImage)
                    .build();
            // The avatar loads the micro thumbnail of photo and is rounded using 28 dp converted
            // to pixels.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 28));

            // The grade badge shows only when group is present and is_show equals 1. For example,
            // is_show 0 clears the text and removes the view from layout.
            boolean showGradeBadge = data.group != null && data.group.is_show == 1;
            gradeNameText.setText(showGradeBadge ? getString(R.string.user_level_name_format, data.group.gname) : null);
            gradeNameText.setVisibility(showGradeBadge ? View.VISIBLE : View.GONE);

            userNameText.setText(data.nickname);

            // is_sgin_in equal to 1 marks the user as signed, which changes the button's text and
            // background. Any other value leaves the button able to sign in.
            signed = data.is_sgin_in == 1;
            signButton.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_integral_mall_index_sign, 2)
                    .appendSpace(10)
                    .append(getString(signed ? R.string.integral_signed : R.string.integral_sign))
                    .create());
            signButton.setBackgroundResource(signed ? R.drawable.bg_user_integral_mall_index_signed : R.drawable.bg_user_integral_mall_index_sign_normal);

            // Both counters use createIntegralSpan: an icon, the label, then the number in the
            // theme colour.
            integralText.setText(createIntegralSpan(R.drawable.ic_user_integral_mall_index_integral, R.string.integral_simple_name, data.integral));
            myMallText.setText(createIntegralSpan(R.drawable.ic_user_integral_mall_index_order, R.string.integral_my_mall, data.my_product_num));

            if (data.posterList != null && data.posterList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                // setPages runs again on every refresh with the new poster list, replacing the
                // pages from the previous load.
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public PosterHolder createHolder() {
                        return new PosterHolder();
                    }
                }, data.posterList).setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // 设置banner监听
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads the final data captured by this listener, so a click resolves
                        // against the list of the load that installed it; each setData call
                        // installs a new listener.
                        BannerItemBean item = data.posterList.get(position);
                        // A poster with no dataType is ignored. A valid one logs two events and is
                        // opened through AdSkipperUtils.
                        if (item != null && item.dataType != null) {
                            // 点击BannerPoster
                            ApiManager.getInstance().dmpEvent(IntegralMallIndexActivity.this, "welfare_banner");
                            ApiManager.getInstance().dmpEvent(mContext, "click_score_malll_banner");

                            AdSkipperUtils.openActivity(mContext, item);
                        }
                    }
                });

                // Any turning started by an earlier load is stopped before the loop and indicator
                // settings change.
                if (banner.isTurning()) {
                    banner.stopTurning();
                }
                // Looping, indicator dots and auto-turning are on only for two or more posters.
                // For example, one poster stays still with no dots, and three rotate every
                // Constants.AUTO_TURNING_TIME.
                boolean isAutoTurn = data.posterList.size() > 1;
                banner.setPointViewVisible(isAutoTurn);
                banner.setCanLoop(isAutoTurn);

                if (isAutoTurn) {
                    banner.startTurning(Constants.AUTO_TURNING_TIME);
                }
            } else {
                banner.setVisibility(View.GONE);
            }

            // Marquee titles skip null items and empty titles. If none remain the notice area is
            // hidden; for example, two items that both have empty titles hide it.
            if (data.rollData != null && data.rollData.size() > 0) {
                noticeLayout.setVisibility(View.VISIBLE);

                List<String> marqueeTextList = new ArrayList<>();
                for (TryoutMarqueeItemBean item : data.rollData) {
                    if (item != null && !TextUtils.isEmpty(item.title)) {
                        marqueeTextList.add(item.title);
                    }
                }
                if (marqueeTextList.size() == 0) {
                    noticeLayout.setVisibility(View.GONE);
                } else {
                    marqueeView.startWithList(marqueeTextList);
                }
            } else {
                noticeLayout.setVisibility(View.GONE);
            }

            // A non-empty first page replaces the adapter data, then both footers are added: the
            // product link first, then the more-points text.
            if (data.exchangePage != null && data.exchangePage.list != null && data.exchangePage.list.size() != 0) {
                adapter.setNewData(data.exchangePage.list);
                adapter.addFooterView(productFooterLayout);
                adapter.addFooterView(integralFooterLayout);
            } else {
                // The backing list is emptied in place so the small no-data layout shows under the
                // header, and no footers are added.
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            }
            // The adapter is set again after the header, footer, data and empty-view changes
            // above, so the list is rebuilt from this state.
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds one counter label: the icon, a 6 dp gap, the label, an 8 dp gap, then the count in
     * the theme colour. For example, a count of 120 shows the icon, the label and a coloured
     * "120".
     */
    private SpannableStringBuilder createIntegralSpan(@DrawableRes int resId, @StringRes int labelResId, int count) {
        return new SpanUtils()
                .appendImage(resId, 2)
                .appendSpace(getResources().getDimensionPixelSize(R.dimen.dp_6))
                .append(getString(labelResId))
                .appendSpace(getResources().getDimensionPixelSize(R.dimen.dp_8))
                .append(String.valueOf(count)).setForegroundColor(Constants.COLOR_THEME).create();
    }

    @Override
    public void setMoreData(IntegralMallIndexBean data) {
        // Appends one load-more page. A page shorter than Constants.PAGE_COUNT ends paging, and a
        // full page allows another request. If PAGE_COUNT were 10, seven items would end paging,
        // ten would keep it open, and a null or empty page would end it.
        if (data != null && data.exchangePage != null && data.exchangePage.list != null && data.exchangePage.list.size() != 0) {
            adapter.addData(data.exchangePage.list);
            if (data.exchangePage.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The message is always shown as a toast; what happens to the list depends on whether
        // products are loaded.
        ToastUtils.showToast(errorMsg);
        // With no products, the header is removed and the error layout fills the list. With
        // products, only the load-more footer shows the failure and the loaded items stay.
        if (adapter.getData().size() == 0) {
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The check avoids setting refreshing again when a pull gesture has already started the
        // spinner.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        // The spinner is turned off only if it is showing, so extra calls do nothing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the first page, so setData rebuilds the header, banner and list and restarts the
        // load-more state with new data.
        mPresenter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page; setMoreData appends it to the loaded products.
        mPresenter.getMoreData();
    }

    /**
     * 签到
     */
    private boolean signed = false;

    /**
     * Marks the user as signed and styles the button the same way as setData's signed branch. It
     * shows the new point count, then posts INTEGRAL_MALL_INDEX_SIGN on RxBus for other
     * subscribers.
     */
    @Override
    public void signSuccess(int integral) {
        ToastUtils.showToast(getString(R.string.integral_sign_success));
        signed = true;
        signButton.setBackgroundResource(R.drawable.bg_user_integral_mall_index_signed);
        signButton.setText(new SpanUtils()
                .appendImage(R.drawable.ic_user_integral_mall_index_sign, 2)
                .appendSpace(10)
                .append(getString(R.string.integral_signed))
                .create());
        // The argument is shown as the counter value itself and replaces the old number; it is not
        // added to it.
        integralText.setText(createIntegralSpan(R.drawable.ic_user_integral_mall_index_integral, R.string.integral_simple_name, integral));

        RxBus.getDefault().post(new BaseEvent(EventCode.INTEGRAL_MALL_INDEX_SIGN, null));
    }

    // 头部广告
    private class PosterHolder implements Holder {
        /**
         * These views are looked up once in createView, and every UpdateUI call for this page
         * reuses them.
         */
        private ImageView posterImage;
        private TextView posterTitle;

        @Override
        public View createView(Context context) {
            // The page is inflated with a null parent, so its layout params from XML are not
            // applied at inflation time.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            posterImage = view.findViewById(R.id.favor_pager_image);
            posterTitle = view.findViewById(R.id.pager_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindPoster(context, position, (BannerItemBean) data);
        }

        /**
         * Loads the poster image from imageUrl and sets the title to null on every bind, so no
         * caption is shown.
         */
        public void bindPoster(Context context, int i, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(posterImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            posterTitle.setText(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the rules action.
        getMenuInflater().inflate(R.menu.menu_integral_mall_index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rules item opens an in-app web page with a fixed title; any other item falls back to
        // the default handling.
        if (item.getItemId() == R.id.action_rule) {
            CommonWebActivity.start(mContext, "规则明细", "http://wx.mall.example/app.h5/inner_rules.html");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Banner循环控制
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Auto-turning is stopped only for a looping banner, which setData sets up when there are
        // two or more posters. The null check covers a banner that was never assigned.
        if (banner != null && banner.isCanLoop() && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, turning restarts only for a looping banner that is not already turning, so a
        // single-poster banner stays still.
        if (banner != null && banner.isCanLoop() && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }
}
