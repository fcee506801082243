/*
 * Loads a category tree in two steps through the presenter and shows it in two lists. The first
 * request uses id 0. Its result fills the left list and selects the first entry, which triggers a
 * second request for that entry's sub-categories, shown in the right list as a single row. Each
 * later tap on another left-list row repeats that second request for the tapped entry. Loading,
 * error and retry screens cover the whole container only for the top-level request; sub-level
 * failures stay inside the right list.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;
import com.welrefen.app.model.bean.shop.product.ProductCateListBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.shop.activity.ShopProductListActivity;
import com.welrefen.app.module.shop.activity.ShopProductSearchActivity;
import com.welrefen.app.module.shop.adapter.ShopCateIndexCateAdapter;
import com.welrefen.app.module.shop.adapter.ShopCateIndexContentAdapter;
import com.welrefen.app.module.shop.contract.ShopCateIndexContract;
import com.welrefen.app.module.shop.presenter.ShopCateIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Two-pane category browser. The left list holds top-level categories and the right list shows the
 * sub-categories of the selected one. categoryId holds the id of the last requested level, where 0
 * means the top-level list.
 */
public class ShopCateIndexFragment extends BaseMvpFragment<ShopCateIndexPresenter> implements ShopCateIndexContract.View {

    @BindView(R.id.cate_list)
    RecyclerView mCateList;
    @BindView(R.id.content_list)
    RecyclerView mContentList;
    @BindView(R.id.state_container)
    ConstraintLayout mContainer;
    @BindView(R.id.search_layout)
    FrameLayout mSearchLayout;

    private ShopCateIndexCateAdapter cateAdapter;
    private ShopCateIndexContentAdapter contentAdapter;
    private ConstraintLayout headerLayout;
    private ImageView headerImage;

    private int categoryId;
    /**
     * Index of the highlighted left-list row, or -1 when no row is highlighted yet.
     */
    private int selectedCatePosition = -1;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cate_index;
    }

    @Override
    protected void initData() {
        // Both the retry and error screens re-issue the request for categoryId, the last level
        // requested, so a failed top-level load retries at 0. throttleFirst ignores further taps
        // within 500 ms.
        mStateManager = LoadingAndRetryManager.generate(mContainer, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View networkView = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new io.reactivex.functions.Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(categoryId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View view = errorView.findViewById(R.id.error_load);
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }

                    addSubscribe(RxView.clicks(view)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new io.reactivex.functions.Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(categoryId);
                                }
                            }));
                }
            }
        });

        // Inflated against the list's parent to get layout params but not attached; it is added as
        // a header only when the selected category has a banner.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_shop_cate_index_content, (ViewGroup) mContentList.getParent(), false);
        headerImage = headerLayout.findViewById(R.id.header_image);
        cateAdapter = new ShopCateIndexCateAdapter(null);
        cateAdapter.bindToRecyclerView(mCateList);
        contentAdapter = new ShopCateIndexContentAdapter(null);
        contentAdapter.bindToRecyclerView(mContentList);
        // Keeps the banner header visible while the right list shows its empty or error view.
        contentAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mCateList, cateAdapter);
        RecyclerViewHelper.initRecyclerViewV(mContext, mContentList, contentAdapter);

        //加载cate
        mPresenter.getData(categoryId);

        initListeners();
    }

    private void initListeners() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so its sub-categories are
                // not requested again.
                if (selectedCatePosition != position) {
                    selectCate(position);
                }
            }
        });

        contentAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int customPosition) {
                ProductCateItemBean item = (ProductCateItemBean) adapter.getItem(position);
                if (item != null) {
                    ShopProductListActivity.start(mContext, null, String.valueOf(categoryId), String.valueOf(item.categoryId));
                }
            }
        });

        addSubscribe(RxView.clicks(headerLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }));

        // Opens product search; throttleFirst drops repeated taps within one second so only one
        // screen is started.
        addSubscribe(RxView.clicks(mSearchLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ShopProductSearchActivity.start(mContext);
            }
        }));
    }

    private void selectCate(int position) {
        List<ProductCateItemBean> oldData = cateAdapter.getData();
        // An out-of-range position is ignored and leaves the selection unchanged.
        if (selectedCatePosition != position && position < cateAdapter.getData().size()) {
            //重置原来的选中位置
            if (selectedCatePosition >= 0) {
                oldData.get(selectedCatePosition).isSelect = false;
            }
            //设置新的item为选中状态
            oldData.get(position).isSelect = true;
            // Two rows changed, the old one and the new one, so the whole list is redrawn.
            cateAdapter.notifyDataSetChanged();
            selectedCatePosition = position;

            ProductCateItemBean item = oldData.get(position);
            //加载contentAdapter header
            if (!TextUtils.isEmpty(item.categoryBanner)) {
                // Checking the count first keeps the same header view from being added twice when
                // moving between two categories that both have banners.
                if (contentAdapter.getHeaderLayoutCount() == 0) {
                    contentAdapter.addHeaderView(headerLayout);
                }

                ImageLoader cateHeaderImgLoader = new ImageLoader.Builder().url(item.categoryBanner).imgView(headerImage).build();
                // The corner radius is 4 dp, converted to pixels for the current screen density.
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, cateHeaderImgLoader, DisplayUtil.dip2px(mContext, 4f));
            } else {
                if (contentAdapter.getHeaderLayoutCount() > 0) {
                    contentAdapter.removeAllHeaderView();
                }
            }

            //加载contentAdapter list
            categoryId = item.categoryId;
            // categoryId is updated before the request, so showProgress and showError treat this
            // request as a sub-level one and keep the full-screen states hidden.
            mPresenter.getData(item.categoryId);
        }
    }

    @Override
    public void showProgress() {
        // Only the top-level load covers the screen with the loading view; sub-category loads show
        // no progress.
        if (categoryId == 0) {
            mStateManager.showLoading();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int code, String msg) {
        if (categoryId == 0) {
            // With a network connection the error view is shown, and without one the retry view;
            // both re-request categoryId.
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                mStateManager.showError();
            } else {
                mStateManager.showRetry();
            }
        } else {
            //二级分类加载失败
            ToastUtils.showToast(msg);
            // The old sub-categories are dropped so the error view replaces them, and setting the
            // adapter again makes the list redraw with that view.
            contentAdapter.getData().clear();
            contentAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mContentList.getParent());
            mContentList.setAdapter(contentAdapter);
        }
    }

    @Override
    public void setData(List<ProductCateItemBean> data, int categoryId) {
        // The level is taken from the result itself, so the branch below follows the level this
        // data belongs to.
        this.categoryId = categoryId;
        if (categoryId == 0) {
            //一级分类
            if (data == null || data.size() == 0) {
                mStateManager.showEmpty();
            } else {
                // Reset to -1 so that selectCate(0) passes its position check even when row 0 was
                // selected before a reload. Example: three categories with ids 5, 8 and 9 arrive;
                // row 0 is marked, categoryId becomes 5, and the sub-categories of 5 are
                // requested.
                selectedCatePosition = -1;
                cateAdapter.setNewData(data);
                selectCate(0);
                mStateManager.showContent();
            }

        } else {
            //二级分类加载成功
            if (data != null && data.size() > 0) {
                // All sub-categories go into one ProductCateListBean, so the right list holds a
                // single row that presents the whole group.
                contentAdapter.setNewData(new ArrayList<>(Collections.singletonList(new ProductCateListBean(data))));

            } else {
                // A null or empty result clears the list and shows the no-data view.
                contentAdapter.setNewData(null);
                contentAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mContentList.getParent());
            }
            mContentList.setAdapter(contentAdapter);
        }
    }
}
