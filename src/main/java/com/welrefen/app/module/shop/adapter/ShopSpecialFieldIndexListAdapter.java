/*
 * Binds two-column grid cells for products. Each bind sets the horizontal margins by position
 * parity, loads a rounded small thumbnail and shows the title and a price span.
 */
package com.welrefen.app.module.shop.adapter;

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

public class ShopSpecialFieldIndexListAdapter extends BaseQuickAdapter<ShopProductItemBean, BaseViewHolder> {
    public ShopSpecialFieldIndexListAdapter(List<ShopProductItemBean> data) {
        super(R.layout.item_shop_home_index_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopProductItemBean item) {
        RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Even adapter positions get 4 dp on the left and 2 dp on the right, and odd positions get
        // the reverse. In a two-column grid this gives 4 dp at both outer edges and a 4 dp gap
        // between the columns, provided the column matches the position parity.
        params.setMargins(DisplayUtil.dip2px(mContext,holder.getAdapterPosition()%2==0?4:2),0,DisplayUtil.dip2px(mContext,holder.getAdapterPosition()%2==0?2:4),0);
        holder.itemView.setLayoutParams(params);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.pictureVO == null ? null : item.pictureVO.picCover))
                .imgView((ImageView) holder.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        // The price shows the currency unit at size 10 and the amount at size 16, with "0.00" when
        // promotionPrice is empty.
        holder.setText(R.id.title, item.goodsName)
                .setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(item.promotionPrice)?"0.00":item.promotionPrice).setFontSize(16, true).create());
    }
}
