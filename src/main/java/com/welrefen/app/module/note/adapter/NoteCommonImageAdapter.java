/*
 * Shows a post's pictures as tiles inside the post row. There is either one large tile (single
 * mode, used for video) or up to maxDisplayCount tiles. When there are more pictures than tiles,
 * the last tile shows the total count. Tile sizes come from the screen width and are computed on
 * the first bind.
 */
package com.welrefen.app.module.note.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 九宫格/大图
 *
 */
public class NoteCommonImageAdapter extends BaseQuickAdapter<NoteImageItemBean, BaseViewHolder> {

    /**
     * 默认最多3张
     */
    private static final int DEFAULT_MAX_COUNT = 3;

    /**
     * Width for a lone picture outside single mode: two grid columns plus one 6dp gap.
     */
    private int doubleImageWidth = 0;
    private int fullWidth = 0;
    // 九宫格单个item宽度
    private int gridItemWidth = 0;
    /**
     * Corner radius in pixels, taken from note_image_radius.
     */
    private int cornerRadius = 0;

    /**
     * When true, at most one tile is shown at full width and the video icon is visible.
     */
    private boolean singleImage = false;
    /**
     * The most tiles shown; it must be at least 1 for getItemCount and the count badge to make
     * sense.
     */
    private int maxDisplayCount = DEFAULT_MAX_COUNT;

    public NoteCommonImageAdapter(List<NoteImageItemBean> data, boolean isSingle, int maxDisplayCount) {
        super(R.layout.item_note_square_image, data);

        singleImage = isSingle;
        this.maxDisplayCount = maxDisplayCount;
    }

    public NoteCommonImageAdapter(List<NoteImageItemBean> data, boolean isSingle) {
        this(data, isSingle, DEFAULT_MAX_COUNT);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteImageItemBean item) {
        // gridItemWidth is 0 only before the first bind, so all four sizes are computed together
        // once.
        if (gridItemWidth == 0) {
            // Screen width minus 24dp of padding. E.g. at 1080px and 3x density: 1080 − 72 = 1008.
            fullWidth = DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 24);
            // 九宫格
            gridItemWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 36)) / 3;
            // E.g. 324 * 2 + 18 = 666, so a lone picture spans about two grid columns.
            doubleImageWidth = gridItemWidth * 2 + DisplayUtil.dip2px(mContext, 6);
            cornerRadius = mContext.getResources().getDimensionPixelSize(R.dimen.note_image_radius);
        }

        final ImageView ivImage = helper.getView(R.id.image);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivImage.getLayoutParams();

        if (singleImage) {
            layoutParams.width = fullWidth;
            // Single tiles use a 3:2 aspect ratio. E.g. 1008 × 672.
            layoutParams.height = fullWidth * 2 / 3;
        } else {
            // Two or more pictures give square grid tiles; exactly one gives a 3:2 tile of
            // doubleImageWidth, e.g. 666 × 444.
            boolean isGrid = getData().size() > 1;
            layoutParams.width = isGrid ? gridItemWidth : doubleImageWidth;
            layoutParams.height = isGrid ? gridItemWidth : doubleImageWidth * 2 / 3;
        }
        // setGone shows the video icon only in single mode and hides it otherwise.
        helper.setGone(R.id.video_icon, singleImage);
        ivImage.setLayoutParams(layoutParams);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.small).imgView(ivImage).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, cornerRadius);

        TextView tvCount = helper.getView(R.id.count_name);
        // 判断是第几个
        if (helper.getAdapterPosition() == maxDisplayCount - 1 && getData().size() > maxDisplayCount) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(getData().size()));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (singleImage) {
            // Single mode shows 1 tile when there are several pictures; otherwise it falls back to
            // the base count.
            count = getData().size() > 1 ? 1 : super.getItemCount();
        } else {
            // Caps the tile count at maxDisplayCount, e.g. 5 pictures with max 3 gives 3 tiles.
            count = getData().size() > maxDisplayCount ? maxDisplayCount : super.getItemCount();
        }
        return count;
    }

}
