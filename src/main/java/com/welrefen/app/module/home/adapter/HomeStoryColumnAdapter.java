/*
 * Binds column entries into a horizontal strip of cards. Each card gets a width from the screen
 * size, edge margins, and one of three background, title-colour and play-icon styles. The style is
 * chosen by position and repeats every three cards. The title is then set, and a rounded thumbnail
 * is loaded from the URL that OssThumbUtil.getMicroUrl returns for category_logo.
 */
package com.welrefen.app.module.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * Title: 栏目adapter
 */

public class HomeStoryColumnAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public HomeStoryColumnAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_home_story_list_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Integer arithmetic gives 10/23 of the screen width minus dip2px(6). For example, (1080 -
        // 18) * 10 / 23 = 10620 / 23, truncated to 461px. Two cards therefore take a little under
        // the full width, leaving part of the next card visible.
        lp.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 6)) * 10 / 23;
        // The first and last cards get 8 on their outer sides and cards inside the strip get no
        // side margin. Every card gets a bottom margin of 8. All four values are set on every bind
        // so recycled holders do not keep old edge margins.
        lp.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 8 : 0), 0,
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == mData.size()-1 ? 8 : 0),
                DisplayUtil.dip2px(mContext, 8));
        helper.itemView.setLayoutParams(lp);

        // The style depends on position alone, so positions 0, 3 and 6 share style 1, positions 1
        // and 4 share style 2, and positions 2 and 5 share style 3. Each case sets the background,
        // the title colour and the icon together, so a recycled holder never mixes two styles.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                helper.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_1);
                helper.setTextColor(R.id.title, Color.rgb(228, 88, 134))
                        .setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_1);
                break;
            case 1:
                helper.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_2);
                helper.setTextColor(R.id.title, Color.rgb(251, 125, 86))
                        .setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_2);
                break;
            case 2:
                helper.itemView.setBackgroundResource(R.drawable.bg_home_story_list_column_3);
                helper.setTextColor(R.id.title, Color.rgb(57, 176, 165))
                        .setImageResource(R.id.icon, R.drawable.ic_home_story_column_play_3);
                break;
        }
        // The colour set in the switch applies to this text because setTextColor and setText
        // target the same view.
        helper.setText(R.id.title, item.title);

        final ImageView img = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.category_logo))
                .imgView(img).build();

        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader,
                DisplayUtil.dip2px(mContext, 2));
    }
}
