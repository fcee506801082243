/*
 * Shows each category group as a row holding its own nested RecyclerView of subcategories. Each
 * bind builds a fresh inner adapter from the group's list and forwards clicks on its items to the
 * single OnCustomItemClickListener set on this outer adapter.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductCateListBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.List;

public class ShopCateIndexContentAdapter extends BaseQuickAdapter<ProductCateListBean, BaseViewHolder> {

    /**
     * The listener is read through the getter at click time, so one set after rows are bound still
     * receives clicks.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public ShopCateIndexContentAdapter(List<ProductCateListBean> data) {
        super(R.layout.item_shop_cate_index_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCateListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ShopCateIndexContentItemAdapter adapter = new ShopCateIndexContentItemAdapter(item.list);
        RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 3);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getOnCustomItemClickListener() != null) {
                    // The adapter and position passed on are the inner ones, and -1 fills the
                    // fourth argument, so the receiver cannot learn the outer group position from
                    // this call.
                    getOnCustomItemClickListener().onItemClick(adapter, view, position, -1);
                }
            }
        });
    }

    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return onCustomItemClickListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
