/*
 * Binds each applicant row: a report tag, the nickname, a location line built by formatAddress,
 * and the avatar loaded from photo. If the avatar fails to load, the default avatar is shown.
 */
package com.welrefen.app.module.tryout.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tryout.TryoutUserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * @Description 申领用户列表适配器
 */

public class TryoutUserListAdapter extends BaseQuickAdapter<TryoutUserItemBean, BaseViewHolder> {

  public TryoutUserListAdapter(List<TryoutUserItemBean> data) {
    super(R.layout.item_user_tryout_user_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, TryoutUserItemBean item) {
    if (item != null) {
      // The tag is shown only when report equals 1. setVisible hides it without giving up its
      // space in the layout.
      helper.setVisible(R.id.report_tag, item.report == 1)
          .setText(R.id.username, item.nickname)
          .setText(R.id.address, formatAddress(item.province,
              item.city));

      ImageView img = helper.getView(R.id.user_avatar);
      // Only an error drawable is set, so there is no placeholder while the avatar loads.
      ImageLoader loader = new ImageLoader.Builder()
          .url(item.photo)
          .imgView(img)
          .errorHolder(R.drawable.user_ic_def_avatar)
          .build();
      ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
  }

  /**
   * Joins province and city with no separator and skips any part that is null or empty. "A" with
   * "B" gives "AB", null with "B" gives "B", and two empty parts give an empty string.
   */
  private String formatAddress(String province, String city) {
    StringBuilder stringBuilder = new StringBuilder();
    if (!TextUtils.isEmpty(province)) {
      stringBuilder.append(province);
    }
    if (!TextUtils.isEmpty(city)) {
      stringBuilder.append(city);
    }
    return stringBuilder.toString();
  }
}
