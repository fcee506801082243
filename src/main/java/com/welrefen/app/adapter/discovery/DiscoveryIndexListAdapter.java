/*
 * Binds discovery index items in one of two row layouts, chosen by each item's type: an image
 * layout with up to three pictures or a video layout with a cover picture. Both types share the
 * title and description text, and each row's top margin depends on its adapter position. Item
 * types map to layouts through addItemType calls in the constructor, so those calls must cover
 * every type the data can report.
 */
package com.welrefen.app.adapter.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.discovery.DiscoveryIndexPreferItemBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class DiscoveryIndexListAdapter extends BaseMultiItemQuickAdapter<DiscoveryIndexPreferItemBean, BaseViewHolder> {
    /**
     * Type values for the item beans. Each one must match a layout registered in the constructor.
     */
    public static final int DISCOVERY_INDEX_IMAGE = 0;//图片
    public static final int DISCOVERY_INDEX_VIDEO = 1;//视频

    /**
     * Each addItemType pairs a type value with a layout, and the base adapter uses the item's
     * reported type to pick which layout to inflate.
     */
    public DiscoveryIndexListAdapter(List<DiscoveryIndexPreferItemBean> data) {
        super(data);
        addItemType(DISCOVERY_INDEX_IMAGE, R.layout.item_discovery_index_image);
        addItemType(DISCOVERY_INDEX_VIDEO, R.layout.item_discovery_index_video);
    }

    /**
     * The margin is set before the text and images so that every bind resets it, because recycled
     * rows may come from another position.
     */
    @Override
    protected void convert(BaseViewHolder holder, DiscoveryIndexPreferItemBean item) {
        // Positions 0 and 1 get no top margin, and later rows get 12dp. For example, position 2
        // gets dip2px(12) pixels of top margin.
        if(holder.getAdapterPosition()<=1){
            setItemMargins(holder.itemView,0, 0, 0, 0);
        }else{
            setItemMargins(holder.itemView,0, DisplayUtil.dip2px(mContext,12.0F), 0, 0);
        }

        holder.setText(R.id.title,item.title).setText(R.id.content,item.desc);

        switch (holder.getItemViewType()){
            // All three image views are cleared first, so an item with fewer than three pictures
            // doesn't show a recycled row's old pictures in its unused slots.
            case DISCOVERY_INDEX_IMAGE:
                ((ImageView) holder.getView(R.id.image_left)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.image_right_top)).setImageDrawable(null);
                ((ImageView) holder.getView(R.id.image_right_bottom)).setImageDrawable(null);
                // Pictures fill the slots in list order: index 0 goes left, 1 top right and 2
                // bottom right. Any pictures beyond the third are ignored.
                if(item.goods_head_pictures != null){
                    if(item.goods_head_pictures.size() > 0){
                        ImageLoaderUtil.getInstance().loadImage(mContext, item.goods_head_pictures.get(0).url, (ImageView) holder.getView(R.id.image_left));
                    }
                    if(item.goods_head_pictures.size() > 1){
                        ImageLoaderUtil.getInstance().loadImage(mContext, item.goods_head_pictures.get(1).url, (ImageView) holder.getView(R.id.image_right_top));
                    }
                    if(item.goods_head_pictures.size() > 2){
                        ImageLoaderUtil.getInstance().loadImage(mContext, item.goods_head_pictures.get(2).url, (ImageView) holder.getView(R.id.image_right_bottom));
                    }
                }
                break;
            // The video layout has one image view and loads the video_picture URL into it.
            case DISCOVERY_INDEX_VIDEO:
                ImageLoaderUtil.getInstance().loadImage(mContext, item.video_picture, (ImageView) holder.getView(R.id.image));
                break;
            default:
                break;
        }
    }

    /**
     * The margins are changed only when the row's layout params support margins, and otherwise the
     * call does nothing. requestLayout makes the new margin take effect on a row that is already
     * laid out.
     */
    private void setItemMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
