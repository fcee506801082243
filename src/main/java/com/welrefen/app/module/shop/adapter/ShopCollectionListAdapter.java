/*
 * Renders a favourites list mixing two kinds of collected item, chosen by the CollectionType
 * constant each ShopCollectionItemBean reports as its view type. convert casts the item's data to
 * ShopSubjectItemBean or ShopProductItemBean according to that type, so the type and the payload
 * must agree. Subjects show a rounded thumbnail and a title; products show a title, a two-size
 * price and a small thumbnail.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.shop.collect.ShopCollectionItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopCollectionListAdapter extends BaseMultiItemQuickAdapter<ShopCollectionItemBean, BaseViewHolder> {

    public ShopCollectionListAdapter(List<ShopCollectionItemBean> data) {
        super(data);
        addItemType(CollectionType.SHOP_SUBJECT, R.layout.item_shop_collection_subject);
        // Products are bound into item_shop_product_list, which must contain the title, price and
        // image views that convert fills in.
        addItemType(CollectionType.SHOP_PRODUCT, R.layout.item_shop_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCollectionItemBean item) {
        switch (helper.getItemViewType()) {
            case CollectionType.SHOP_SUBJECT:
                ShopSubjectItemBean subjectBean = (ShopSubjectItemBean) item.data;
                ImageLoader imageLoader = new ImageLoader.Builder().url(subjectBean.thumb).imgView((ImageView) helper.getView(R.id.image)).build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4));
                helper.setText(R.id.title, subjectBean.title);
                break;
            case CollectionType.SHOP_PRODUCT:
                ShopProductItemBean productBean = (ShopProductItemBean) item.data;
                // When isRecommend is 1, the title is prefixed by the recommend tag image and a 6
                // dp space; any other value shows the plain name. The price falls back to 0.00
                // when promotionPrice is null or empty.
                helper.setText(R.id.title,
                        productBean.isRecommend == 1 ?
                                new SpanUtils().appendImage(R.drawable.shop_ic_product_recommend_tag, 2).appendSpace(DisplayUtil.dip2px(mContext, 6)).append(productBean.goodsName).create()
                                : productBean.goodsName)
                        .setText(R.id.price, new SpanUtils()
                                .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                                .append(TextUtils.isEmpty(productBean.promotionPrice) ? "0.00" : productBean.promotionPrice).setFontSize(16, true)
                                .create());

                // A null pictureVO passes null to getSmallUrl instead of being dereferenced. The
                // thumbnail corners are 4 dp, the same as the subject image.
                ImageLoader imageLoader2 = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(productBean.pictureVO == null ? null : productBean.pictureVO.picCover)).imgView((ImageView) helper.getView(R.id.image)).build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader2, DisplayUtil.dip2px(mContext, 4));
                break;
        }

    }

}
