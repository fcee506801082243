/*
 * Fills the cards of a special-field strip on the shop home page. Each card is sized to a share of
 * the screen width, gets edge-aware margins, and shows a name, a price and a rounded thumbnail.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopHomeSpecialAdapter extends BaseQuickAdapter<ShopProductItemBean, BaseViewHolder> {

  public ShopHomeSpecialAdapter(@Nullable List<ShopProductItemBean> data) {
    super(R.layout.item_shop_home_index_special_field_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ShopProductItemBean item) {
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
    // Card width is (screen width − 36dp) × 10 / 28 in integer pixels. For example, a 1080px
    // screen at density 3 gives (1080 − 108) × 10 / 28 = 347px, so about 2.8 cards fit at once.
    layoutParams.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 36)) * 10 / 28;
    // The first card gets a 12dp left margin and the last card a 12dp right margin, and all other
    // sides get 4dp. A single-item list gets 12dp on both sides.
    layoutParams.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ? 12 : 4), 0, DisplayUtil.dip2px(mContext, (helper.getAdapterPosition() == mData.size()-1 ? 12 : 4)), 0);
    helper.itemView.setLayoutParams(layoutParams);
    // An empty promotionPrice shows as 0.00, with the currency sign at 10sp and the amount at
    // 16sp.
    helper.setText(R.id.title, item.goodsName)
            .setText(R.id.price, new SpanUtils()
                    .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                    .append(TextUtils.isEmpty(item.promotionPrice)?"0.00":item.promotionPrice).setFontSize(16,true)
                    .create());
    ImageView image = helper.getView(R.id.image);
    ImageLoader imageLoader = new ImageLoader.Builder()
        .url(OssThumbUtil.getSmallUrl(item.pictureVO == null ? null : item.pictureVO.picCover))
        .imgView(image)
        .build();
    ImageLoaderUtil.getInstance().loadRoundedImage(
        mContext, imageLoader, DisplayUtil.dip2px(mContext, 8));
  }
}
