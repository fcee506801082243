/*
 * Renders the cart screen as one mixed list in which each CommonMultiItemBean carries a view type
 * and an untyped data payload. Type 1 holds a store name String, type 2 a CartItemBean and type 3
 * a ShopProductItemBean; type 4 has a layout but nothing is bound to it. convert casts the payload
 * according to the holder's view type, so whoever builds the list must pair each type with the
 * matching object or the cast fails. Cart rows report checkbox and stepper taps through the
 * adapter's child-click callback.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.cart.CartItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopCartIndexAdapter extends BaseMultiItemQuickAdapter<CommonMultiItemBean, BaseViewHolder> {

    public ShopCartIndexAdapter(List<CommonMultiItemBean> data) {
        super(data);
        // The view-type numbers registered here must match the cases in convert and the types set
        // on each item.
        addItemType(1, R.layout.item_shop_cart_store_name);
        addItemType(2, R.layout.item_shop_cart_list);
        addItemType(3, R.layout.item_shop_cart_recommend_product);
        addItemType(4, R.layout.item_shop_cart_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMultiItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                String storeName = (String) item.data;
                helper.setText(R.id.shop_name, storeName);
                break;
            case 2:
                CartItemBean cartItemBean = (CartItemBean) item.data;
                ImageButton skuAdd = helper.getView(R.id.sku_add);
                ImageButton skuReduce = helper.getView(R.id.sku_reduce);
                // Plus is enabled only for an item with state 1 that is below stock, and minus
                // only when the count is above one. With state 1, num 3 and stock 3, plus is off
                // and minus is on; any other state disables both.
                skuAdd.setEnabled(cartItemBean.state == 1 && (cartItemBean.num < cartItemBean.stock));
                skuReduce.setEnabled(cartItemBean.state == 1 && cartItemBean.num > 1);
                // The count shown is clamped to stock, so num 5 with stock 3 shows 3, and it is 0
                // when state is not 1. setGone's flag means visible, so the off-shelves marker
                // appears only when state is not 1.
                helper.setText(R.id.title, cartItemBean.goodsName + "#" + cartItemBean.skuName)
                        .setText(R.id.sku_count_input, cartItemBean.state == 1 ? String.valueOf(cartItemBean.num > cartItemBean.stock ? cartItemBean.stock : cartItemBean.num) : "0")
                        .setGone(R.id.gone_off_shelves, cartItemBean.state == 1 ? false : true)
                        .setChecked(R.id.cb, cartItemBean.selected)
                        .addOnClickListener(R.id.cb)
                        .addOnClickListener(R.id.sku_add)
                        .addOnClickListener(R.id.sku_reduce)
                        .setText(R.id.price, new SpanUtils()
                                .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                                .append(TextUtils.isEmpty(cartItemBean.price) ? "0.00" : cartItemBean.price).setFontSize(16, true)
                                .create());
                loadSmallThumb((ImageView) helper.getView(R.id.image), cartItemBean.pictureVo == null ? null : cartItemBean.pictureVo.picCover, 3);
                break;
            case 3:
                ShopProductItemBean productItemBean = (ShopProductItemBean) item.data;
                // Margins come from the product's own index, not the adapter position. Even
                // indexes get 4 dp left and 2 dp right, and odd ones the reverse: index 0 gives
                // 4/2 and index 1 gives 2/4.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(mContext, productItemBean.index % 2 == 0 ? 4 : 2), 0,
                        DisplayUtil.dip2px(mContext, productItemBean.index % 2 == 0 ? 2 : 4), 0);
                helper.itemView.setLayoutParams(layoutParams);
                loadSmallThumb((ImageView) helper.getView(R.id.image), productItemBean.pictureVO == null ? null : productItemBean.pictureVO.picCover, 3);
                helper.setText(R.id.title, productItemBean.goodsName)
                        .setText(R.id.price, new SpanUtils()
                                .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                                .append(TextUtils.isEmpty(productItemBean.promotionPrice) ? "0.00" : productItemBean.promotionPrice).setFontSize(16, true)
                                .create());
                break;
        }

    }

    /**
     * Loads the small-thumbnail URL from OssThumbUtil with corners of radius dp. Callers pass null
     * when the picture object is missing.
     */
    private void loadSmallThumb(ImageView imageView, String url, int radius) {
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(url)).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, radius));
    }

}
