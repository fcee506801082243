/*
 * Shows one row per spec category, each with a flow of option tags, and disables any option that
 * cannot form a known SKU together with the picks in the other categories. Each category's pick
 * lives in its checkId, with -1 meaning none. checkCurrentEnable turns the picks into a key and
 * looks it up in skuMap. A tag click updates checkId, notifies the optional listener and rebinds
 * every row, so all categories recompute their enabled options against the new selection.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSpecCateBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSpecItemBean;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.app.view.flow.TagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShopProductSkuAdapter extends BaseQuickAdapter<DiscoveryProductSpecCateBean, BaseViewHolder> {

    /**
     * Holds the keys built in checkCurrentEnable; this adapter only tests whether a key is present
     * and never reads the values.
     */
    private Map<String, DiscoveryProductSkuItemBean> skuMap;
    /**
     * Scratch field shared by all rows: while a row's tags are built it records the index of the
     * tag whose id equals that row's checkId.
     */
    private int selectedPosition = -1;
    private OnTagClickListener onTagClickListener;

    public ShopProductSkuAdapter(List<DiscoveryProductSpecCateBean> data, Map<String, DiscoveryProductSkuItemBean> skuMap) {
        super(R.layout.item_discovery_product_sku, data);
        this.skuMap = skuMap;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryProductSpecCateBean item) {
        holder.setText(R.id.sku_name, item.specName);
        TagFlowLayout tagLayout = holder.getView(R.id.sku_tag);
        if (item.specList != null) {
            // Reset before each row builds its tags, so a row with no matching checkId does not
            // inherit the previous row's index.
            selectedPosition = -1;
            final TagAdapter adapter = new TagAdapter<DiscoveryProductSpecItemBean>(item.specList) {
                @Override
                public View getView(FlowLayout parent, int position, DiscoveryProductSpecItemBean bean) {
                    return createSkuTagView(parent, position, bean);
                }

                public View createSkuTagView(FlowLayout parent, int position, DiscoveryProductSpecItemBean bean) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_discovery_product_detail_sku, tagLayout, false);
                    textView.setText(bean.specValueName);
                    // The result is stored on the bean so the click handler can ignore disabled
                    // tags without recomputing. The row's own position is passed so that its
                    // current pick is swapped for this candidate.
                    bean.enable = checkCurrentEnable(holder.getAdapterPosition(), bean.specValueId);
                    textView.setEnabled(bean.enable);
                    if (item.checkId == bean.specValueId) {
                        selectedPosition = position;
                    }
                    return textView;
                }
            };
            tagLayout.setAdapter(adapter);
            // Marks the tag found to match checkId while the views were built; -1 marks none.
            adapter.setSelected(selectedPosition);
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(TagView view, int position, FlowLayout parent) {
                    DiscoveryProductSpecItemBean bean = (DiscoveryProductSpecItemBean) adapter.getItem(position);
                    if (bean.enable) {
                        // Clicking the already checked tag clears the category (checkId -1, no
                        // selection); otherwise the clicked value becomes the category's pick.
                        // Clicks on disabled tags change nothing but are still consumed by
                        // returning true.
                        item.checkId = view.isChecked() ? -1 : bean.specValueId;
                        adapter.setSelected(view.isChecked() ? -1 : position);
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick();
                        }
                        // A full rebind is needed because a pick in one category changes which
                        // values are enabled in every other category.
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Tells whether the current picks, with this row's pick replaced by id, form a key present in
     * skuMap. Example: if rows 0 and 2 have picked 12 and 5 and id 7 is tested for row 1, the key
     * is "5;7;12".
     */
    public boolean checkCurrentEnable(int position, int id) {
        boolean result = false;
        SparseIntArray array = getSelectedItem();
        // put overwrites any entry for this row, so the candidate takes the place of the row's own
        // current pick.
        array.put(position, id);
        List<Integer> skuIds = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            Integer skuId = array.valueAt(i);
            // Negative ids are dropped here; getSelectedItem already leaves them out, so this step
            // can only drop a negative candidate.
            if (skuId >= 0) {
                skuIds.add(skuId);
            }
        }
        // Sorting numerically makes the key independent of category order, so a key in skuMap
        // matches only if it lists its ids in ascending order.
        Collections.sort(skuIds);
        String key = TextUtils.join(";", skuIds);
        // A null skuMap leaves every option disabled.
        if (skuMap != null) {
            result = skuMap.containsKey(key);
        }
        return result;
    }

    /**
     * Builds a new map from row index to checkId, holding only the categories whose checkId is
     * zero or greater.
     */
    public SparseIntArray getSelectedItem() {
        SparseIntArray ids = new SparseIntArray();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).checkId >= 0) {
                ids.put(i, getData().get(i).checkId);
            }
        }
        return ids;
    }

    public interface OnTagClickListener {
        void onTagClick();
    }
}
