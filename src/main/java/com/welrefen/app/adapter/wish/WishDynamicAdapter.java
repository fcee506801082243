/*
 * Binds a dynamic feed of two row types, headers and content entries, each with its own layout.
 * `convert` branches on the holder's view type. Headers set only a title. Content rows set text, a
 * formatted time, and a dot image that marks one position as new.
 */
package com.welrefen.app.adapter.wish;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.wish.DynamicItemBean;
import com.welrefen.app.util.NoteTimeUtils;

import java.util.List;

/**
 * 我的动态adapter
 */

public class WishDynamicAdapter extends BaseMultiItemQuickAdapter<DynamicItemBean, BaseViewHolder> {


    public WishDynamicAdapter(@Nullable List<DynamicItemBean> data) {
        super(data);

        // Type 1 maps to the header layout and type 0 to the content layout. The view types used
        // in `convert` must match these values.
        addItemType(1, R.layout.item_wish_dynamic_header);
        addItemType(0, R.layout.item_wish_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicItemBean item) {
        switch (helper.getItemViewType()) {
            case 0://内容
                helper.setText(R.id.user_id, item.text);
                // The `1000L` literal keeps the seconds-to-milliseconds multiplication in long
                // arithmetic.
                helper.setText(R.id.txt_state, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
                // Only the row at adapter position 1 gets the new-style dot; every other content
                // row is reset to the plain dot, so recycled views do not keep the new marker.
                if (helper.getAdapterPosition() == 1) {
                    helper.setImageResource(R.id.dot_image, R.drawable.ic_my_dynamic_dot_new);
                } else {
                    helper.setImageResource(R.id.dot_image, R.drawable.ic_my_dynamic_dot);
                }

                break;
            case 1://头
                helper.setText(R.id.title, item.text);
                break;
        }

    }
}
