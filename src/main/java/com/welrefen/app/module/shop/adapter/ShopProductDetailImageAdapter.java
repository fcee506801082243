/*
 * Shows a product's detail images at full screen width. Each row's height is derived from the
 * width:height ratio in picSpec, so images keep their proportions without cropping.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopProductDetailImageAdapter extends BaseQuickAdapter<ProductDetailImageItemBean, BaseViewHolder> {
  /**
   * The ratios are fields shared across rows. A row with a null picSpec reuses whatever ratio the
   * last bound row left, or 1:1 on first use.
   */
  private float picWidthRatio = 0.0f, picHeightRatio = 0.0f;

  public ShopProductDetailImageAdapter(List<ProductDetailImageItemBean> data) {
    super(R.layout.item_discovery_product_detail_image, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductDetailImageItemBean item) {
    ImageView imageView = helper.getView(R.id.image);
    int width = DisplayUtil.getDisplayWidthPixels(mContext);
    int height;
    if (item.picSpec != null) {
      // picSpec must be exactly two comma-separated numbers, width then height. Any other count,
      // or a value that won't parse, falls back to 1:1.
      String[] spec = item.picSpec.split(",");
      if (spec.length == 2) {
        try {
          picWidthRatio = Float.parseFloat(spec[0]);
          picHeightRatio = Float.parseFloat(spec[1]);
        } catch (NumberFormatException e) {
          picHeightRatio = picWidthRatio = 1.0f;
          e.printStackTrace();
        }
      } else {
        picHeightRatio = picWidthRatio = 1.0f;
      }
    }
    // A zero ratio would give a zero height or divide by zero, so it is replaced by 1:1.
    if (picHeightRatio == 0.0f || picWidthRatio == 0.0f) {
      picHeightRatio = picWidthRatio = 1.0f;
    }
    // For example, picSpec "750,1000" on a 1080px screen gives 1000 × 1080 / 750 = 1440px. A 1:1
    // fallback makes the height equal the width.
    height = (int) (picHeightRatio * width / picWidthRatio);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.height = height;
    imageView.setLayoutParams(layoutParams);
    // centerCrop is turned off so the image isn't cropped inside the box sized above.
    ImageLoader imageLoader = new ImageLoader.Builder()
        .url(item.picCover)
        .centerCrop(false)
        .imgView(imageView)
        .build();
    ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
  }
}
