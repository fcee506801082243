/*
 * Binds one store adviser conversation row: an avatar with 3 dp rounded corners, the adviser's
 * nickname, the store name, the last message, the send time and an unread badge.
 */
package com.welrefen.app.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class UserShopAdviserAdapter extends BaseQuickAdapter<ShopStoreAdviserItemBean, BaseViewHolder> {

    public UserShopAdviserAdapter(List<ShopStoreAdviserItemBean> data) {
        super(R.layout.item_user_shop_adviser, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStoreAdviserItemBean item) {
        ImageLoader loader = new ImageLoader.Builder().url(item.salesAvatar).imgView((ImageView) helper.getView(R.id.image)).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
        // An empty msg shows a placeholder string instead. sendTime is in seconds and is
        // multiplied by 1000L, so the result is a long millisecond value. The time view is shown
        // only for positive values, but its text is set either way. The badge is hidden at zero or
        // below and caps at 99+, so a count of 42 shows 42 and a count of 150 shows 99+.
        helper.setText(R.id.title, item.salesNickName)
                .setText(R.id.type, item.storeName)
                .setText(R.id.content, TextUtils.isEmpty(item.msg) ? mContext.getString(R.string.user_shop_adviser_msg_empty) : item.msg)
                .setGone(R.id.time_display, item.sendTime > 0)
                .setText(R.id.time_display, TimeUtils.getTime(item.sendTime * 1000L, TimeUtils.DATE_FORMAT_HOUR))
                .setGone(R.id.message_count, item.unreadCount > 0)
                .setText(R.id.message_count, item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
    }
}
