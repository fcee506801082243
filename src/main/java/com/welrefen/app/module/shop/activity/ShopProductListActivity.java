/*
 * Shows a paged, pull-to-refresh product list with a filter drawer at the end edge, acting as the
 * view side of the presenter contract. The filter state (type, price sort, category ids, theme id,
 * tag ids) lives in fields. initViews seeds these fields from the launching intent, and refresh,
 * reset and confirm each reload by handing them to mPresenter.loadData. The presenter replies with
 * setData for a first page and setMoreData for later pages. Drawer items hold a pending
 * tempSelected flag, which taps edit, and a committed selected flag, which only confirm updates;
 * closing the drawer rolls pending choices back.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.shop.ProductDrawerType;
import com.welrefen.app.model.annotation.shop.ProductPriceSort;
import com.welrefen.app.model.annotation.shop.ProductTypeSort;
import com.welrefen.app.model.bean.shop.product.ProductDrawerItemBean;
import com.welrefen.app.model.bean.shop.product.ProductDrawerListBean;
import com.welrefen.app.model.bean.shop.product.ProductListIndexBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.shop.adapter.ShopProductDrawerAdapter;
import com.welrefen.app.module.shop.adapter.ShopProductListAdapter;
import com.welrefen.app.module.shop.contract.ShopProductListContract;
import com.welrefen.app.module.shop.presenter.ShopProductListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * 商品列表
 *
 */

public class ShopProductListActivity extends BaseMvpActivity<ShopProductListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopProductListContract.View {

