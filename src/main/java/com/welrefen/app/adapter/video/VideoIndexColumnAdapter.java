/*
 * Binds the home page's horizontal column cards. Each card is sized to a fraction of the screen
 * width, loads the category logo and sets the title and slogan. A one-shot pre-draw listener on
 * the title then decides how many lines the slogan gets, so the two texts share the card's height.
 */
package com.welrefen.app.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoCateItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 栏目
 */
public class VideoIndexColumnAdapter extends BaseQuickAdapter<VideoCateItemBean, BaseViewHolder> {

    public VideoIndexColumnAdapter(List<VideoCateItemBean> data) {
        super(R.layout.item_video_index_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCateItemBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Width is 5/11 of the display in whole pixels: on a 1080 px screen, 1080 * 5 / 11 = 490,
        // so about two cards and part of a third are visible.
        params.width = DisplayUtil.getDisplayWidthPixels(mContext) * 5 / 11;
        helper.itemView.setLayoutParams(params);
        final TextView name = helper.getView(R.id.name);
        final TextView intro = helper.getView(R.id.intro);
        ImageView icon = helper.getView(R.id.icon);
        ImageLoader loader = new ImageLoader.Builder().url(item.category_logo).imgView(icon)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        // The title's line count is known only after layout, so it is checked just before drawing.
        // The listener removes itself so it runs once per bind. Returning false cancels this
        // frame, so the next draw uses the new line count. A wrapped title leaves the slogan one
        // line; a single-line title allows two.
        name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                name.getViewTreeObserver().removeOnPreDrawListener(this);
                if (name.getLineCount() > 1) {
                    intro.setLines(1);
                    intro.setMaxLines(1);
                } else {
                    intro.setLines(2);
                    intro.setMaxLines(2);
                }
                return false;
            }
        });
        name.setText(item.title);
        intro.setText(item.slogan);
    }
}
