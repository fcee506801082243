/*
 * Binds each subject entry to a row with a tinted title, a "see all" child click target, a
 * thumbnail and a nested horizontal list of that entry's goods. Each bind builds a fresh inner
 * adapter over the entry's goods list. Clicks inside the inner list are passed on to the custom
 * listener held in this adapter, which is read only at click time, so it may be set before or
 * after rows are bound.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ShopSubjectIndexListAdapter extends BaseQuickAdapter<ShopSubjectItemBean, BaseViewHolder> {

    /**
     * Stays null until setOnCustomItemClickListener is called, and inner-list clicks are dropped
     * while it is null.
     */
    private OnCustomItemClickListener customItemClickListener;

    public ShopSubjectIndexListAdapter(List<ShopSubjectItemBean> data) {
        super(R.layout.item_shop_subject_index_special_field, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSubjectItemBean item) {
        // The two ternaries select the same color for a given row: an even position such as 0 uses
        // color one for both title and "see all", and an odd position such as 1 uses color two for
        // both. addOnClickListener reports "see all" taps through the adapter's item child click
        // listener, not its item click listener.
        helper.setText(R.id.title, item.title)
                .addOnClickListener(R.id.see_all)
                .setTextColor(R.id.title, mContext.getResources().getColor(
                        helper.getAdapterPosition() % 2 == 0 ? R.color.shop_special_field_color_one : R.color.shop_special_field_color_two))
                .setTextColor(R.id.see_all, mContext.getResources().getColor(
                        helper.getAdapterPosition() % 2 != 0 ? R.color.shop_special_field_color_two : R.color.shop_special_field_color_one));
        ImageView image = helper.getView(R.id.image);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.thumb, image);
        ShopHomeSpecialAdapter adapter = new ShopHomeSpecialAdapter(item.goodsList);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Without this, the inner horizontal list would take part in nested scrolling with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked on every click, not at bind time, so a listener set later still receives
                // clicks from rows already shown.
                if (getOnCustomItemClickListener() != null) {
                    // 5 marks a click from the subject list
                    getOnCustomItemClickListener().onItemClick(adapter, view, position, 5);
                }
            }
        });
    }

    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return customItemClickListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.customItemClickListener = onCustomItemClickListener;
    }
}
