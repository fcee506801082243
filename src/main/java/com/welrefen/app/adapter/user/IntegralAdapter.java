/*
 * Builds the points screen from mixed rows: a header with the total, a newbie-task block, a
 * daily-tasks block and one row per earning rule. Each row type has its own layout, registered in
 * the constructor. convert passes the row's getData() value, typed only as Object, to the matching
 * bind method. The header's detail link and each rule row start activities through mContext, and
 * the header link also reports an event through ApiManager.
 */
package com.welrefen.app.adapter.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.bean.video.VideoListItemModel;
import com.welrefen.app.model.user.IntegralModel;
import com.welrefen.app.module.integral.user.activity.IntegralListActivity;
import com.welrefen.app.module.integral.user.activity.IntegralTaskDetailActivity;

import java.util.List;

public class IntegralAdapter extends BaseMultiItemQuickAdapter<VideoListItemModel, BaseViewHolder> {
    public static final int ITEM_Top = 0;
    public static final int ITEM_NewbieTask = 1;
    public static final int ITEM_DailyTasks = 2;
    public static final int ITEM_Event = 3;

    public IntegralAdapter(List<VideoListItemModel> data) {
        super(data);
        addItemType(ITEM_Top, R.layout.adapter_user_integral_top);
        addItemType(ITEM_NewbieTask, R.layout.adapter_user_integral_newbietask);
        addItemType(ITEM_DailyTasks, R.layout.adapter_user_integral_dailytasks);
        addItemType(ITEM_Event, R.layout.adapter_user_integral_event);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListItemModel item) {
        // The view type comes from the type each item reports and is matched to the four layouts
        // registered above; any other type binds nothing.
        switch (holder.getItemViewType()) {
            case ITEM_Top:
                bindTopItem(holder, item.getData());
                break;
            case ITEM_NewbieTask:
                bindNewbieTask(holder, item.getData());
                break;
            case ITEM_DailyTasks:
                bindDailyTasks(holder, item.getData());
                break;
            case ITEM_Event:
                bindEvent(holder, item.getData());
                break;
        }
    }

    /**
     * Tapping the detail text opens the full points record and, after starting it, logs the
     * "to_score_detailed" event.
     */
    void bindTopItem(BaseViewHolder holder, Object data) {
        holder.setOnClickListener(R.id.txt_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IntegralListActivity.class);
                mContext.startActivity(intent);
                ApiManager.getInstance().dmpEvent(mContext, "to_score_detailed");
            }
        });
        // With null data the count text is not touched, so a reused row keeps whatever it showed
        // before.
        if (data != null)
            holder.setText(R.id.txt_num, data.toString());
    }

    /**
     * The newbie block shows only its layout; nothing in it depends on the item.
     */
    void bindNewbieTask(BaseViewHolder holder, Object data) {
    }

    void bindDailyTasks(BaseViewHolder holder, Object data) {
        // The value is wrapped in a fixed label, e.g. 30 gives "今日已获得 30奶瓶".
        if (data != null)
            holder.setText(R.id.txt_num, "今日已获得 " + data.toString() + "奶瓶");
    }

    void bindEvent(BaseViewHolder holder, Object data) {
        if (data != null) {
            // Data must be a rule bean here, or the cast throws ClassCastException. It is final so
            // the click listener below can use it.
            final IntegralModel.IntegralInfoBean.IntegralRulesBean rule = (IntegralModel.IntegralInfoBean.IntegralRulesBean) data;
            holder.setText(R.id.txt_title, rule.getEventname());
            // The amount always gets a plus sign, e.g. 5 shows "+5".
            holder.setText(R.id.txt_number, "+" + rule.getNum());
            // A non-empty cycle is wrapped in parentheses. An empty one sets null text, clearing
            // what a reused row showed.
            if (!TextUtils.isEmpty(rule.getCycle()))
                holder.setText(R.id.txt_cycle, "(" + rule.getCycle() + ")");
            else
                holder.setText(R.id.txt_cycle, null);
            holder.setOnClickListener(R.id.lly_task, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, IntegralTaskDetailActivity.class);
                    // The tapped rule goes to the detail screen as an extra under the key "item".
                    intent.putExtra("item", rule);

                    mContext.startActivity(intent);
                }
            });
        }
    }

}
