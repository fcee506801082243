/*
 * Binds product cards with a title, a limit count formatted from total_num, and a thumbnail.
 * Spacer views alternate by position parity, and the thumbnail's URL comes from
 * OssThumbUtil.getMicroUrl applied to thumb.
 */
package com.welrefen.app.module.tryout.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * @Description 福利社首页适配器
 */

public class WelfareAreaIndexAdapter extends BaseQuickAdapter<TryoutProductItemBean, BaseViewHolder> {

  public WelfareAreaIndexAdapter(List<TryoutProductItemBean> data) {
    super(R.layout.item_user_welfare_area_index, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, TryoutProductItemBean item) {
    if (item != null) {
      int position = helper.getAdapterPosition();
      // Odd positions show space_left and drop space_right, and even positions do the reverse.
      // Position 0 shows only space_right, and position 1 shows only space_left.
      boolean isLeft = (position % 2) == 1;
      helper.setGone(R.id.space_left, isLeft);
      helper.setGone(R.id.space_right, !isLeft);

      helper.setText(R.id.text_title, item.title)
          .setText(R.id.tag_count,
              mContext.getString(R.string.tryout_limit_count_format,
                  item.total_num));

      // The image URL is derived from thumb rather than used directly. No placeholder or error
      // drawable is set for the product image.
      String url = OssThumbUtil.getMicroUrl(item.thumb);
      ImageView productImage = helper.getView(R.id.image);
      ImageLoader loader = new ImageLoader.Builder()
          .url(url)
          .imgView(productImage)
          .build();
      ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
  }
}
