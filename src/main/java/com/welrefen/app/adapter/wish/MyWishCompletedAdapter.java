/*
 * Binds completed wishes into rows of completion time, wish count, prize and title, plus a state
 * label and an action button chosen by status. `convert` switches on status. Each branch sets the
 * label text and colour and the button's visibility and click listener, so a recycled row never
 * keeps the previous item's state. The button either opens the prize-claim screen for this wish or
 * the wish list.
 */
package com.welrefen.app.adapter.wish;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.wish.WishListAvtivity;
import com.welrefen.app.activity.wish.WishOrderActivity;
import com.welrefen.app.model.wish.MyWishInExecutionBean;
import com.welrefen.app.util.NoteTimeUtils;

import java.util.List;

/**
 * 许愿——我的愿望——已完成adapter
 */

public class MyWishCompletedAdapter extends BaseQuickAdapter<MyWishInExecutionBean.ListBean,BaseViewHolder> {


    public MyWishCompletedAdapter(@Nullable List<MyWishInExecutionBean.ListBean> data) {
        super(R.layout.adapter_wish_mywish_completed,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyWishInExecutionBean.ListBean item) {
        // `complete_time` is scaled from seconds to milliseconds before formatting.
        helper.setText(R.id.txt_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.getComplete_time()*1000));
        helper.setText(R.id.txt_num,item.getWish_count());
        helper.setText(R.id.txt_prize,item.getPrize_name());
        helper.setText(R.id.txt_wish_name,item.getDesire_title());
        switch (item.getStatus()){
            // Status 1 (unclaimed) is the only case that opens WishOrderActivity, with extra
            // "DESIREID" holding `user_desire_id`. The receiving screen reads that key, so the
            // string must match there.
            case 1://待领奖

                    helper.setText(R.id.txt_state,"未领奖");
                    helper.setTextColor(R.id.txt_state,mContext.getResources().getColor(R.color.color_99));
                    helper.setText(R.id.txt_state_btn,"领取奖品");
                    helper.setVisible(R.id.txt_state_btn,true);
                    helper.setOnClickListener(R.id.txt_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//去领奖
                            Intent intent = new Intent(mContext, WishOrderActivity.class);
                            intent.putExtra("DESIREID", item.getUser_desire_id());
                            mContext.startActivity(intent);
                        }
                    });


                break;
            // Status 2 uses the `color_ff6a48` label colour; statuses 1 and 3 use `color_99`. Both
            // 2 and 3 send the button to the wish list.
            case 2://审核中
                    helper.setText(R.id.txt_state,"审核中");
                    helper.setTextColor(R.id.txt_state,mContext.getResources().getColor(R.color.color_ff6a48));
                    helper.setText(R.id.txt_state_btn,"再许一个愿望");
                    helper.setVisible(R.id.txt_state_btn,true);
                    helper.setOnClickListener(R.id.txt_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 去列表页面
                            mContext.startActivity(new Intent(mContext, WishListAvtivity.class));
                        }
                    });
                break;
            case 3://已领奖
                    helper.setText(R.id.txt_state,"已领奖");
                    helper.setTextColor(R.id.txt_state,mContext.getResources().getColor(R.color.color_99));
                    helper.setText(R.id.txt_state_btn,"再许一个愿望");
                    helper.setVisible(R.id.txt_state_btn,true);
                    helper.setOnClickListener(R.id.txt_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//去列表页面
                            mContext.startActivity(new Intent(mContext, WishListAvtivity.class));
                        }
                    });
                break;
            // Any status other than 1, 2 or 3 hides the button and sets its listener to null. This
            // drops a listener left from an earlier bind of the same view.
            default://进行中
                helper.setText(R.id.txt_state,"进行中");
                helper.setTextColor(R.id.txt_state,mContext.getResources().getColor(R.color.color_99));
                helper.setVisible(R.id.txt_state_btn,false);
                helper.setOnClickListener(R.id.txt_state_btn,null);
                break;
        }
    }
}
