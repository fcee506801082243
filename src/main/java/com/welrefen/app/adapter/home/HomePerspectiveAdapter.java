/*
 * Binds video items to a card with a title, category name, short description, cover picture and
 * rounded category logo. The cover height is computed once from the screen width and cached in one
 * LayoutParams object that every bound cover reuses. Both images are loaded through
 * ImageLoaderUtil with an ImageLoader made by its builder.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.VideoItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomePerspectiveAdapter extends BaseQuickAdapter<VideoItemModel, BaseViewHolder> {

    /**
     * Set on the first bind and then shared by every row's cover ImageView. The cast below
     * requires the cover's parent to be a LinearLayout.
     */
    private LinearLayout.LayoutParams imageLayoutParams;

    public HomePerspectiveAdapter(List<VideoItemModel> data) {
        super(R.layout.adapter_home_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemModel item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.cate_name, item.category_title)
                .setText(R.id.content, item.short_desc);

        ImageView imageView = helper.getView(R.id.image);

        RoundedImageView avatarImageView = helper.getView(R.id.avatar);

        // 图片高度按半屏宽度 16:9 计算，只计算一次
        if (imageLayoutParams == null) {
            // The math stays integer until the division by 16f. With a 1080px screen and
            // dip2px(32) returning 96: (1080 - 96) / 2 = 492, times 9 = 4428, divided by 16f =
            // 276.75, truncated to 276px.
            int imageHeight = (int) (((DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 32.0F)) / 2 * 9 / 16f));
            imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageLayoutParams.height = imageHeight;
        }
        // This runs on every bind, so each recycled cover view gets the cached height and not only
        // the first one.
        imageView.setLayoutParams(imageLayoutParams);

        // 普通的动态图片加载
        ImageLoader imageLoader1 = new ImageLoader.Builder()
                .url(item.picture)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader1);

        ImageLoader imageLoader2 = new ImageLoader.Builder()
                .url(item.category_logo)
                .imgView(avatarImageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader2);
    }
}
