/*
 * Shows the shopping cart as a two-column grid with pull-to-refresh, full-page loading, error,
 * retry and empty states, item selection, quantity changes, an edit mode for delete and collect,
 * and checkout. Nearly every user action or lifecycle event asks the presenter for the cart list
 * again, passing the comma-joined selected cart ids and the selectedCartIds map. The presenter
 * answers through setCartList, which replaces the adapter data and re-syncs both select-all boxes,
 * the control bars and the total. Selection lives in the selected flag of each CartItemBean in the
 * adapter data, and the helper methods rebuild id lists from it on demand. Only cart rows with
 * state 1 can be selected, counted or sent to the presenter.
 */
package com.welrefen.app.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.cart.CartIndexBean;
import com.welrefen.app.model.bean.shop.cart.CartItemBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.shop.ShopAddCartSuccessEvent;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirmGoodsItem;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopOrderConfirmActivity;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopCartIndexAdapter;
import com.welrefen.app.module.shop.contract.ShopCartIndexContract;
import com.welrefen.app.module.shop.presenter.ShopCartIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 购物车列表
 */
public class ShopCartIndexFragment extends BaseMvpFragment<ShopCartIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, ShopCartIndexContract.View{
    @BindView(R.id.iv_arrow_back)
    ImageButton mArrowBackBtn;
    @BindView(R.id.state_container)
    ConstraintLayout mStateContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Top select-all box; it is kept in sync with mCheckAll, and both are toggled together on
     * every click.
     */
    @BindView(R.id.top_cb_all)
    CheckedTextView mTopCheckAll;
    @BindView(R.id.cb_all)
    CheckedTextView mCheckAll;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.edit_btn)
    TextView mEditBtn;
    /**
     * Shown outside edit mode, while mControlLayout is shown in edit mode; updateEditMode switches
     * the two.
     */
    @BindView(R.id.pay_info_layout)
    ConstraintLayout mPayInfoLayout;
    @BindView(R.id.pay_btn)
    TextView mPayBtn;
    @BindView(R.id.control_layout)
    ConstraintLayout mControlLayout;
    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.add_collect_btn)
    TextView mAddCollectBtn;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.top_control_layout)
    ConstraintLayout mTopControlLayout;
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;

    /**
     * False until the first list arrives in setCartList; showProgress uses it to choose between
     * the full-page loading state and the swipe spinner.
     */
    private boolean hasLoaded = false;

    /**
     * Flipped by the edit button and reapplied on every setCartList, so the chosen mode survives
     * reloads.
     */
    private boolean isEditMode = false;
    private boolean hasBackButton = false;
    private ShopCartIndexAdapter cartAdapter;
    /**
     * Maps each selected on-sale cart id to itself. getSelectedCartIds clears and refills it,
     * getSelectedGoodsIds adds to it without clearing, and it is passed to the presenter with each
     * reload.
     */
    private SparseIntArray selectedCartIds;
    /**
     * Goods id to sku id, built from the launch event only when a back button is shown. Loads from
     * retry, error and onResume pass it, and setCartList sets it to null, so once a list has
     * arrived later loads pass null.
     */
    private SparseIntArray goodsSkuMap;
    private ShopAddCartSuccessEvent addCartEvent;

    /**
     * The back-button flag is always stored under "status"; the event is stored under "data" only
     * when non-null, so onCreate reads a null event otherwise.
     */
    public static ShopCartIndexFragment newInstance(boolean hasBackButton, ShopAddCartSuccessEvent event){
        ShopCartIndexFragment fragment = new ShopCartIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", hasBackButton);
        if (event != null) {
            bundle.putParcelable("data",event);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "status" argument both fields keep their defaults: no back button and no
        // event.
        if(getArguments()!=null && getArguments().containsKey("status")){
            hasBackButton = getArguments().getBoolean("status");
            addCartEvent = getArguments().getParcelable("data");
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart_index;
    }

    @Override
    protected void initData() {
        if (hasBackButton) {
            mArrowBackBtn.setVisibility(View.VISIBLE);
            // parseInt throws if a goodsId is not a decimal integer; two items with the same goods
            // id keep only the later sku id.
            if (addCartEvent != null && addCartEvent.list != null) {
                goodsSkuMap = new SparseIntArray();
                for (ShopOrderProductItemBean item : addCartEvent.list) {
                    goodsSkuMap.put(Integer.parseInt(item.goodsId),item.skuId);
                }
            }
            // throttleFirst lets only the first click in each 500 ms window through, so quick
            // repeated taps fire once.
            addSubscribe(RxView.clicks(mArrowBackBtn).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    getActivity().onBackPressed();
                }
            }));
        }
        // showError picks the error view when the network is available and the retry view
        // otherwise; both reload with goodsSkuMap and no selection.
        mStateManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                if(retryView != null){
                    View retryLoad = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(retryLoad).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mPresenter.getCartList(null,null,goodsSkuMap);
                        }
                    }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null){
                    View errorLoad = errorView.findViewById(R.id.error_load);
                    // The error button may be hidden in its layout, so it is made visible before
                    // its click is bound.
                    if(errorLoad.getVisibility() != View.VISIBLE){
                        errorLoad.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoad).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mPresenter.getCartList(null,null,goodsSkuMap);
                        }
                    }));
                }
            }
        });

        SwipeRefreshHelper.init(mSwipeRefreshLayout,this);

        cartAdapter = new ShopCartIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext,mRecyclerView,cartAdapter,2);
        // View type 3 rows (recommended products) take one of the two columns, two per row; every
        // other type spans the full width.
        cartAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return cartAdapter.getItemViewType(i) == 3 ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        // getSelectedCartIds calls clear on this map without a null check, so it has to exist
        // before any load that passes the selection, such as the one in onResume.
        selectedCartIds = new SparseIntArray();

        // Store name comes from shared preferences; an absent key shows an empty title.
        String shopName = SpUtil.getInstance().getString("user_bind_store_name","");
        mShopName.setText(shopName);

        // Child clicks act only on type 2 cart rows with state 1; every other row ignores them. A
        // quantity change sends the current num plus or minus one (num 3 sends 4 or 2), and
        // updateSuccess reloads the list afterwards.
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonMultiItemBean multiItem = (CommonMultiItemBean) adapter.getItem(position);
                if (multiItem != null) {
                    int itemType = adapter.getItemViewType(position);
                    if (itemType == 2) {
                        CartItemBean itemBean = (CartItemBean) multiItem.data;
                        if (itemBean != null) {
                            if (itemBean.state != 1) {
                                return;
                            }
                            //处理item中的点击
                            switch (view.getId()) {
                                case R.id.cb:
                                    itemBean.selected = !itemBean.selected;
                                    adapter.notifyDataSetChanged();
                                    mTopCheckAll.setChecked(isAllSelected());
                                    mCheckAll.setChecked(isAllSelected());
                                    // Reloads with the new selection; Java evaluates
                                    // getSelectedCartIds first, so the map argument is already
                                    // refilled when the presenter receives it.
                                    mPresenter.getCartList(getSelectedCartIds(),selectedCartIds,null);
                                    break;
                                case R.id.sku_add:
                                    mPresenter.updateCartNum(itemBean.cartId, itemBean.num +1);
                                break;
                                case R.id.sku_reduce:
                                    mPresenter.updateCartNum(itemBean.cartId, itemBean.num -1);
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Row clicks open product detail for cart rows regardless of state, and for recommended
        // products; other view types do nothing.
        cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonMultiItemBean multiItem = (CommonMultiItemBean) adapter.getItem(position);
                if (multiItem != null) {
                    int itemType = adapter.getItemViewType(position);
                    switch (itemType) {
                        case 2:
                            //处理item中的点击
                            CartItemBean itemBean = (CartItemBean) multiItem.data;
                            ShopProductDetailActivity.start(mContext, itemBean.goodsId);
                            break;
                        case 3:
                            //底部推荐的点击
                            ShopProductItemBean productBean = (ShopProductItemBean) multiItem.data;
                            ShopProductDetailActivity.start(mContext,productBean.goodsId);
                            break;
                    }
                }
            }
        });

        addSubscribe(RxView.clicks(mEditBtn).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                isEditMode = !isEditMode;
                updateEditMode(isEditMode);
            }
        }));

        // Both boxes are toggled by hand here. They start equal, so toggling both keeps them in
        // sync, and the new state of the clicked box is then applied to every on-sale row.
        addSubscribe(RxView.clicks(mTopCheckAll).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mTopCheckAll.toggle();
                mCheckAll.toggle();
                setAllSelected(mTopCheckAll.isChecked());
            }
        }));

        addSubscribe(RxView.clicks(mCheckAll).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mCheckAll.toggle();
                mTopCheckAll.toggle();
                setAllSelected(mCheckAll.isChecked());
            }
        }));

        /*加入收藏*/
        addSubscribe(RxView.clicks(mAddCollectBtn).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (hasSelectedItems()) {
                    // Sends goods ids, not cart ids; getSelectedGoodsIds also adds the cart ids to
                    // selectedCartIds as a side effect.
                    mPresenter.collectAction(getSelectedGoodsIds(),CollectionType.SHOP_PRODUCT);
                } else {
                    ToastUtils.showToast(getString(R.string.shop_cart_add_to_collect_empty));
                }
            }
        }));

        /*删除产品*/
        addSubscribe(RxView.clicks(mDeleteBtn).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (hasSelectedItems()) {
                    // Delete uses the selected cart ids; deleteSuccess then reloads the list with
                    // no selection.
                    mPresenter.deleteCartList(getSelectedCartIdList());
                } else {
                    ToastUtils.showToast(getString(R.string.shop_cart_delete_empty));
                }
            }
        }));

        /*结算*/
        addSubscribe(RxView.clicks(mPayBtn).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (hasSelectedItems()) {
                    // Checkout sends sku, promotion and quantity for each selected on-sale row;
                    // the presenter's answer reaches setOrderConfirmInfo.
                    ApiOrderConfirm confirm = new ApiOrderConfirm();
                    confirm.addOrderGoodList = getOrderGoodsItems();
                    mPresenter.getOrderConfirmInfo(confirm);
                } else {
                    ToastUtils.showToast(getString(R.string.shop_cart_add_to_pay_empty));
                }
            }
        }));
    }

    /**
     * With no rows on screen the failure replaces the page (error view when online, retry view
     * when offline); with rows present only a toast is shown, so the list stays visible.
     */
    @Override
    public void showError(int errorCode, String msg) {
        if (cartAdapter.getData().size() == 0) {//失败重试
            if(NetworkUtil.isNetworkAvailable(mContext)){
                mStateManager.showError();
            }else{
                mStateManager.showRetry();
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void showProgress() {
        // After the first load, progress is shown as the swipe spinner so the list stays visible;
        // before it, the whole page shows the loading state.
        if (hasLoaded) {//已经加载页面，更新页面位加载中
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        } else {//页面未加载完成，切换状态为加载中
            mStateManager.showLoading();
        }
    }


    @Override
    public void dismissProgress() {
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Pull-to-refresh keeps the current selection; getSelectedCartIds returns null when nothing is
     * selected.
     */
    @Override
    public void onRefresh() {
        mPresenter.getCartList(getSelectedCartIds(),selectedCartIds,null);
    }

    @Override
    public void setCartList(CartIndexBean bean) {
        // The launch sku map is used only until a list arrives; clearing it here means later
        // reloads pass null for it.
        if (goodsSkuMap != null) {
            goodsSkuMap.clear();
            goodsSkuMap = null;
        }

        // Announces a successful cart load on the RxBus each time a list arrives, including an
        // empty one.
        RxBus.getDefault().post(new BaseEvent(EventCode.SHOP_CART_REFRESH_SUCCESS, null));

        hasLoaded = true;
        // An empty list shows the empty state, clears the adapter data and both select-all boxes,
        // and hides both control bars. Edit mode and the total keep their previous values.
        if (bean.list == null || bean.list.size() ==0) {//页面状态改为空状态，处理全选按钮
            cartAdapter.setNewData(null);
            mTopControlLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mStateManager.showEmpty();
            mTopCheckAll.setChecked(false);
            mCheckAll.setChecked(false);
        } else {//处理全选按钮，更新列表，设置事件总额，设置编辑按钮状态，设置是否有购物车
            // bean.list is what the grid shows and can contain non-cart rows, while bean.cartList
            // alone decides the bars. A list holding only recommendations shows content with both
            // control bars hidden.
            boolean hasCartItems = bean.cartList!=null && bean.cartList.size() > 0;
            mTopControlLayout.setVisibility(hasCartItems?View.VISIBLE:View.GONE);
            mBottomLayout.setVisibility(hasCartItems?View.VISIBLE:View.GONE);

            // Edit mode is reapplied so the pay-info and control bars match isEditMode after the
            // bars' visibility changes.
            updateEditMode(isEditMode);
            // A null or empty totalPrice becomes "0". The "#0.00" pattern forces a leading zero
            // and two decimals, so "12.5" gives "12.50" and ".5" gives "0.50". new BigDecimal
            // throws on non-numeric text.
            String priceString = getString(R.string.money_format,new DecimalFormat("#0.00").format(new BigDecimal(TextUtils.isEmpty(bean.totalPrice)?"0":bean.totalPrice)));
            // The same formatted price appears in both parts of the span: after the first label on
            // its own line, and again after the total label.
            mTotalMoney.setText(new SpanUtils().append(getString(R.string.shop_cart_payment_all)).setFontSize(15,true).appendLine(priceString).setFontSize(15,true).setBold().append(getString(R.string.shop_cart_payment_total)).append(priceString).create());

            // Data is replaced before isAllSelected runs, because that method reads the adapter's
            // current rows.
            cartAdapter.setNewData(bean.list);
            mStateManager.showContent();
            mTopCheckAll.setChecked(isAllSelected());
            mCheckAll.setChecked(isAllSelected());
        }
    }

    /**设置编辑状态*/
    private void updateEditMode(boolean isEdit) {
        mPayInfoLayout.setVisibility(isEdit? View.GONE:View.VISIBLE);
        mControlLayout.setVisibility(isEdit? View.VISIBLE:View.GONE);
        mEditBtn.setText(isEdit?R.string.event_complete:R.string.event_modify);
    }

    /**判断全部选中*/
    private boolean isAllSelected() {
        if (cartAdapter == null || cartAdapter.getData().size() == 0) {
            return false;
        }
        for (CommonMultiItemBean multiItem :  cartAdapter.getData()) {
            int itemType = multiItem.getItemType();
            if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                //商品正常销售，才判断是否选中
                if(itemBean.state ==1){
                    if (!itemBean.selected) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**判断是否有选择的加入购物车*/
    private boolean hasSelectedItems() {
        if (cartAdapter == null ) {
            return false;
        }
        for (CommonMultiItemBean multiItem :  cartAdapter.getData()) {
            int itemType = multiItem.getItemType();
            if (itemType == 2) {
                CartItemBean itemBean = (CartItemBean) multiItem.data;
                //商品正常销售，才判断是否选中
                if(itemBean.state ==1){
                    if (itemBean.selected) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**列表数据状态选中/取消选中*/
    private void setAllSelected(boolean isSelected) {
        if (cartAdapter != null) {
            for (CommonMultiItemBean multiItem :  cartAdapter.getData()) {
                int itemType = multiItem.getItemType();
                if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                    //商品正常销售，才设置选中状态
                    if(itemBean.state ==1){
                        itemBean.selected = isSelected;
                    }
                }
            }
            cartAdapter.notifyDataSetChanged();
            mPresenter.getCartList(getSelectedCartIds(),selectedCartIds,null);
        }
    }

    /**获取被选中的购物车Ids，需处于正常销售状态*/
    private String getSelectedCartIds(){
        selectedCartIds.clear();
        String selectedIds = null;
        List<Integer> cartIds = new ArrayList<>();
        if (cartAdapter != null) {
            for (CommonMultiItemBean multiItem : cartAdapter.getData()) {
                int itemType = multiItem.getItemType();
                if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                    //商品正常销售，才记录选中的CartID
                    if(itemBean.state ==1){
                        if (itemBean.selected) {
                            selectedCartIds.put(itemBean.cartId,itemBean.cartId);
                            cartIds.add(itemBean.cartId);
                        }
                    }
                }
            }

            if(cartIds.size() > 0){
                selectedIds = TextUtils.join(",",cartIds);
            }
        }

        return selectedIds;
    }

    /**获取被选中的购物车Ids，需处于正常销售状态*/
    private List<Integer> getSelectedCartIdList(){
        List<Integer> cartIds = new ArrayList<>();
        if (cartAdapter != null) {
            for (CommonMultiItemBean multiItem : cartAdapter.getData()) {
                int itemType = multiItem.getItemType();
                if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                    //商品正常销售，才记录选中的CartID
                    if(itemBean.state ==1){
                        if (itemBean.selected) {
                            cartIds.add(itemBean.cartId);
                        }
                    }
                }
            }
        } else {
            cartIds = null;
        }
        return cartIds;
    }

    /**获取被选中的商品ids，需处于正常销售状态*/
    private List<String> getSelectedGoodsIds(){
        List<String> goodsIds = new ArrayList<>();
        if (cartAdapter != null) {
            for (CommonMultiItemBean multiItem : cartAdapter.getData()) {
                int itemType = multiItem.getItemType();
                if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                    //商品正常销售，才记录选中的CartID
                    if(itemBean.state ==1){
                        if (itemBean.selected) {
                            selectedCartIds.put(itemBean.cartId,itemBean.cartId);
                            goodsIds.add(itemBean.goodsId);
                        }
                    }
                }
            }
        } else {
            goodsIds = null;
        }
        return goodsIds;
    }

    /**获取将要生成结算订单所需的参数*/
    private List<ApiOrderConfirmGoodsItem> getOrderGoodsItems(){

        List<ApiOrderConfirmGoodsItem> confirmGoodsItemList = new ArrayList<>();
        if (cartAdapter != null) {
            for (CommonMultiItemBean multiItem : cartAdapter.getData()) {
                int itemType = multiItem.getItemType();
                if (itemType == 2) {
                    CartItemBean itemBean = (CartItemBean) multiItem.data;
                    //商品正常销售，才记录选中的商品
                    if(itemBean.state ==1){
                        if (itemBean.selected) {
                            confirmGoodsItemList.add(
                                    new ApiOrderConfirmGoodsItem(
                                            itemBean.skuId,
                                            itemBean.promotionType,
                                            itemBean.promotionId,
                                            itemBean.num));
                        }
                    }
                }
            }
        } else {
            confirmGoodsItemList = null;
        }
        return confirmGoodsItemList;
    }

    /**
     * Called after a quantity change; reloads while keeping the current selection.
     */
    @Override
    public void updateSuccess() {
        mPresenter.getCartList(getSelectedCartIds(),selectedCartIds,null);
    }

    @Override
    public void collectSuccess() {
        ToastUtils.showToast(getString(R.string.shop_cart_add_to_collect_success));
    }

    /**
     * The toast appears only while the fragment is resumed. The reload passes no selection, so any
     * rows that remain come back in whatever selected state the presenter gives them.
     */
    @Override
    public void deleteSuccess() {
        if(isResumed()){
            ToastUtils.showToast(getString(R.string.shop_cart_delete_success));
        }
        mPresenter.getCartList(null,null,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes goodsSkuMap, which is non-null only before the first list arrives; that is how
        // the launch event's goods reach the first load.
        mPresenter.getCartList(getSelectedCartIds(), selectedCartIds, goodsSkuMap);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again the list reloads with the current selection and no sku
        // map.
        if(!hidden){
            mPresenter.getCartList(getSelectedCartIds(), selectedCartIds, null);
        }
    }

    @Override
    public void setOrderConfirmInfo(ShopOrderConfirmInfoBean bean) {
        ShopOrderConfirmActivity.start(mContext,bean,null);
    }

    /**
     * After an order is created, the rows still selected are deleted from the cart; when none are
     * selected, a toast is shown only if the fragment is visible.
     */
    @Override
    public void orderAddSuccess() {
        if(hasSelectedItems()){
            mPresenter.deleteCartList(getSelectedCartIdList());
        }else{
            if(!isHidden()){
                ToastUtils.showToast(getString(R.string.shop_cart_delete_empty));
            }
        }
    }

}
