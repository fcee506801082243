/*
 * Binds invitation records into rows of mobile number, wish state and a formatted creation time.
 */
package com.welrefen.app.adapter.wish;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.wish.GetInviteListBean;
import com.welrefen.app.util.NoteTimeUtils;

import java.util.List;

/**
 * 许愿——邀请记录适配器
 */

public class InvitationRecordAdapter extends BaseQuickAdapter<GetInviteListBean.ListBean,BaseViewHolder> {

    public InvitationRecordAdapter(@Nullable List<GetInviteListBean.ListBean> data) {
        super(R.layout.adapter_wish_invitationrecord,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetInviteListBean.ListBean item) {
        helper.setText(R.id.txt_telephone,item.getMobile());
        // Only `has_wish` equal to 0 reads 未许愿; any other value, including 2 or -1, reads 已许愿.
        helper.setText(R.id.txt_state,item.getHas_wish() == 0 ? "未许愿" : "已许愿");
        // `create_time` is treated as seconds and multiplied by 1000 into milliseconds before
        // `buildTimeString`. For example, 1500000000 becomes 1500000000000.
        helper.setText(R.id.txt_time, NoteTimeUtils.getInstance(mContext).buildTimeString(Long.valueOf(item.getCreate_time())*1000));
    }
}
