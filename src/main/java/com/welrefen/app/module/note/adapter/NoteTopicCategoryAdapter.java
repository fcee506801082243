/*
 * Shows topic categories as a list that mixes section headers (type 1) and category cards (type
 * 0). A card gets a rounded thumbnail, a title, a note count, padding that alternates with
 * position, and one of four tinted masks picked by item.index. A header shows a title and hides
 * its top spacer only when it is first in the list.
 */
package com.welrefen.app.module.note.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 话题-分类
 */

public class NoteTopicCategoryAdapter extends BaseMultiItemQuickAdapter<NoteTopicItemBean, BaseViewHolder> {

    public NoteTopicCategoryAdapter(@Nullable List<NoteTopicItemBean> data) {
        super(data);

        // BaseMultiItemQuickAdapter picks the layout by the item's type, so each NoteTopicItemBean
        // must report 1 for a header or 0 for a card. convert switches on the same two values.
        addItemType(1, R.layout.adapter_note_topic_category_header);
        addItemType(0, R.layout.adapter_note_topic_category_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoteTopicItemBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView imageView = helper.getView(R.id.cate_img);
                helper.setText(R.id.title, item.topic_name)
                        .setText(R.id.note_count, mContext.getString(R.string.note_topic_category_count_format, item.notes_count));

                // Parity uses the adapter position, which counts headers too. Even positions get
                // 12 dp on the right and 4 dp on the other sides; odd positions get 12 dp on the
                // left.
                if (helper.getAdapterPosition() % 2 == 0) {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 4),
                            DisplayUtil.dip2px(mContext, 4),
                            DisplayUtil.dip2px(mContext, 12),
                            DisplayUtil.dip2px(mContext, 4));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12),
                            DisplayUtil.dip2px(mContext, 4),
                            DisplayUtil.dip2px(mContext, 4),
                            DisplayUtil.dip2px(mContext, 4));
                }

                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, item.thumb, imageView, DisplayUtil.dip2px(mContext, 4));

                View cateMask = helper.getView(R.id.cate_mask);
                // The remainder cycles four mask colours: index 5 gives 1 and the pink mask, and
                // index 8 gives 0 and red. A negative index gives a negative remainder, matches no
                // case, and leaves the mask's previous background.
                switch (item.index % 4) {
                    case 0:
                        cateMask.setBackgroundResource(R.drawable.bg_note_topic_item_mask_red);
                        break;
                    case 1:
                        cateMask.setBackgroundResource(R.drawable.bg_note_topic_item_mask_pink);
                        break;
                    case 2:
                        cateMask.setBackgroundResource(R.drawable.bg_note_topic_item_mask_orange);
                        break;
                    case 3:
                        cateMask.setBackgroundResource(R.drawable.bg_note_topic_item_mask_purple);
                        break;
                }

                break;
            case 1:
                View spaceView = helper.getView(R.id.spacing_view);
                // The spacer sets a header apart from the cards above it, so it is hidden only for
                // a header at position 0.
                spaceView.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.title, item.topic_name);
                break;
        }
    }
}
