/*
 * Shows the integral mall home page: a header with the user's avatar, level, sign-in button,
 * integral and order counts, a banner and a scrolling notice, followed by the exchangeable
 * products and two footers. initData inflates the header and footers, wires the adapter and click
 * handlers, and asks the presenter for data. The presenter answers through setData, setMoreData,
 * signSuccess and showError, and pull-to-refresh repeats the same getData request. The signed flag
 * is shared by setData, signSuccess and the sign button, so that no further sign-in request is
 * sent once the data says signed. The banner's auto-turning is stopped and restarted with the
 * fragment's pause and resume.
 */
package com.welrefen.app.module.integral.mall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductListActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.welrefen.app.module.integral.mall.adapter.IntegralMallIndexAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralMallIndexContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralMallFragmentIndexPresenter;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.MarqueeView;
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
 * A simple {@link Fragment} subclass.
 */
public class IntegralMallIndexFragment extends BaseMvpFragment<IntegralMallFragmentIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, IntegralMallIndexContract.View {

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.rule_title) TextView mRuleTitle;
    /**
     * The header and both footers are inflated once in initData and enter the list only when
     * setData adds them to the adapter; the view fields below are looked up inside them.
     */
    private ConstraintLayout headerLayout;
    /**
     * productFooterLayout opens the full product list and integralFooterLayout holds the
     * get-more-integral text; setData removes both and re-adds them only when there are products.
     */
    private ConstraintLayout productFooterLayout;
    private ConstraintLayout integralFooterLayout;
    private IntegralMallIndexAdapter adapter;
    private ImageView avatar;
    private TextView gradeName;
    private TextView userName;
    private TextView signBtn;
    private FrameLayout noticeLayout;
    private MarqueeView marqueeView;
    private ConvenientBanner banner;
    private TextView integralText;
    private TextView myMallText;
    private TextView rankingBtn;
    private TextView getMoreIntegralText;

    /**
     * Becomes true when setData sees is_sgin_in == 1 or when signSuccess runs; while it is true,
     * sign-button clicks send nothing. A refresh whose data is not signed sets it back to false.
     */
    private boolean signed = false;

    public IntegralMallIndexFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_mall_index;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Order matters here: the header and footers must be inflated and their views found, and the
     * adapter created, before bindClickEvents subscribes to those views and sets the item
     * listener, so the click wiring runs last.
     */
    @Override
    protected void initData() {
        //init header
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_integral_mall_index, (ViewGroup) mRecyclerView.getParent(), false);
        //init footer
        productFooterLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_integral_mall_index_product, (ViewGroup) mRecyclerView.getParent(), false);
        // Each layout is inflated against the recycler view's parent only to get layout params;
        // attachToRoot is false, so the view is attached later by the adapter and not by that
        // parent.
        integralFooterLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_integral_mall_index_integral, (ViewGroup) mRecyclerView.getParent(), false);
        //init header ui binding
        avatar = headerLayout.findViewById(R.id.avatar);
        gradeName = headerLayout.findViewById(R.id.grade_name);
        userName = headerLayout.findViewById(R.id.user_name);
        signBtn = headerLayout.findViewById(R.id.sign_btn);
        noticeLayout = headerLayout.findViewById(R.id.notice_layout);
        marqueeView = headerLayout.findViewById(R.id.tips_text);
        banner = headerLayout.findViewById(R.id.banner);
        integralText = headerLayout.findViewById(R.id.integral);
        myMallText = headerLayout.findViewById(R.id.my_mall);
        rankingBtn = headerLayout.findViewById(R.id.ranking_btn);
        //init footer ui binding
        getMoreIntegralText = integralFooterLayout.findViewById(R.id.get_more_integral);
        // Three string parts are joined into one span, with the foreground colour rgb(248, 118,
        // 156) set right after the second part is appended.
        getMoreIntegralText.setText(new SpanUtils()
                .append(getString(R.string.integral_more_integral_one))
                .append(getString(R.string.integral_more_integral_two))
                .setForegroundColor(Color.rgb(248, 118, 156))
                .append(getString(R.string.integral_more_integral_three))
                .create());
        //swipe layout
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        //recycler view
        adapter = new IntegralMallIndexAdapter(null);
        // With header-and-empty enabled, the header stays visible above the empty view, so an
        // empty product page still shows the user info.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);
        // First load; the results come back through the View callbacks below, and setData,
        // onRefresh and showError all depend on the adapter created above.
        mPresenter.getData();

        ApiManager.getInstance().dmpEvent(mContext,"to_score_mall_index");
        bindClickEvents();
    }

    /**
     * Each view click passes through throttleFirst, so only the first click in every
     * BUTTON_WINDOW_DURATION millisecond window reaches its handler and a quick double tap cannot
     * open the same screen twice. Each subscription is handed to addSubscribe in the base class.
     */
    private void bindClickEvents() {
        //签到按钮
        addSubscribe(RxView.clicks(signBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // A click made after signing does nothing at all, not even the tracking event.
                if (!signed) {//签到功能
                    mPresenter.signIn();
                    ApiManager.getInstance().dmpEvent(mContext,"click_score_malll_sign");
                }
            }
        }));

        addSubscribe(RxView.clicks(productFooterLayout).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralProductListActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext,"to_all_goods_list");
            }
        }));

        // The get-more footer text and the integral header line both open IntegralActivity; only
        // the tracking event name differs.
        addSubscribe(RxView.clicks(getMoreIntegralText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext,"to_score_rankings");
            }
        }));

        addSubscribe(RxView.clicks(integralText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext,"to_my_score");
            }
        }));

        addSubscribe(RxView.clicks(myMallText).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralOrderIndexActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext,"to_goods_box");
            }
        }));

        addSubscribe(RxView.clicks(rankingBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                IntegralRankingActivity.start(mContext);
                ApiManager.getInstance().dmpEvent(mContext,"click_score_rankings_earn");
            }
        }));

        // Opens the rules page in the shared web activity, titled with integral_mall_index_rule.
        addSubscribe(RxView.clicks(mRuleTitle).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                CommonWebActivity.start(mContext, getString(R.string.integral_mall_index_rule), "http://wx.shop.example/app.h5/inner_rules.html");
            }
        }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before its id and type are read, so a click without
                // an item opens nothing.
                IntegralMallProductItemBean bean = (IntegralMallProductItemBean) adapter.getItem(position);
                if (bean != null) {
                    IntegralProductDetailActivity.start(mContext, bean.id, bean.type);
                }
            }
        });
    }

    @Override
    public void setData(final IntegralMallIndexBean data) {
        // A null response is treated as a failure with code -1, so showError decides between the
        // error view and a load-more failure.
        if (data == null) {
            showError(-1, getString(R.string.request_error_service));
        } else {
            // setData runs again on every refresh, and this count check adds the header only when
            // it is missing; showError removes the header again when it shows the error view.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerLayout);
            }
            // Footers are cleared here and re-added only when the product list is non-empty, so
            // repeated refreshes never stack duplicate footers and an empty list shows none.
            adapter.removeAllFooterView();
            //avatar
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(data.photo))
                    .imgView(avatar)
                    .build();
            // The avatar uses the micro thumbnail of data.photo and is loaded through
            // loadRoundedImage with 28 dp converted to pixels.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 28));
            //level
            final boolean isGroupShown = (data.group != null && data.group.is_show == 1);
            // The level shows only when group exists and is_show is 1; otherwise the text is
            // cleared and the view is set to GONE, so is_show 0 takes no space.
            gradeName.setText(isGroupShown ? getString(R.string.user_level_name_format, data.group.gname) : null);
            gradeName.setVisibility(isGroupShown ? View.VISIBLE : View.GONE);
            //name
            userName.setText(data.nickname);
            //signBtn
            signed = data.is_sgin_in == 1;
            // Both the text and the background follow signed, and signSuccess later rebuilds the
            // same signed form, so the two places must stay in step.
            signBtn.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_integral_mall_index_sign, 2)
                    .appendSpace(10)
                    .append(getString(signed ? R.string.integral_signed : R.string.integral_sign))
                    .create());
            signBtn.setBackgroundResource(signed ? R.drawable.bg_user_integral_mall_index_signed : R.drawable.bg_user_integral_mall_index_sign_normal);
            //integralText
            integralText.setText(buildIntegralText(R.drawable.ic_user_integral_mall_index_integral, R.string.integral_simple_name,
                    data.integral));
            //myMallText
            myMallText.setText(buildIntegralText(R.drawable.ic_user_integral_mall_index_order, R.string.integral_my_mall,
                    data.my_product_num));
            //banner
            if (data.posterList != null && data.posterList.size() > 0) {
                // Banner setup runs on every setData, so the pages, the click listener and the
                // loop state are replaced each time.
                banner.setVisibility(View.VISIBLE);
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, data.posterList)
                        .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_p})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads the posterList captured by this setData call, and only posters
                        // with a non-null dataType are opened; others are ignored.
                        BannerItemBean bean = data.posterList.get(position);
                        if (bean != null && bean.dataType != null) {
                        ApiManager.getInstance().dmpEvent(this,"welfare_banner");
                            ApiManager.getInstance().dmpEvent(mContext,"click_score_malll_banner");
                            AdSkipperUtils.openActivity(mContext, bean);
                        }
                    }
                });
                // Turning is stopped before the loop state changes, so a banner that now has one
                // page does not keep auto-turning from earlier data.
                if (banner.isTurning()) {
                    banner.stopTurning();
                }
                // Only more than one poster enables looping, the indicator dots and auto-turn: one
                // poster gives a still page with no dots, while three posters rotate every
                // AUTO_TURNING_TIME.
                boolean canLoop = data.posterList.size() > 1;
                banner.setPointViewVisible(canLoop);
                banner.setCanLoop(canLoop);
                if (canLoop) {
                    banner.startTurning(Constants.AUTO_TURNING_TIME);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
            //rollData
            if (data.rollData != null && data.rollData.size() > 0) {
                noticeLayout.setVisibility(View.VISIBLE);
                // Only non-null items with a non-empty title are kept; if none remain the notice
                // is hidden even though rollData had entries, so two items with empty titles hide
                // it.
                List<String> texts = new ArrayList<>();
                for (TryoutMarqueeItemBean item: data.rollData) {
                    if (item != null && !TextUtils.isEmpty(item.title)) {
                        texts.add(item.title);
                    }
                }
                if (texts.size() == 0) {
                    noticeLayout.setVisibility(View.GONE);
                } else {
                    marqueeView.startWithList(texts);
                }
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
            //ExchangePage
            if (data.exchangePage == null
                    || data.exchangePage.list == null
                    || data.exchangePage.list.size() == 0) {
                // A missing or empty exchange page clears the products and shows the small no-data
                // view; because header-and-empty is set, the header stays above it.
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            } else {
                adapter.setNewData(data.exchangePage.list);
                // The product footer is added first and the integral footer second, so they appear
                // in that order after the products.
                adapter.addFooterView(productFooterLayout);
                adapter.addFooterView(integralFooterLayout);
            }
            // Setting the adapter again makes the recycler view rebuild its rows with the new
            // header, footers and empty view.
            mRecyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void setMoreData(final IntegralMallIndexBean data) {
        // Any missing level or an empty list means there is no further page, so loading ends.
        if (data == null
                || data.exchangePage == null
                || data.exchangePage.list == null
                || data.exchangePage.list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data.exchangePage.list);
            // A short page is treated as the last one: fewer items than PAGE_COUNT ends loading,
            // while a full page leaves it open for the next request.
            if (data.exchangePage.list.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void signSuccess(int signScore) {
        ToastUtils.showToast(getString(R.string.integral_sign_success));
        // Updates the screen locally without reloading: the flag, background and text switch to
        // the signed form, and the integral line shows signScore in place of the value from
        // setData.
        signed = true;
        signBtn.setBackgroundResource(R.drawable.bg_user_integral_mall_index_signed);
        signBtn.setText(new SpanUtils()
                .appendImage(R.drawable.ic_user_integral_mall_index_sign, 2)
                .appendSpace(10)
                .append(getString(R.string.integral_signed))
                .create());
        integralText.setText(buildIntegralText(R.drawable.ic_user_integral_mall_index_integral,
                R.string.integral_simple_name,
                signScore));
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // With no products, the header is removed and the error layout fills the list; if products
        // are already shown, only the load-more footer reports the failure and the existing rows
        // stay.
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
        // The null check covers calls made before the views are bound, and the refreshing check
        // avoids restarting a spinner that is already showing.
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

    /**
     * Pull-to-refresh repeats the first request, and setData then rebuilds the header, banner,
     * notice and list from the new data.
     */
    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null until initData runs; only a looping banner is paused, because a
        // single-page banner never starts turning.
        if (banner != null && banner.isCanLoop() && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-turn on resume only for a banner whose last setData allowed looping and
        // that is not already turning.
        if (banner != null && banner.isCanLoop() && !banner.isTurning()) {
            banner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    /**
     * Holders come from the creator passed to setPages; createView must run before UpdateUI,
     * because bindBanner uses the views that createView stores.
     */
    private class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder {
        private ImageView bannerImage;
        private TextView titleText;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            bindBanner(context, position, (BannerItemBean) data);
        }

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the page's root gets no layout params from any
            // container.
            RelativeLayout bannerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            bannerImage = bannerView.findViewById(R.id.favor_pager_image);
            titleText = bannerView.findViewById(R.id.pager_title);
            return bannerView;
        }

        public void bindBanner(Context context, int position, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder().url(data.imageUrl).imgView(bannerImage).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The title is cleared on every bind, so each page shows only its image.
            titleText.setText(null);
        }
    }

    /**
     * Builds the icon, a 6 dp gap, the label, an 8 dp gap and the number, with the theme colour
     * set after the number is appended; a value of 120 gives icon, label and 120. Both the
     * integral line and the order count line use it.
     */
    private SpannableStringBuilder buildIntegralText(@DrawableRes int icon, @StringRes int name, int value ) {
        return new SpanUtils()
                .appendImage(icon, 2)
                .appendSpace(getResources().getDimensionPixelSize(R.dimen.dp_6))
                .append(getString(name))
                .appendSpace(getResources().getDimensionPixelSize(R.dimen.dp_8))
                .append(String.valueOf(value))
                .setForegroundColor(Constants.COLOR_THEME)
                .create();
    }
}
