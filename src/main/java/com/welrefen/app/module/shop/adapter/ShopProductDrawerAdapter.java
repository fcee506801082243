/*
 * Shows the product filter drawer as titled sections, each with its own three-column grid of
 * options. Taps inside any grid go to one shared OnCustomItemClickListener with source code −1,
 * along with the inner adapter and its position.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductDrawerListBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.List;

public class ShopProductDrawerAdapter extends BaseQuickAdapter<ProductDrawerListBean, BaseViewHolder> {

  /**
   * Receives taps from every section's grid. It may stay null.
   */
  private OnCustomItemClickListener onCustomItemClickListener;

  public ShopProductDrawerAdapter(@Nullable List<ProductDrawerListBean> data) {
    super(R.layout.item_shop_product_drawer, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductDrawerListBean item) {
    helper.setText(R.id.title, item.title);
    RecyclerView recyclerView = helper.getView(R.id.recycler_view);
    // A new inner adapter is built on every bind, so a recycled section always shows the options
    // of the bean now bound.
    ShopProductDrawerItemAdapter adapter = new ShopProductDrawerItemAdapter(item.list);
    RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 3);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getOnCustomItemClickListener() != null) {
          // The listener receives the inner adapter and the position within that section, not this
          // adapter's position.
          getOnCustomItemClickListener().onItemClick(adapter, view, position, -1);
        }
      }
    });
  }

  /**
   * Returns the forwarding target, which may be null.
   */
  public OnCustomItemClickListener getOnCustomItemClickListener() {
    return onCustomItemClickListener;
  }

  /**
   * Can be set at any time, because grid click handlers read it through the getter when a tap
   * happens.
   */
  public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
    this.onCustomItemClickListener = onCustomItemClickListener;
  }
}
