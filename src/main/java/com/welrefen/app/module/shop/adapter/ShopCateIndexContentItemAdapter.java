/*
 * Binds one subcategory cell: its picture loads into the image view with 2 dp rounded corners, and
 * its name goes into the title. The category picture URL is passed as it is, without the
 * small-thumbnail conversion that the cart and collection adapters apply.
 */
package com.welrefen.app.module.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopCateIndexContentItemAdapter extends BaseQuickAdapter<ProductCateItemBean, BaseViewHolder> {

    public ShopCateIndexContentItemAdapter(List<ProductCateItemBean> data) {
        super(R.layout.item_shop_cate_index_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCateItemBean item) {
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.categoryPic).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2));
        helper.setText(R.id.title, item.categoryName);
    }

}
