/*
 * Renders a subject detail page as a list of several types: title (0), text (1), image (2),
 * embedded product (3), share footer (4), recommend title (5) and recommend grid item (6). Each
 * item carries an untyped data payload that convert casts by view type. A product entry arrives as
 * JSON in its content and is parsed on every bind, and an image is sized to the screen width while
 * keeping its declared aspect ratio. The share area and the product buy button are reported as
 * child clicks, and the buy button carries the goods id as its tag.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailContentBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectDetailShareBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopSubjectDetailAdapter extends BaseMultiItemQuickAdapter<ShopSubjectDetailItemBean, BaseViewHolder> {
    public ShopSubjectDetailAdapter(List<ShopSubjectDetailItemBean> data) {
        super(data);
        // Each type int must match the item's own type, because convert casts data according to
        // it.
        addItemType(2, R.layout.item_discovery_preference_detail_image);
        addItemType(1, R.layout.item_discovery_preference_detail_text);
        addItemType(3, R.layout.item_shop_subject_detail_product);
        addItemType(4, R.layout.item_discovery_preference_detail_share);
        addItemType(0, R.layout.item_shop_subject_detail_title);
        // Type 5 has no case in convert, so its layout shows only what it holds itself.
        addItemType(5, R.layout.item_shop_subject_detail_recommend_title);
        addItemType(6, R.layout.item_shop_subject_detail_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopSubjectDetailItemBean item) {
        switch (holder.getItemViewType()) {
            case 0:
                // For type 0, data is the title string itself.
                holder.setText(R.id.title, (String) item.data);
                break;
            case 2:
                bindImageItem(holder, item);
                break;
            case 1:
                holder.setText(R.id.content, ((ShopSubjectDetailContentBean) item.data).content);
                break;
            case 3:
                bindProductItem(holder, item);
                break;
            case 4:
                // Tags come from one comma-separated string and empty entries are skipped, so
                // "a,,b" gives the tags a and b.
                final ShopSubjectDetailShareBean share = (ShopSubjectDetailShareBean) item.data;
                final TagFlowLayout tagLayout = holder.getView(R.id.tag_layout);
                // The layout is hidden or shown on every bind, so a recycled holder does not keep
                // another item's tag state.
                if (TextUtils.isEmpty(share.tags)) {
                    tagLayout.setVisibility(View.GONE);
                } else {
                    tagLayout.setVisibility(View.VISIBLE);
                    String[] tags = share.tags.split(",");
                    List<String> tagList = new ArrayList<>();
                    for (String tag : tags) {
                        if (!TextUtils.isEmpty(tag)) {
                            tagList.add(tag);
                        }
                    }
                    tagLayout.setAdapter(new TagAdapter<String>(tagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            return createTagView(parent, position, s);
                        }

                        public View createTagView(FlowLayout parent, int position, String text) {
                            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_discovery_preference_detail, tagLayout, false);
                            textView.setText(text);
                            return textView;
                        }
                    });
                }
                // The view and share counts are formatted into string resources, and taps on the
                // share area go to the child click listener.
                holder.setText(R.id.preview_count, mContext.getString(R.string.discovery_preference_detail_preview_count, share.views))
                        .setText(R.id.share_count, mContext.getString(R.string.discovery_preference_detail_share_count, share.share))
                        .addOnClickListener(R.id.share_layout);
                break;
            case 6:
                ShopProductItemBean itemBean = (ShopProductItemBean) item.data;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Parity comes from the bean's own index rather than the adapter position, since
                // title and content rows come before the grid. An even index gets 4 dp on the left
                // and 2 dp on the right, and an odd index the reverse.
                params.setMargins(DisplayUtil.dip2px(mContext, itemBean.index % 2 == 0 ? 4 : 2), 0, DisplayUtil.dip2px(mContext, itemBean.index % 2 == 0 ? 2 : 4), 0);
                holder.itemView.setLayoutParams(params);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getSmallUrl(itemBean.pictureVO == null ? null : itemBean.pictureVO.picCover))
                        .imgView((ImageView) holder.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                holder.setText(R.id.title, itemBean.goodsName)
                        .setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                                .append(TextUtils.isEmpty(itemBean.promotionPrice)?"0.00":itemBean.promotionPrice).setFontSize(16, true).create());
                break;
        }
    }

    private void bindProductItem(BaseViewHolder holder, ShopSubjectDetailItemBean item) {
        // content holds the product as JSON, which is parsed again on every bind.
        ShopSubjectDetailContentBean contentBean = (ShopSubjectDetailContentBean) item.data;
        try {
            ShopProductItemBean productBean = GsonConvertUtil.fromJson(contentBean.content, ShopProductItemBean.class);
            // A null parse result, or a parse error caught below, leaves these views as they were
            // bound before, so a recycled holder can still show another product.
            if (productBean != null) {
                // This uses the full cover URL, not the small thumbnail used for grid items.
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(productBean.pictureVO == null ? null : productBean.pictureVO.picCover)
                        .imgView((ImageView) holder.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                // The amount follows the money unit with a space, and size 18 is set after the
                // amount is appended.
                holder.setText(R.id.price, new SpanUtils().append(mContext.getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(productBean.promotionPrice) ? "0.00" : productBean.promotionPrice)
                        .setFontSize(18, true).create());
                // The goods id is stored as the buy button's tag so the click handler can tell
                // which product was tapped.
                holder.setText(R.id.title, productBean.goodsName)
                        .addOnClickListener(R.id.buy_btn)
                        .setTag(R.id.buy_btn, productBean.goodsId);
            }
        } catch (JsonIOException e) {
            // JSON errors are only printed; the item stays on the page.
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void bindImageItem(BaseViewHolder holder, ShopSubjectDetailItemBean item) {
        // The image fills the screen width minus 24 dp, and its height is scaled to keep the
        // aspect ratio declared in the content bean.
        ShopSubjectDetailContentBean contentBean = (ShopSubjectDetailContentBean) item.data;
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        int width = DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 24);
        // A zero width or height is overwritten with 1x1 on the bean itself. This avoids dividing
        // by zero, makes the image square and stays in place for later binds.
        if (contentBean.height == 0 || contentBean.width == 0) {
            contentBean.height = 1;
            contentBean.width = 1;
        }
        // Example: with a target width of 1056 px and a declared size of 800x600, the height is
        // 600 * 1056 / 800 = 792 px.
        int height = (int) (contentBean.height * width / contentBean.width);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.height = height;
        params.width = width;
        imageView.setLayoutParams(params);
        // centerCrop is off, so the image is not cropped inside the computed box, and content
        // holds the image URL.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(contentBean.content)
                .centerCrop(false)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4));
    }
}
