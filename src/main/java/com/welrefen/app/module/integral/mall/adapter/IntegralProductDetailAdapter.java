/*
 * Renders a product description as a list of image and text blocks, reusing the tryout detail item
 * types and layouts. Image rows are sized to the screen width less 24dp, keeping the source aspect
 * ratio, before a medium thumbnail is loaded; text rows only show their content. Both types are
 * cast to TryoutDetailContentItemBean, so the list may hold only that class.
 */
package com.welrefen.app.module.integral.mall.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.TryoutDetailItemType;
import com.welrefen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 商城模块：产品详情列表适配器
 */

public class IntegralProductDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Target image width in pixels, computed on the first image row and then cached; 0 means it
     * has not been computed yet.
     */
    private int imageWidth;

    public IntegralProductDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TryoutDetailItemType.IMAGE, R.layout.item_user_tryout_detail_image);
        addItemType(TryoutDetailItemType.TEXT, R.layout.item_user_tryout_detail_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item != null) {
            switch (helper.getItemViewType()) {
                case TryoutDetailItemType.IMAGE:
                    TryoutDetailContentItemBean imageItem = (TryoutDetailContentItemBean) item;
                    ImageView imageView = helper.getView(R.id.image);
                    if (imageWidth == 0) {
                        // Screen width minus 24dp of margin: a 1080 px screen at 3x density gives
                        // 1080 - 72 = 1008.
                        imageWidth = DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 24);
                    }
                    // A missing dimension is replaced by 1x1 on the item itself, so such images
                    // render square at full width.
                    if (imageItem.height == 0 || imageItem.width == 0) {
                        imageItem.height = 1;
                        imageItem.width = 1;
                    }
                    // Multiplying before dividing keeps precision: a 750x1000 image at a width of
                    // 1008 gives 1000 * 1008 / 750 = 1344.
                    int imageHeight = (int) (imageItem.height * imageWidth / imageItem.width);
                    // This cast requires the image's parent in the layout to be a
                    // ConstraintLayout.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = imageHeight;
                    imageView.setLayoutParams(params);
                    ImageLoader imageLoader = new ImageLoader.Builder()
                            .url(OssThumbUtil.getMediumUrl(imageItem.content))
                            .imgView(imageView)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
                    break;
                case TryoutDetailItemType.TEXT:
                    TryoutDetailContentItemBean textItem = (TryoutDetailContentItemBean) item;
                    helper.setText(R.id.content, textItem.content);
                    break;
            }
        }
    }
}
