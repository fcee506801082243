/*
 * Binds one list row per item: a formatted time from create_time, the title and intro text, and a
 * rounded thumbnail loaded from the URL that OssThumbUtil.getSmallUrl returns for the item's
 * thumb.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeNurtureTabloidAdapter extends BaseQuickAdapter<HomeNurtureTabloidItemBean, BaseViewHolder> {

    public HomeNurtureTabloidAdapter(@Nullable List<HomeNurtureTabloidItemBean> data) {
        super(R.layout.item_home_nurture_tabloid_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNurtureTabloidItemBean item) {
        // create_time is multiplied by 1000 before it goes to buildTimeString. The long literal
        // makes the product long, so a large int create_time cannot overflow. The setText calls
        // chain because each returns the same holder.
        helper.setText(R.id.time_display, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L))
                .setText(R.id.title, item.title)
                .setText(R.id.content, item.intro);

        final ImageView img = helper.getView(R.id.image);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getSmallUrl(item.thumb))
                .imgView(img).build();

        // The corner radius is the dip2px result for 2, so it scales with screen density rather
        // than being a fixed pixel count.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader,
                DisplayUtil.dip2px(mContext, 2));
    }
}
