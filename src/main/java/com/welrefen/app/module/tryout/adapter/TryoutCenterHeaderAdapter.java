/*
 * Shows try-out report cards in a header strip, each card forced to four fifths of the screen
 * width. The width is computed once and reused, and each card gets a thumbnail, title, content and
 * a read/comment count line.
 */
package com.welrefen.app.module.tryout.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class TryoutCenterHeaderAdapter extends BaseQuickAdapter<TryoutReportItemBean,BaseViewHolder> {
    /**
     * Card width in pixels, cached after the first bind; 0 means not yet computed.
     */
    private int itemWidth;

    public TryoutCenterHeaderAdapter(List<TryoutReportItemBean> data) {
        super(R.layout.item_user_tryout_center_header,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryoutReportItemBean item) {
        if (item != null){
            if (itemWidth == 0){
                // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
                // 1080 * 4 = 4320, / 5 = 864 px.
                itemWidth = DisplayUtil.getDisplayWidthPixels(mContext) * 4/5;
            }
            // Width is reapplied on every bind because the card's layout width is overridden in
            // code instead of being fixed by the layout.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            helper.itemView.setLayoutParams(layoutParams);

            ImageLoader loader = new ImageLoader.Builder()
                    .url(item.thumb)
                    .imgView((ImageView) helper.getView(R.id.image)).build();
            ImageLoaderUtil.getInstance().loadImage(mContext,loader);
            // The count line passes two arguments to one format string, read first and comment
            // second.
            helper.setText(R.id.text_title,item.title)
                    .setText(R.id.text_content,item.content)
                    .setText(R.id.count,mContext.getString(R.string.tryout_read_count_format,item.read,item.comment));
        }
    }
}
