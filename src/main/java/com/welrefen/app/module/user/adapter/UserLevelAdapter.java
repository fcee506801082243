/*
 * Renders the mixed list on the level screen: titles for the novice tasks, the daily tasks and the
 * level table, then task rows and level rows, each with its own layout. The view type of each
 * holder chooses both the layout and the bean class the item is cast to. Daily titles must
 * therefore be UserLevelTitleBean, task rows UserLevelRuleBean, and level rows UserLevelItemBean.
 */
package com.welrefen.app.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserLevelItemBean;
import com.welrefen.app.model.bean.user.UserLevelRuleBean;
import com.welrefen.app.model.bean.user.UserLevelTitleBean;

import java.util.List;

public class UserLevelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TASK_TITLE_NOVICE = 1;//新手任务
    public static final int TASK_TITLE_DAILY = 2;    //每日任务
    public static final int LEVEL_TITLE = 3;    //等级列表头部
    public static final int TASK_ITEM_COMMON = 4;    //新手任务和每日任务
    public static final int LEVEL_ITEM_COMMON = 5;    //等级列表

    public UserLevelAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TASK_TITLE_NOVICE, R.layout.item_user_level_title_novice);
        addItemType(TASK_TITLE_DAILY, R.layout.item_user_level_title_daily);
        addItemType(LEVEL_TITLE, R.layout.item_user_level_title_level);

        addItemType(TASK_ITEM_COMMON, R.layout.item_user_level_task);
        addItemType(LEVEL_ITEM_COMMON, R.layout.item_user_level_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item != null) {
            // The switch reads the holder's view type, not the item's class, so an item whose
            // reported type does not match its class throws ClassCastException at the cast.
            switch (helper.getItemViewType()) {
                case TASK_TITLE_NOVICE://无子View需要处理
                    break;
                case TASK_TITLE_DAILY:
                    UserLevelTitleBean dailyTitleItem = (UserLevelTitleBean) item;
                    // The daily title is the only title that binds data: its count is formatted
                    // into the experience text.
                    helper.setText(R.id.experience, mContext.getString(R.string.user_level_experience_daily_format, dailyTitleItem.count));
                    break;
                case LEVEL_TITLE://无子View需要处理
                    break;

                case TASK_ITEM_COMMON:
                    UserLevelRuleBean ruleBean = (UserLevelRuleBean) item;
                    // The hint is hidden when remarks are null or empty; its text is still written
                    // afterwards and stays invisible.
                    helper.setText(R.id.name, ruleBean.eventname)
                            .setText(R.id.experience, mContext.getString(R.string.plus_format, ruleBean.num))
                            .setGone(R.id.hint, !TextUtils.isEmpty(ruleBean.remarks))
                            .setText(R.id.hint, ruleBean.remarks);
                    break;
                case LEVEL_ITEM_COMMON:
                    UserLevelItemBean levelItemBean = (UserLevelItemBean) item;
                    // Level rows read the grade and experience through getters, while the other
                    // beans are read through public fields.
                    helper.setText(R.id.level_name, levelItemBean.getGrade())
                            .setText(R.id.experience, levelItemBean.getExperience());
                    break;
            }
        }

    }
}
