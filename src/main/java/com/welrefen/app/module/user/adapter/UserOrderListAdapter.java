/*
 * Binds each order card in the user's order list: order number, an amount line with shipping, a
 * status label and up to four action buttons chosen by orderStatus, plus a nested product list
 * driven by a new UserOrderListProductAdapter on each bind. Taps on a product, and finger lifts on
 * the idle inner list, become a click on the whole card. Child clicks inside a product, such as
 * its service button, go to the OnCustomItemChildClickListener with both the product position and
 * the card's adapter position. The card's own buttons go through the regular child-click listener.
 */
package com.welrefen.app.module.user.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.model.bean.user.UserOrderItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemChildClickListener;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListAdapter extends BaseQuickAdapter<UserOrderItemBean, BaseViewHolder> {

    /**
     * Optional. It is read when a click happens rather than at bind time, so it can be set after
     * rows are bound; while it is null, product child clicks are dropped.
     */
    private OnCustomItemChildClickListener customItemChildClickListener;

    public UserOrderListAdapter(List<UserOrderItemBean> data) {
        super(R.layout.item_user_order_list, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder helper, UserOrderItemBean item) {
        // Every bind first resets the buttons: red and gray shown, other and code hidden, divider
        // line shown. Because holders are reused, the status switch below only changes what
        // differs from this default. The amount format receives order money and then shipping
        // money, each falling back to 0.00 when empty.
        helper.setText(R.id.order_sn, mContext.getString(R.string.integral_order_sn, item.orderNo))
                .setText(R.id.order_amount, mContext.getString(
                        R.string.user_order_amount_format,
                        TextUtils.isEmpty(item.orderMoney) ? "0.00" : item.orderMoney,
                        TextUtils.isEmpty(item.shippingMoney) ? "0.00" : item.shippingMoney
                ))
                .addOnClickListener(R.id.red_btn)
                .addOnClickListener(R.id.gray_btn)
                .addOnClickListener(R.id.other_btn)
                .addOnClickListener(R.id.code_btn)
                .setGone(R.id.red_btn, true)
                .setGone(R.id.gray_btn, true)
                .setGone(R.id.other_btn, false)
                .setGone(R.id.code_btn, false)
                .setGone(R.id.line, true);
        final RecyclerView goodsListView = helper.getView(R.id.goods_list);
        goodsListView.setNestedScrollingEnabled(false);
        // A finger lift on the inner list that did not scroll it is forwarded as a click on the
        // whole order row. Returning false lets the inner list still handle the touch.
        goodsListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && goodsListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    helper.itemView.performClick();
                }
                return false;
            }
        });
        // One size test picks both the layout call and, in buildMultiItems, the view type. More
        // than one product gives type 1 items with initRecyclerViewH; exactly one gives a type 0
        // item with initRecyclerViewV.
        UserOrderListProductAdapter adapter = new UserOrderListProductAdapter(buildMultiItems(item.orderGoodsInfo));
        if (item.orderGoodsInfo.size() > 1) {
            RecyclerViewHelper.initRecyclerViewH(mContext, goodsListView, adapter);
        } else {
            RecyclerViewHelper.initRecyclerViewV(mContext, goodsListView, adapter);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                helper.itemView.performClick();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (getCustomItemChildClickListener() != null) {
                    // getAdapterPosition is read when the click happens, so it gives the card's
                    // current position in this list rather than its position at bind time.
                    getCustomItemChildClickListener().onItemChildClick(adapter, view, position, helper.getAdapterPosition());
                }
            }
        });

        // Requires at least one product, because an empty orderGoodsInfo makes get(0) throw. Only
        // this first product's promotionType decides whether the buy-again button is shown.
        ShopOrderProductItemBean itemBean = item.orderGoodsInfo.get(0);
        TextView stateNameView = helper.getView(R.id.state_name);
        // Example for status 1 with promotionType 3 and shippingType 2: red is hidden, the line is
        // invisible but keeps its space because setVisible is used, gray is hidden, other stays
        // hidden from the reset, and code is shown. Statuses not listed keep the reset visibility
        // and whatever button texts the view already holds.
        switch (item.orderStatus) {
            case 0:
                stateNameView.setText(R.string.user_order_state_wait_pay);
                helper.setText(R.id.red_btn, R.string.user_order_pay)
                        .setText(R.id.gray_btn, R.string.user_order_cancel);
                break;
            case 1:
                stateNameView.setText(R.string.user_order_state_already_pay);
                helper.setText(R.id.red_btn, R.string.user_order_buy)
                        .setGone(R.id.red_btn, itemBean.promotionType == 0)
                        .setVisible(R.id.line, itemBean.promotionType == 0)
                        .setGone(R.id.gray_btn, false)
                        .setGone(R.id.code_btn, item.shippingType == 2);
                break;
            case 2:
                stateNameView.setText(R.string.user_order_state_to_be_receipted);
                helper.setText(R.id.red_btn, R.string.user_order_confirm)
                        .setText(R.id.gray_btn, R.string.user_order_logistic)
                        .setGone(R.id.code_btn, item.shippingType == 2);
                break;
            case 4:
                stateNameView.setText(R.string.user_order_state_complete);
                helper.setText(R.id.red_btn, R.string.user_order_buy)
                        .setGone(R.id.red_btn, itemBean.promotionType == 0)
                        .setText(R.id.gray_btn, R.string.user_order_logistic)
                        .setGone(R.id.other_btn, true)
                        .setGone(R.id.code_btn, item.shippingType == 2)
                        .setText(R.id.other_btn, R.string.user_order_delete);
                break;
            case 5:
                stateNameView.setText(R.string.user_order_state_close);
                helper.setText(R.id.red_btn, R.string.user_order_buy)
                        .setGone(R.id.red_btn, itemBean.promotionType == 0)
                        .setText(R.id.gray_btn, R.string.user_order_delete);
                break;
        }
    }

    /**
     * Gives every product in the list the same view type: 1 when there are two or more products,
     * otherwise 0. An empty list yields an empty result.
     */
    private List<CommonMultiItemBean<ShopOrderProductItemBean>> buildMultiItems(List<ShopOrderProductItemBean> data) {
        List<CommonMultiItemBean<ShopOrderProductItemBean>> datas = new ArrayList<>(data.size());
        for (ShopOrderProductItemBean itemBean : data) {
            datas.add(new CommonMultiItemBean<>(data.size() > 1 ? 1 : 0, itemBean));
        }
        return datas;
    }

    OnCustomItemChildClickListener getCustomItemChildClickListener() {
        return customItemChildClickListener;
    }

    public void setOnCustomItemChildClickListener(OnCustomItemChildClickListener customItemChildClickListener) {
        this.customItemChildClickListener = customItemChildClickListener;
    }
}
