/*
 * Lays out hot-topic cards in a horizontal list at a fixed size taken from the screen width. Each
 * card gets its title, note count, rounded thumbnail and colored mask. Size and spacing are
 * computed in pixels on the first bind and cached in fields for every later card.
 */
package com.welrefen.app.module.note.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 热门话题
 */

public class NoteSquareHotTopicAdapter extends BaseQuickAdapter<NoteTopicItemBean, BaseViewHolder> {
    /**
     * Card width in pixels; 0 means the sizes have not been computed yet.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemSpacing = 0;
    private int edgePadding = 0;

    public NoteSquareHotTopicAdapter(List<NoteTopicItemBean> data) {
        super(R.layout.item_note_square_hot_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteTopicItemBean item) {
        // Runs once, on the first bind; later screen-width changes do not resize the cards.
        if (itemWidth == 0) {
            int width = DisplayUtil.getDisplayWidthPixels(mContext);
            itemSpacing = DisplayUtil.dip2px(mContext, 3);
            edgePadding = DisplayUtil.dip2px(mContext, 12);
            // Takes the screen width minus one edge padding and six item spacings, times 2/7, so
            // about three and a half cards fit across. At 1080px and density 3: spacing 9, edge
            // 36, (1080-36-54)*2/7 = 282 width and 282*3/5 = 169 height.
            itemWidth = (width - edgePadding - (itemSpacing * 2) * 3) * 2 / 7;
            itemHeight = itemWidth * 3 / 5;
        }

        //控制子itemView
        ConstraintLayout itemLayout = helper.getView(R.id.item_layout);
        // The cast needs item_layout's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        itemLayout.setLayoutParams(params);

        ImageView thumbImageView = helper.getView(R.id.cate_img);
        helper.setText(R.id.title, item.topic_name)
                .setText(R.id.note_count, mContext.getString(R.string.note_topic_category_count_format, item.notes_count));
        // The first card gets the edge padding on its left and the last card on its right, while
        // inner cards use spacing on both sides. A one-item list takes the first branch only.
        if (helper.getAdapterPosition() == 0)
            helper.itemView.setPadding(edgePadding, 0, itemSpacing, 0);
        else if (helper.getAdapterPosition() == mData.size() - 1)
            helper.itemView.setPadding(itemSpacing, 0, edgePadding, 0);
        else
            helper.itemView.setPadding(itemSpacing, 0, itemSpacing, 0);
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, item.thumb, thumbImageView, DisplayUtil.dip2px(mContext, 4));

        // Mask colors cycle every four positions: position 5 gives 5 % 4 = 1, which is pink.
        switch (helper.getAdapterPosition() % 4) {
            case 0:
                helper.getView(R.id.cate_mask).setBackgroundResource(R.drawable.bg_note_topic_item_mask_red);
                break;
            case 1:
                helper.getView(R.id.cate_mask).setBackgroundResource(R.drawable.bg_note_topic_item_mask_pink);
                break;
            case 2:
                helper.getView(R.id.cate_mask).setBackgroundResource(R.drawable.bg_note_topic_item_mask_orange);
                break;
            case 3:
                helper.getView(R.id.cate_mask).setBackgroundResource(R.drawable.bg_note_topic_item_mask_purple);
                break;
        }
    }
}
