/*
 * Lists a user's try-out applications with apply time, product title, thumbnail, a status line and
 * an optional action button. The status decides the status text, whether the button is visible and
 * which label it carries. A button tap is forwarded to the item-child click listener for the host
 * to act on.
 */
package com.welrefen.app.module.tryout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.tryout.TryoutRecordItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class TryoutRecordAdapter extends BaseQuickAdapter<TryoutRecordItemBean, BaseViewHolder> {

    public TryoutRecordAdapter(List<TryoutRecordItemBean> data){
        super(R.layout.item_user_tryout_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryoutRecordItemBean item) {
        if (item != null){
            // The 1000L literal keeps the time conversion in long arithmetic.
            helper.setText(R.id.time,mContext.getString(R.string.tryout_report_apply_time_format,TimeUtils.getTime(item.create_time * 1000L,TimeUtils.DATE_FORMAT_HOUR)))     //申请时间
                    .addOnClickListener(R.id.control_btn)       //按钮控制
                    .setText(R.id.title,item.title)            //商品名称
                    .setGone(R.id.state_text,item.status == 1);     //快递信息显示
            //图片
            ImageLoaderUtil.getInstance().loadImage(mContext,item.thumb,(ImageView) helper.getView(R.id.image));
            TextView controlBtn = helper.getView(R.id.control_btn);
            TextView stateView = helper.getView(R.id.state);
            // Statuses -1, 0, 1 and 2 make the button INVISIBLE rather than GONE, so it still
            // holds its space in the row. Statuses 30, 31 and 32 all read as shipped and differ
            // only in the button label.
            switch (item.status){
                case -1:    //未中奖
                    controlBtn.setVisibility(View.INVISIBLE);
                    // The not-winning label is wrapped in a span to color it black; the other
                    // statuses set plain string resources.
                    stateView.setText(new SpanUtils().append(mContext.getString(R.string.tryout_report_status_not_winning)).setForegroundColor(Constants.COLOR_BLACK).create());
                    break;

                case 0:     //审核中
                    controlBtn.setVisibility(View.INVISIBLE);
                    stateView.setText(R.string.tryout_report_status_in_review);
                    break;

                case 1:     //已发货
                    stateView.setText(R.string.tryout_report_status_already_shipped);
                    controlBtn.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    controlBtn.setVisibility(View.INVISIBLE);
                    stateView.setText(R.string.tryout_report_status_pass_through);  //审核通过
                    break;

                case 30:    //待填写
                    controlBtn.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.tryout_report_status_already_shipped);
                    controlBtn.setText(R.string.tryout_report_fill);
                    break;

                case 31:    //查看
                    controlBtn.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.tryout_report_status_already_shipped);
                    controlBtn.setText(R.string.tryout_report_see);
                    break;

                case 32:    //再次申请
                    controlBtn.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.tryout_report_status_already_shipped);
                    controlBtn.setText(R.string.tryout_report_again);
                    break;
            }

        }

    }
}
