/*
 * Fills one cell of the home page's category grid with a title and a remote icon loaded with 24dp
 * rounded corners.
 */
package com.welrefen.app.module.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.ShopHomeNavItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopHomeIndexCateAdapter extends BaseQuickAdapter<ShopHomeNavItemBean, BaseViewHolder> {
  public ShopHomeIndexCateAdapter(List<ShopHomeNavItemBean> data) {
    super(R.layout.item_shop_home_index_cate_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ShopHomeNavItemBean item) {
    // A null entry leaves the recycled cell exactly as its previous bind left it.
    if (item != null) {
      helper.setText(R.id.title, item.navTitle);
      ImageView circleImage = helper.getView(R.id.image);
      // navIcon is used as-is, without the small-thumbnail conversion the other lists apply.
      ImageLoader imageLoader = new ImageLoader.Builder()
          .url(item.navIcon)
          .imgView(circleImage)
          .build();
      ImageLoaderUtil.getInstance().loadRoundedImage(
          mContext, imageLoader, DisplayUtil.dip2px(mContext, 24));
    }
  }
}
