/*
 * Shows up to seven users in the post details header as a row of equal-size round avatars. When
 * the list holds at least seven entries, the seventh slot shows a gray circle with the total count
 * instead of an avatar. The total is passed in the constructor and can be replaced with
 * setTotalCount.
 */
package com.welrefen.app.module.note.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 详情 - 点赞用户列表 头像列表
 */
public class NoteDetailHeaderUserAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    /**
     * Both the number of slots and the divisor for the slot width.
     */
    public static final int MAX_DISPLAY_COUNT = 7;
    private int itemSize = 0;

    /**
     * Number shown in the last slot; it is independent of the list's size.
     */
    private int totalCount = 0;

    public NoteDetailHeaderUserAdapter(List<UserItemBean> data, int count) {
        super(R.layout.item_note_detail_user_image, data);
        totalCount = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        // Null entries leave the recycled view as it was.
        if (item == null) {
            return;
        }
        if (itemSize == 0) {
            // Computed once. E.g. 1080px at 3x: (1080 − 288) / 7 = 113px per avatar.
            itemSize = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 96)) / MAX_DISPLAY_COUNT;
        }

        final ImageView ivImage = helper.getView(R.id.image);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        ivImage.setLayoutParams(layoutParams);

        // Position 6 is the last slot, and it only exists when there are seven or more entries.
        boolean bShowCount = helper.getAdapterPosition() == MAX_DISPLAY_COUNT - 1;

        if (bShowCount) {
            ivImage.setImageResource(R.drawable.bg_note_detail_user_avatar_gray);
        } else {
            ImageLoader imageLoader = new ImageLoader.Builder().placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).url(item.photo).imgView(ivImage).build();
            // Half the slot size is handed to loadRoundedImage.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, itemSize / 2);
        }

        // Other slots get null text, which clears any count left from a recycled view.
        helper.setText(R.id.count_name, bShowCount ? String.valueOf(totalCount) : null);
    }

    @Override
    public int getItemCount() {
        // Caps the row at seven slots; with fewer entries, the base count is used.
        return getData().size() > MAX_DISPLAY_COUNT ? MAX_DISPLAY_COUNT : super.getItemCount();
    }

    public void setTotalCount(int totalCount) {
        // Changes only the stored number; rows already on screen show the new value after they are
        // bound again.
        this.totalCount = totalCount;
    }
}
