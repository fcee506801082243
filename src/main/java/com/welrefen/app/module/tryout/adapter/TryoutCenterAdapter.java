/*
 * Binds each try-out product to a list row: title, quota label, a small thumbnail, and an action
 * button plus a time line chosen from the item's status. The button is registered as a child-click
 * target, so taps reach whatever item-child click listener the host sets on this adapter. Every
 * status branch sets the button's background, text color and label and the time line. That way a
 * recycled row never keeps the look of the product it showed before.
 */
package com.welrefen.app.module.tryout.adapter;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

/**
 * Single-layout adapter: all rows inflate item_user_tryout_center, and the data list is owned and
 * mutated through the base adapter's list methods.
 */
public class TryoutCenterAdapter extends BaseQuickAdapter<TryoutProductItemBean,BaseViewHolder> {

    public TryoutCenterAdapter(List<TryoutProductItemBean> data) {
        super(R.layout.item_user_tryout_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryoutProductItemBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null){
            Button controlBtn = helper.getView(R.id.control_btn);
            // Registering control_btn makes the base adapter forward its taps to the item-child
            // click listener with the row position. The action itself is decided by the caller,
            // not here.
            helper.addOnClickListener(R.id.control_btn)
                    .setText(R.id.text_title,item.title)
                    .setText(R.id.tag_name,mContext.getString(R.string.tryout_limit_count_format,item.total_num));

            // The thumbnail is requested through OssThumbUtil.getSmallUrl rather than the raw
            // thumb URL, so the list loads the reduced image.
            ImageLoader loader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getSmallUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image)).build();
            ImageLoaderUtil.getInstance().loadImage(mContext,loader);
            TextView timeView = helper.getView(R.id.time);
            // Statuses 0/3, 1/6 and the rest split into two button backgrounds: the apply selector
            // for 0, 3, 1 and 6, and the complete selector for everything else. Statuses 0, 3 and
            // 4 show the start time; all others show the request count.
            switch (item.status){
                // Statuses 0 and 3 share the "remind me" button and show when the try-out starts.
                case 0:     //预约中（状态未到）
                case 3:
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_apply_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_remind_me);
                    // start_time is a long in seconds, so multiplying by 1000 gives the
                    // millisecond value without overflowing int.
                    timeView.setText(mContext.getString(R.string.tryout_remind_time_format, TimeUtils.getTime(item.start_time * 1000,TimeUtils.DATE_FORMAT_CHINA_HOUR)));
                    break;
                // Statuses 1 and 6 both offer the free apply button and show how many users have
                // requested.
                case 1:     //立即领取
                case 6:
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_apply_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_free_apply);
                    timeView.setText(mContext.getString(R.string.tryout_request_count_format,item.request_num));
                    break;
                case 2:     //试用完成
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_complete);
                    timeView.setText(mContext.getString(R.string.tryout_request_count_format, item.request_num));
                    break;
                // Same start-time line as statuses 0 and 3, but with the complete-style background
                // and the "reminded" label.
                case 4:     //已设置提醒
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_reminded);
                    timeView.setText(mContext.getString(R.string.tryout_remind_time_format, TimeUtils.getTime(item.start_time * 1000,TimeUtils.DATE_FORMAT_CHINA_HOUR)));
                    break;
                case 5:     //试用申请已提交
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_has_apply);
                    timeView.setText(mContext.getString(R.string.tryout_request_count_format, item.request_num));
                    break;
                // Any unlisted status, such as 7 or -1, falls back to the same look as status 2.
                default:    //试用完成
                    controlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                    controlBtn.setTextColor(Color.rgb(255,255,255));
                    controlBtn.setText(R.string.tryout_complete);
                    timeView.setText(mContext.getString(R.string.tryout_request_count_format, item.request_num));
                    break;
            }
        }
    }
}
