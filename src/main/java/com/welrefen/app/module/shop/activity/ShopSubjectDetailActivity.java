/*
 * Shows a subject detail page as a two-column grid list that the presenter fetches, with share and
 * collect buttons above it. initData reads the subject and theme ids from the intent, sets up the
 * adapter and asks the presenter for data. The presenter then calls back setData, showProgress,
 * dismissProgress, showError and the collect and share-count callbacks. setData stores the
 * returned bean, whose preferInfo feeds both the share fields and the collect state, so until a
 * load succeeds the share button only shows a toast and the collect button does nothing. Pull to
 * refresh and the retry and error views all repeat the same getData call.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailIndexBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailShareBean;
import com.welrefen.app.module.shop.adapter.ShopSubjectDetailAdapter;
import com.welrefen.app.module.shop.contract.ShopSubjectDetailContract;
import com.welrefen.app.module.shop.presenter.ShopSubjectDetailPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShopSubjectDetailActivity extends BaseMvpActivity<ShopSubjectDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ShopSubjectDetailContract.View {
    @BindView(R.id.ic_share_btn)
    ImageView mShareBtn;
    @BindView(R.id.ic_collect_btn)
    ImageView mCollectBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the intent extras in initData. Both go into every getData call, while collecting
     * and adding to the share count use only themeId.
     */
    private String subjectId;
    private String themeId;

    private ShopSubjectDetailAdapter adapter;
    /**
     * Holds the last non-null result from setData. The collect and delete callbacks update its
     * preferInfo in place, so later clicks see the new state.
     */
    private ShopSubjectDetailIndexBean indexBean;
    /**
     * Copied from preferInfo in setData. Sharing needs at least the url and the title to be
     * non-empty.
     */
    private String shareTitle;
    private String shareIntro;
    private String shareThumb;
    private String shareUrl;


    /**
     * @param context   上下文
     * @param subjectId 专题ID
     */
    public static void start(Context context, String subjectId, String themeId) {
        // Either extra may be null. initData reads them back under the same keys.
        Intent intent = new Intent(context, ShopSubjectDetailActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_subject_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Wraps the swipe layout so that the loading, empty, error and retry states replace the
        // list area, and the listener hooks clicks on the retry and error views.
        mStateManager = LoadingAndRetryManager.generate(mSwipeRefreshLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView == null) {
                    return;
                }
                View childView = retryView.findViewById(R.id.network_load);
                // Clicks are throttled to one per 500 ms so rapid taps cannot fire several
                // reloads, and the subscription is registered through addSubscribe like the
                // others.
                addSubscribe(RxView.clicks(childView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                mPresenter.getData(subjectId, themeId);
                            }
                        }));
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView == null) {
                    return;
                }

                View childView = errorView.findViewById(R.id.error_load);
                // Makes the inner error_load view visible if it is not, so the click hooked below
                // can be reached.
                if (childView.getVisibility() != View.VISIBLE) {
                    childView.setVisibility(View.VISIBLE);
                }

                addSubscribe(RxView.clicks(childView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                mPresenter.getData(subjectId, themeId);
                            }
                        }));
            }
        });
    }

    @Override
    protected void initData() {
        subjectId = getIntent().getStringExtra("id");
        themeId = getIntent().getStringExtra("theme_id");
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with no data, and setData fills it later.
        adapter = new ShopSubjectDetailAdapter(null);
        // Lays the list out as a grid of 2 spans, and the span lookup below decides how many
        // columns each row takes.
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Type-6 rows take one of the two columns, so they pair up side by side, and every
                // other type spans the full width. For example, with a span count of 2 a type-3
                // row returns 2.
                return adapter.getItemViewType(position) == 6
                        ? 1 : gridLayoutManager.getSpanCount();
            }
        });

        // First load. showProgress shows the full loading state here because the adapter is still
        // empty.
        mPresenter.getData(subjectId, themeId);
    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(mShareBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        checkShareInfo();
                    }
                }));

        addSubscribe(RxView.clicks(mCollectBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Ignores taps until setData has stored a bean that has a preferInfo.
                        if (indexBean == null || indexBean.preferInfo == null) {
                            return;
                        }

                        // Only a subject that is not yet collected triggers collectAction, keyed
                        // by themeId. Tapping one that is already collected does nothing here.
                        if (indexBean.preferInfo.isFavorite != 1) {
                            mPresenter.collectAction(themeId, CollectionType.SHOP_SUBJECT);
                        }
                    }
                }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ShopSubjectDetailItemBean item = adapter.getData().get(i);
                if (item == null) {
                    return;
                }

                int type = baseQuickAdapter.getItemViewType(i);
                switch (type) {
                    case 6:
                        // Type-6 items carry a product bean, and its goodsId opens the product
                        // detail page.
                        ShopProductItemBean bean = (ShopProductItemBean) item.data;
                        if (bean != null) {
                            ShopProductDetailActivity.start(mContext, bean.goodsId);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                int type = baseQuickAdapter.getItemViewType(i);
                switch (type) {
                    case 3:
                        // Only the buy button inside a type-3 row reacts. Its view tag is cast to
                        // String and used as the product id.
                        if (view.getId() == R.id.buy_btn) {
                            String productId = (String) view.getTag();
                            ShopProductDetailActivity.start(mContext, productId);
                        }
                    break;
                }
            }
        });
    }

    @Override
    public void setData(ShopSubjectDetailIndexBean bean) {
        // A null result shows the empty state and keeps the previous indexBean and share fields.
        if (bean == null) {
            mStateManager.showEmpty();
        } else {
            indexBean = bean;
            if (indexBean.preferInfo != null) {
                shareTitle = indexBean.preferInfo.title;
                shareIntro = indexBean.preferInfo.intro;
                shareThumb = indexBean.preferInfo.thumb;
                shareUrl = indexBean.preferInfo.shareUrl;
                // An isFavorite of 1 selects the collect_p drawable, and any other value selects
                // collect_n.
                mCollectBtn.setImageResource(indexBean.preferInfo.isFavorite == 1 ?
                        R.drawable.shop_ic_product_detail_collect_p : R.drawable.shop_ic_product_detail_collect_n);
            }

            if (bean.list != null && bean.list.size() > 0) {
                adapter.setNewData(bean.list);
            } else {
                // With no list items, the old rows are cleared and the adapter is set again, so
                // the no-data view appears in place of the list, attached to the recycler view's
                // parent.
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data, ((ViewGroup) mRecyclerView.getParent()));
                mRecyclerView.setAdapter(adapter);
            }

            // Content is shown even when the list is empty, because the empty view now lives
            // inside the adapter.
            mStateManager.showContent();
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        ToastUtils.showToast(errMsg);
        // Only an empty list switches to a full-screen state. When rows are already shown, the
        // toast alone reports the error. An available network picks the error view, and no network
        // picks the retry view.
        if (adapter.getData()
                .size() == 0) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                mStateManager.showError();
            } else {
                mStateManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        // An empty list gets the full loading state. Otherwise the swipe spinner is started,
        // unless a pull has already set it spinning.
        if (adapter.getData()
                .size() == 0) {
            mStateManager.showLoading();
        } else {
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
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
        mPresenter.getData(subjectId, themeId);
    }

    @Override
    public void setShareCount(String shareCount) {
        // Nothing to update before the first load has filled the adapter.
        if (adapter == null || adapter.getData().size() <= 0) {
            return;
        }

        for (ShopSubjectDetailItemBean item : adapter.getData()) {
            // Only the first type-4 item is updated: its data is cast to the share bean, the whole
            // list is redrawn, and the method returns.
            if (item.type == 4) {
                ShopSubjectDetailShareBean bean = (ShopSubjectDetailShareBean) item.data;
                bean.share = shareCount;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 检查分享内容，并提示用户
     */
    private void checkShareInfo() {
        // The url and the title must both be non-empty, while the thumb and intro may be empty and
        // are passed on as they are.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle)) {
            shareSubject();
        } else {
            ToastUtils.showToast(getString(R.string.shop_subject_detail_share_empty));
        }
    }

    /**
     * 分享专题
     */
    private void shareSubject() {
        // OssThumbUtil turns the thumb into a small-size url before sharing, and the outcome comes
        // back through shareListener.
        ShareManager.getInstance().shareCustom(13, mContext, shareUrl, shareTitle,
                OssThumbUtil.getMicroUrl(shareThumb), shareIntro, shareListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog that the share listener's onStart left open once the activity
        // is back in front.
        dismissLoadingProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share API so it can finish its share callback flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast(R.string.share_success);
            dismissLoadingProgressDialog();

            ApiManager.getInstance().integralEvent(7);
            // After a successful share, the presenter is asked to add to the share count for this
            // theme.
            mPresenter.addShareCount(themeId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(R.string.share_fail);
            dismissLoadingProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast(R.string.share_cancel);
            dismissLoadingProgressDialog();
        }
    };

    @Override
    public void collectSuccess(String collectId) {
        //成功后切换图标
        ToastUtils.showToast(getString(R.string.user_collection_success));
        // The icon switches even when collectId is empty, but the stored favourite state only
        // changes when an id comes back.
        mCollectBtn.setImageResource(R.drawable.shop_ic_product_detail_collect_p);

        if (indexBean == null || indexBean.preferInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(collectId)) {
            indexBean.preferInfo.isFavorite = 1;
            indexBean.preferInfo.favoriteId = collectId;
        }
    }

    @Override
    public void deleteSuccess() {
        mCollectBtn.setImageResource(R.drawable.shop_ic_product_detail_collect_n);
        if (indexBean == null || indexBean.preferInfo == null) {
            return;
        }

        // Resets the stored state so the next collect tap calls collectAction again.
        indexBean.preferInfo.isFavorite = 0;
        indexBean.preferInfo.favoriteId = null;
    }
}
