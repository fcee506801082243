/*
 * Binds category rows in a popup chooser. Each row shows the category name and an icon. The item's
 * check flag picks both the text colour and which of its two icon URLs is loaded.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeAtlasClassification;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Info : 图列表选择
 */

public class AtlasListPopupAdapter extends BaseQuickAdapter<HomeAtlasClassification.DataBean.ListBean,BaseViewHolder>{

    public AtlasListPopupAdapter(List<HomeAtlasClassification.DataBean.ListBean> datas){
        super(R.layout.item_popup_atlas_choose_layout,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAtlasClassification.DataBean.ListBean item) {
        TextView textView = helper.getView(R.id.item_popup_atlas_choose_text);
        textView.setText(item.getCatname());
        ImageView imageView = helper.getView(R.id.item_popup_atlas_choose_image);

        // Both branches set the colour and load an image. This way a recycled row never keeps the
        // previous item's selected look.
        if (item.isCheck()){
            textView.setTextColor(mContext.getResources().getColor(R.color.menses_color));
            // The selected state uses the highlight colour and the selected-icon URL.
            ImageLoader imageLoader = new ImageLoader.Builder().url(item.getPic_icon_selected())
                    .imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
        } else {
            // The unselected state uses grey text and the plain icon URL.
            textView.setTextColor(mContext.getResources().getColor(R.color.color_99));

            ImageLoader imageLoader = new ImageLoader.Builder().url(item.getPic_icon())
                    .imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
        }
    }
}
