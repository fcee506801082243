/*
 * Binds image-and-text rows in a two-column grid. Each thumbnail gets a fixed column width, and
 * its height is set so the image keeps the item's own width-to-height ratio. The row then loads
 * the thumbnail and fills in the title, view count and support count.
 */
package com.welrefen.app.adapter.home;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.AtlasListModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Info : 图文列表项
 */

public class AtlasListAdapter extends BaseQuickAdapter<AtlasListModel.DataBean.ListBean,BaseViewHolder>{

    /**
     * Column width in pixels. It is computed on the first bind and reused after that; zero means
     * it has not been computed yet.
     */
    private int imageWidth = 0;

    public AtlasListAdapter(List<AtlasListModel.DataBean.ListBean> datas){
        super(R.layout.adapter_atlas_item_layout,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasListModel.DataBean.ListBean item) {
        RoundedImageView imageView = helper.getView(R.id.adapter_atlas_item_image);
        // Width and height arrive as strings. A non-numeric value throws NumberFormatException
        // here, and a width of 0 makes the division below throw.
        int width = Integer.parseInt(item.getW());
        int height = Integer.parseInt(item.getH());
        // Screen width minus 36dp, halved, minus 2px. For example, a 1080px screen at density 3
        // gives (1080-108)/2-2 = 484.
        if (imageWidth == 0) imageWidth = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext,36)) / 2 - 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplying before dividing keeps integer precision. An 800x1200 item at 484px wide gets
        // 1200*484/800 = 726px tall. The cast above requires the image's parent to be a
        // LinearLayout.
        layoutParams.height = height*imageWidth/width;
        imageView.setLayoutParams(layoutParams);

        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getThumb())
                .imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);

        helper.setText(R.id.adapter_atlas_item_title,item.getTitle());
        helper.setText(R.id.adapter_work_studio_list_item_see,item.getViews());
        helper.setText(R.id.adapter_work_studio_list_item_start,item.getSupport());
    }
}
