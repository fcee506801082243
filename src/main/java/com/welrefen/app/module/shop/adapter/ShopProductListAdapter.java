/*
 * Renders product list rows as a title, a price and a rounded thumbnail for each
 * ShopProductItemBean. Each bind builds spans for the title and price from the item's fields, then
 * hands a small-size picture URL and the image view to the shared image loader.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.annotation.Nullable;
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

public class ShopProductListAdapter extends BaseQuickAdapter<ShopProductItemBean, BaseViewHolder> {

    public ShopProductListAdapter(@Nullable List<ShopProductItemBean> data) {
        super(R.layout.item_shop_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopProductItemBean item) {
        // An isRecommend of 1 makes the title a span of the recommend tag image, a 6 dp gap and
        // the name; any other value shows the plain name. The price is the money unit at size 10
        // followed by the promotion price at size 16, with "0.00" when that price is empty.
        holder.setText(R.id.title, item.isRecommend == 1 ? new SpanUtils().appendImage(R.drawable.shop_ic_product_recommend_tag,
                2).appendSpace(DisplayUtil.dip2px(mContext, 6))
                .append(item.goodsName).create() : item.goodsName)
                .setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.promotionPrice) ? "0.00" : item.promotionPrice).setFontSize(16, true).create());
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // A null pictureVO passes null to OssThumbUtil.getSmallUrl instead of failing here.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.pictureVO == null ? null : item.pictureVO.picCover))
                .imgView(imageView)
                .build();
        // Corners are rounded with a 4 dp radius, converted to pixels for the current screen.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4));
    }
}
