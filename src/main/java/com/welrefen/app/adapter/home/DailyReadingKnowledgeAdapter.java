/*
 * Binds knowledge rows in the daily-reading list to a category label and a title. The label uses
 * catname, or top_title when catname is null or empty.
 */
package com.welrefen.app.adapter.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeDailyModel;

import java.util.List;

public class DailyReadingKnowledgeAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public DailyReadingKnowledgeAdapter(List<HomeDailyModel> datas) {
        super(R.layout.layout_item_daily_reading_knowledge_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        // Falls back to top_title so the label is never blank when only the top title is present.
        helper.setText(R.id.cate_name, TextUtils.isEmpty(item.catname) ? item.top_title : item.catname);
        helper.setText(R.id.title, item.title);
    }

}