    @BindView(R.id.all_product_count)
    TextView mAllCount;
    @BindView(R.id.filter_btn)
    TextView mFilterBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.reset_btn)
    TextView mResetBtn;
    @BindView(R.id.ensure_btn)
    TextView mEnsureBtn;
    @BindView(R.id.drawer_list)
    RecyclerView mDrawerList;
    @BindView(R.id.drawer_list_layout)
    ConstraintLayout mDrawerListLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Holds the product rows; it is replaced wholesale by setData and appended to by setMoreData.
     */
    private ShopProductListAdapter productAdapter;
    private ShopProductDrawerAdapter drawerAdapter;

    private String categoryId;
    private String themeId;
    private String tagIds;
    /**
     * Filter groups shown in the drawer. This is null until the first setData, and it is emptied
     * by reset so that the next setData refills it from the response.
     */
    private List<ProductDrawerListBean> drawerList;

    /**
     * Single-choice type filter; null after reset or when no TYPE item is confirmed.
     */
    @ProductTypeSort
    private String productType;
    /**
     * Single-choice price order; it falls back to LOW_TO_HIGH whenever no PRICE item is confirmed.
     */
    @ProductPriceSort
    private String priceSort;

    /**
     * The extra keys "type", "id" and "theme_id" must match the keys read in initViews; any of the
     * values may be null.
     */
    public static void start(Context context, String type, String categoryId, String themeId) {
        Intent starter = new Intent(context, ShopProductListActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("id", categoryId);
        starter.putExtra("theme_id", themeId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_product_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        productType = getIntent().getStringExtra("type");
        categoryId = getIntent().getStringExtra("id");
        themeId = getIntent().getStringExtra("theme_id");
        // The price order is not passed in by the caller, so every screen opens sorted low to
        // high.
        priceSort = ProductPriceSort.LOW_TO_HIGH;
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color).sizeResId(R.dimen.divider_item_height).build());
        // Starts empty; the first page arrives through setData.
        productAdapter = new ShopProductListAdapter(null);
        productAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, productAdapter);
        // The first page is requested only after productAdapter exists, because setData and
        // showError write into it.
        mPresenter.loadData(productType, categoryId, themeId, priceSort, tagIds);

        drawerAdapter = new ShopProductDrawerAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mDrawerList, drawerAdapter);
    }

    @Override
    protected void initListeners() {
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips clicks that resolve to no item.
                ShopProductItemBean productItemBean = (ShopProductItemBean) adapter.getItem(position);
                if (productItemBean != null) {
                    ShopProductDetailActivity.start(mContext, productItemBean.goodsId);
                }
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //抽屉关闭要清除没点确定的选择
                if (drawerList != null) {
                    // Confirm copies tempSelected into selected before closing, so after a confirm
                    // this loop finds nothing to undo. After a plain close, an item tapped on
                    // (tempSelected true, selected false) goes back to false.
                    for (ProductDrawerListBean listBean : drawerList) {
                        for (ProductDrawerItemBean itemBean : listBean.list) {
                            if (itemBean.tempSelected != itemBean.selected) {
                                itemBean.tempSelected = itemBean.selected;
                            }
                        }
                    }
                    drawerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        //打开筛选抽屉
        addSubscribe(RxView.clicks(mFilterBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // throttleFirst drops repeat clicks within 500 ms. Without it, a double tap would
                // open the drawer and close it again at once, because toggleDrawer flips the
                // drawer's state.
                toggleDrawer();
            }
        }));
        //重置
        addSubscribe(RxView.clicks(mResetBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Does nothing until drawer data has arrived. After clearing, the drawer shows no
                // groups, and because setData refills drawerList only when it is empty, the reload
                // below brings the groups back with their server-side selections.
                if (drawerList != null) {
                    drawerList.clear();
                    drawerAdapter.notifyDataSetChanged();
                    //切换数据源
                    productType = null;
                    priceSort = ProductPriceSort.LOW_TO_HIGH;
                    categoryId = null;
                    themeId = null;
                    tagIds = null;
                    // The nulls match the fields just cleared, so a later onRefresh repeats this
                    // same unfiltered query.
                    mPresenter.loadData(null, null, null, priceSort, null);
                    toggleDrawer();
                }
            }
        }));
        //确定
        addSubscribe(RxView.clicks(mEnsureBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (drawerList != null) {
                    StringBuilder categories = new StringBuilder();
                    StringBuilder tags = new StringBuilder();
                    //切换数据源
                    productType = null;
                    // Reset before the loop so that the default order applies when no PRICE item
                    // ends up selected.
                    priceSort = ProductPriceSort.LOW_TO_HIGH;
                    for (ProductDrawerListBean listBean : drawerList) {
                        for (ProductDrawerItemBean itemBean : listBean.list) {
                            // Commits the pending choice for every item, selected or not.
                            itemBean.selected = itemBean.tempSelected;
                            switch (itemBean.type) {
                                case ProductDrawerType.TYPE:
                                    if (itemBean.selected) {
                                        // TYPE and PRICE keep only one value. If several items
                                        // were selected, the last one in list order wins.
                                        productType = itemBean.id;
                                    }
                                    break;
                                case ProductDrawerType.PRICE:
                                    if (itemBean.selected) {
                                        priceSort = itemBean.id;
                                    }
                                    break;
                                case ProductDrawerType.CATE:
                                    if (itemBean.selected) {
                                        categories.append(itemBean.id);
                                        categories.append(",");
                                    }
                                    break;
                                case ProductDrawerType.BRAND:
                                    if (itemBean.selected) {
                                        tags.append(itemBean.id);
                                        tags.append(",");
                                    }
                                    break;
                            }
                        }
                    }
                    drawerAdapter.notifyDataSetChanged();
                    // Drops the trailing comma: category ids 3 and 7 build "3,7," and become
                    // "3,7"; if nothing is selected the result is null rather than an empty
                    // string.
                    categoryId = categories.length() > 0 ? categories.substring(0, categories.length() - 1) : null;
                    tagIds = tags.length() > 0 ? tags.substring(0, tags.length() - 1) : null;
                    // Once the user applies drawer filters, the theme passed in by the caller no
                    // longer applies, and onRefresh stops sending it.
                    themeId = null;
                    mPresenter.loadData(productType, categoryId, null, priceSort, tagIds);
                    toggleDrawer();
                }
            }
        }));
        drawerAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int groupId) {
                ProductDrawerItemBean itemBean = (ProductDrawerItemBean) adapter.getItem(position);
                if (itemBean != null) {
                    // Only tempSelected changes here; nothing is applied until confirm.
                    switch (itemBean.type) {
                        case ProductDrawerType.TYPE:
                        case ProductDrawerType.PRICE:
                            // TYPE and PRICE act as radio groups: every item of the adapter that
                            // reported the click is cleared, and then the tapped item is set, so
                            // tapping a selected item leaves it selected.
                            List<ProductDrawerItemBean> itemList = adapter.getData();
                            for (ProductDrawerItemBean item : itemList) {
                                item.tempSelected = false;
                            }
                            itemBean.tempSelected = true;
                            break;

                        case ProductDrawerType.CATE:
                        case ProductDrawerType.BRAND:
                            // CATE and BRAND are multi-select, so a tap just flips the item.
                            itemBean.tempSelected = !itemBean.tempSelected;
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void toggleDrawer() {
        // Openness is tested on the drawer panel view, while opening and closing use the END edge
        // where that panel sits.
        if (!mDrawerLayout.isDrawerOpen(mDrawerListLayout)) {
            mDrawerLayout.openDrawer(Gravity.END);
        } else {
            mDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(ProductListIndexBean bean) {
        if (drawerList == null) {//只加载第一次
            drawerList = new ArrayList<>();
        }
        // The drawer is filled only when it is empty. This keeps the user's committed selections
        // across later reloads, and it lets a reset pick up fresh groups.
        if (drawerList.size() == 0 && bean.drawerList != null) {
            drawerList.addAll(bean.drawerList);
            drawerAdapter.setNewData(drawerList);
        }
        mAllCount.setText(getString(R.string.shop_product_list_count_format, bean.goodsCount));
        if (bean.goodsList != null && bean.goodsList.size() > 0) {
            // Replaces the whole list, so earlier pages are dropped on every refresh or filter
            // change.
            productAdapter.setNewData(bean.goodsList);
            // A first page with fewer than 20 items, for example 12, is taken as complete, so
            // loadMoreEnd stops further load-more requests.
            if (bean.goodsList.size() < 20) {
                productAdapter.loadMoreEnd();
            }
        } else {
            // With no goods, the old rows are cleared and the no-data layout is placed in the
            // list's parent as the empty view.
            productAdapter.getData().clear();
            productAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(productAdapter);
        }
        if (bean.drawerList != null && drawerAdapter.getData().size() == 0) {
            drawerAdapter.setNewData(drawerList);
        }
    }

    @Override
    public void setMoreData(ProductListIndexBean bean) {
        if (bean.goodsList != null && bean.goodsList.size() != 0) {
            productAdapter.addData(bean.goodsList);
            if (bean.goodsList.size() < 20) {
                productAdapter.loadMoreEnd();
            } else {
                productAdapter.loadMoreComplete();
            }
        } else {
            productAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        if (productAdapter.getData().size() == 0) {//加载首页数据错误才显示错误状态布局
            productAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(productAdapter);
        } else {//显示错误提示
            ToastUtils.showToast(errorMsg);
            // loadMoreFail is called only when a load-more is in progress, so a failed refresh
            // does not change the footer.
            if (productAdapter.isLoading()) {
                productAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        // The view may already be null after the bindings are cleared, so late presenter callbacks
        // are ignored. The isRefreshing check avoids restarting a spinner that is already running.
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
    public void onBackPressed() {
        //会遮罩层加关闭侧边筛选栏
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            toggleDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_product_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; any other item goes to the base class.
        boolean result = true;
        if (item.getItemId() == R.id.action_search) {
            ShopProductSearchActivity.start(mContext);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps its own paging position. This screen only tells it that the user
        // reached the end of the list.
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh() {
        // Repeats the last applied filters, including the caller's theme until a reset or confirm
        // clears it.
        mPresenter.loadData(productType, categoryId, themeId, priceSort, tagIds);
    }
}
