/*
 * Builds a store index list that mixes section headers (type 1, ShopStoreTitleBean) with store
 * rows (type 2, ShopStoreItemBean). A header shows either a visited-history style or a nearby
 * style with a location icon. A store row shows the logo, name, formatted address and distance,
 * and reports its adviser contact button as a child click.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.ShopStoreItemBean;
import com.welrefen.app.model.bean.shop.ShopStoreTitleBean;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopStoreIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ShopStoreIndexAdapter(List<MultiItemEntity> data) {
        super(data);
        // These ints must match each entity's item type, because convert casts the item by view
        // type and a mismatched entity would throw ClassCastException.
        addItemType(1, R.layout.item_shop_store_index_title);
        addItemType(2, R.layout.item_shop_store_index_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                final ShopStoreTitleBean title = (ShopStoreTitleBean) item;
                // history true gives the grey background, the visited label, grey text and no
                // location icon; false shows the icon with the nearby label and pink text.
                helper.itemView.setBackgroundResource(title.history ? R.color.color_ee : R.color.color_store_title);
                helper.setGone(R.id.location_icon, !title.history)
                        .setText(R.id.title, title.history ? R.string.shop_store_index_visited : R.string.shop_store_index_nearby)
                        .setTextColor(R.id.title, mContext.getResources().getColor(title.history ? R.color.color_66 : R.color.color_ff7c9b));
                break;
            case 2:
                ShopStoreItemBean storeItem = (ShopStoreItemBean) item;
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(storeItem.logo)
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
                // A distance above 1000 shows the far string, and otherwise the raw text is
                // formatted into the distance string. For example, "1500.5" shows far and "800"
                // shows the format with 800. Non-numeric text makes parseDouble throw
                // NumberFormatException.
                helper.setText(R.id.title, storeItem.name)
                        .setText(R.id.content, CommonUtils.getAddressFormat(storeItem))
                        .setText(R.id.distance, (!TextUtils.isEmpty(storeItem.distance)
                                && Double.parseDouble(storeItem.distance) > 1000) ? mContext.getString(R.string.shop_store_index_distance_far) :
                                mContext.getString(R.string.shop_store_index_distance_format, storeItem.distance))
                        .setGone(R.id.distance, !TextUtils.isEmpty(storeItem.distance))
                        .addOnClickListener(R.id.contact_service_adviser);
                break;
        }
    }
}
