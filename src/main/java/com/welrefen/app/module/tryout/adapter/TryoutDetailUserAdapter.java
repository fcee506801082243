/*
 * Shows a row of round user avatars sized so that a fixed number of columns fit the screen, and
 * never shows more than that many users. The column count defaults to five.
 */
package com.welrefen.app.module.tryout.adapter;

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

public class TryoutDetailUserAdapter extends BaseQuickAdapter<UserItemBean,BaseViewHolder> {
    private final static int DEFAULT_COLUMN_COUNT = 5;
    /**
     * Avatar edge in pixels, computed on the first bind and reused; 0 means not yet computed.
     */
    private int itemSize = 0;
    private int columnCount;

    public TryoutDetailUserAdapter(List<UserItemBean> data, int columnCount) {
        super(R.layout.item_note_detail_user_image, data);
        this.columnCount = columnCount;
    }

    public TryoutDetailUserAdapter(List<UserItemBean> data) {
        // Defaults to five columns.
        this(data,DEFAULT_COLUMN_COUNT);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        if (item != null){
            if (itemSize == 0){
                // Leaves a 12 dp gap around every column: 1080 px at density 3 with 5 columns
                // gives 12 * 6 = 72 dp = 216 px, and (1080 - 216) / 5 = 172 px after integer
                // division.
                itemSize = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext,12 * (columnCount + 1)))/columnCount;
            }
            ImageView img = helper.getView(R.id.image);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            img.setLayoutParams(layoutParams);

            ImageLoader loader = new ImageLoader.Builder()
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .url(item.photo)
                    .imgView(img).build();
            // A radius of half the edge makes each square avatar a circle.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext,loader,itemSize/2);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at columnCount: with 5 columns, 8 users show 5, while 3 users fall
        // through to the base count.
        return getData().size() > columnCount ? columnCount : super.getItemCount();
    }
}
