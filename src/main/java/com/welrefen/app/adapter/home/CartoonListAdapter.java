/*
 * Binds comic list rows: title, view count, period label and a webp cover image. The date comes
 * from create_time, a string of seconds. When create_time is null, empty or not a number, the row
 * shows today's date instead.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.CartoonItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

/**
 * Info : 漫画列表项
 */

public class CartoonListAdapter extends BaseQuickAdapter<CartoonItemModel, BaseViewHolder> {


    public CartoonListAdapter(List<CartoonItemModel> datas) {
        super(R.layout.adapter_cartoon_list_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonItemModel item) {
        helper.setText(R.id.title, item.title).setText(R.id.preview_count, mContext.getString(R.string.cartoon_preview_count, item.views))
                .setText(R.id.cycle, item.periods);
        ImageView imageView = helper.getView(R.id.image);
        // The cover URL gets the same webp query suffix used by the detail screens.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.head_pic + "?x-oss-process=image/format,webp").imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // A missing or empty time falls back to the current time rather than leaving the date
        // blank.
        if (item.create_time == null || item.create_time.equals("")) {
            helper.setText(R.id.time, TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE));
        } else {
            try {
                // Seconds are converted to milliseconds in long math. For example, "1500000000"
                // becomes 1500000000000. A non-numeric string jumps to the catch, which shows
                // today's date.
                helper.setText(R.id.time, TimeUtils.getTime(Long.parseLong(item.create_time) * 1000L, TimeUtils.DATE_FORMAT_DATE));
            } catch (NumberFormatException e) {
                helper.setText(R.id.time, TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE));
                e.printStackTrace();
            }
        }
    }

}
