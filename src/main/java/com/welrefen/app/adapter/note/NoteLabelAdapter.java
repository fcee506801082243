/*
 * Binds a sectioned grid of selectable labels. Headers show category names, and items are
 * checkable buttons whose state follows selLabelMap, which maps tag id to name. Checking a label
 * adds it to the map, unchecking removes it, and the number of selected labels is capped at 3. The
 * constructor keeps the caller's map object rather than a copy, so the caller sees every change,
 * and getSelLabelMap returns that same map. Item margins come from itemIndex, a counter that
 * convertHead resets and each bound item advances, so it tracks columns only while rows bind in
 * order after their header.
 */
package com.welrefen.app.adapter.note;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.note.NoteLabelItemBean;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class NoteLabelAdapter extends BaseSectionQuickAdapter<NoteLabelItemBean, BaseViewHolder> {

    /**
     * Position of the next item within its section, used to choose column margins. convertHead
     * sets it back to 0.
     */
    private int itemIndex = 0;
    /**
     * Number of columns per row that the margin logic assumes. Nothing in this class reads it from
     * the grid's layout manager.
     */
    private int spanCount = 4;
    /**
     * Labels checked through this adapter. The cap of 3 is checked against selLabelMap, not
     * against this map.
     */
    private HashMap<Integer, String> selectedLabels;
    private HashMap<Integer, String> selLabelMap;

    public NoteLabelAdapter(HashMap<Integer, String> selLabelMap, int layoutResId, int sectionHeadResId, List<NoteLabelItemBean> data) {
        super(layoutResId, sectionHeadResId, data);
        this.selectedLabels = new HashMap<>();
        this.selLabelMap = selLabelMap == null ? new HashMap<Integer, String>() : selLabelMap;
    }

    public HashMap<Integer, String> getSelLabelMap() {
        return selLabelMap;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final NoteLabelItemBean item) {
        // Resets the counter so the first item after a header counts as column 0. If one recycled
        // item is rebound on its own, out of order, it gets whatever count the last bind left.
        itemIndex = 0;
        helper.setText(R.id.cat_name, item.getCat_name());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NoteLabelItemBean item) {
        holder.setText(R.id.tag_name, item.getTag_name());
        holder.setTag(R.id.tag_name, item.getTag_id());
        // This listener is attached before the setChecked calls below, so those calls run it
        // whenever they change a recycled button's state. A label found in selLabelMap is put back
        // unchanged, a label not in it has nothing to remove, and img_tag follows the new state.
        holder.setOnCheckedChangeListener(R.id.tag_name, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The cap of 3 counts selLabelMap, which holds the preselected labels too, bound
                // or not; a label already in it (a preselected one being bound) is not capped.
                // Unchecking a capped label re-enters with b false. That removes nothing, because
                // the tag was never stored, and it hides img_tag.
                if (selLabelMap.size() >= 3 && b && selLabelMap.get(item.getTag_id()) == null) {//最多只能选3个标签
                    ToastUtils.showToast("最多只能选择3个标签");
                    compoundButton.setChecked(false);
                } else {
                    // The tag holds the Integer stored by setTag above; the cast unboxes it.
                    int tag_id = (int) compoundButton.getTag();
                    String labelStr = selectedLabels.get(tag_id);
                    // A label already in selectedLabels is not put again. Both maps receive the
                    // same id and name.
                    if (labelStr == null && b) {
                        selectedLabels.put(tag_id, item.getTag_name());
                        selLabelMap.put(tag_id, item.getTag_name());
                    } else if (!b) {
                        selectedLabels.remove(tag_id);
                        selLabelMap.remove(tag_id);
                    }
                    if (b) {
                        holder.setVisible(R.id.img_tag, true);
                    } else {
                        holder.setVisible(R.id.img_tag, false);
                    }
                }

            }
        });
        // The checked state is set from selLabelMap on every bind, so a recycled button shows this
        // label's state and not the state of the label it showed before.
        if (selLabelMap.get(item.getTag_id()) != null) {
            holder.setChecked(R.id.tag_name, true);
        } else {
            holder.setChecked(R.id.tag_name, false);
        }
        // With spanCount 4, itemIndex 0 gets 12dp on the left and 7dp on the right, indices 1 and
        // 2 get 7dp on both sides, and index 3 gets 7dp on the left and 12dp on the right. Index 4
        // then starts a new row like 0.
        int outmargin = DisplayUtil.dip2px(holder.getConvertView().getContext(), 12);
        int margin = DisplayUtil.dip2px(holder.getConvertView().getContext(), 7);
        // Built from the view's current params so width and height carry over; only the margins
        // are set anew.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.getConvertView().getLayoutParams());
        if (itemIndex % spanCount == 0) {
            layoutParams.setMargins(outmargin, 0, margin, 0);
        } else if (itemIndex % spanCount == spanCount - 1) {
            layoutParams.setMargins(margin, 0, outmargin, 0);
        } else {
            layoutParams.setMargins(margin, 0, margin, 0);
        }
        holder.getConvertView().setLayoutParams(layoutParams);
        itemIndex++;
    }
}
