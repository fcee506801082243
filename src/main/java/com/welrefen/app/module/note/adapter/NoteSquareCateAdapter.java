/*
 * Shows a grid of note categories and highlights the single one whose cat_id equals the selected
 * id with white text and the selected background.
 */
package com.welrefen.app.module.note.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.note.NoteCategoryItemBean;

import java.util.List;

/**
 * 分类
 */

public class NoteSquareCateAdapter extends BaseQuickAdapter<NoteCategoryItemBean, BaseViewHolder> {
    /**
     * Starts at 0, so a category whose cat_id is 0 is highlighted before any selection is made.
     */
    private int selectedId = 0;

    public NoteSquareCateAdapter(List<NoteCategoryItemBean> data) {
        super(R.layout.adapter_note_class_item_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteCategoryItemBean item) {
        TextView textView = helper.getView(R.id.cate_name);
        textView.setText(item.cat_name);
        boolean isSelectedCat = selectedId == item.cat_id;
        textView.setTextColor(isSelectedCat ? Color.WHITE : Constants.COLOR_BLACK);
        textView.setBackgroundResource(isSelectedCat ? R.drawable.bg_note_cate_item_selected : R.drawable.bg_note_cate_item_normal);
    }

    /**
     * Rebinds every cell so the old highlight is cleared and the new one is drawn in one pass.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
