/*
 * Binds one daily-reading row per date. Each row has a heading with a dot image and the date, a
 * vertical knowledge list, and a horizontal encyclopedia list nested inside. Both inner adapters
 * send their item clicks to the single listener held here. The listener receives the inner adapter
 * that was tapped, so callers can tell the two lists apart.
 */
package com.welrefen.app.adapter.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeReadingTodayModel;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class DailyReadingListAdapter extends BaseQuickAdapter<HomeReadingTodayModel, BaseViewHolder> {

    public DailyReadingListAdapter(List<HomeReadingTodayModel> datas) {
        super(R.layout.layout_item_daily_reading_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReadingTodayModel item) {
        // date_info is in seconds. It is multiplied by 1000L to get milliseconds before
        // formatting.
        helper.setText(R.id.title, new SpanUtils()
                .appendImage(R.drawable.bg_daily_reading_point_item, 2)
                .appendSpace(24)
                .append(TimeUtils.getTime(item.date_info * 1000L, TimeUtils.DATE_FORMAT_DATE)).create());
        RecyclerView knowledgeList = helper.getView(R.id.knowledge_list);
        RecyclerView encyclopediaList = helper.getView(R.id.encyclopedia_list);

        // New layout managers and adapters are created on every bind. This way a recycled row
        // never keeps the previous day's lists.
        knowledgeList.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        encyclopediaList.setLayoutManager(layoutManager);
        // The item's own lists are passed in, so the inner adapters show exactly what this row's
        // model holds.
        DailyReadingKnowledgeAdapter adapter = new DailyReadingKnowledgeAdapter(item.knowledge_new);
        knowledgeList.setAdapter(adapter);
        HomeDailyEncyclopediaAdapter encyclopediaAdapter = new HomeDailyEncyclopediaAdapter(item.baike);
        encyclopediaList.setAdapter(encyclopediaAdapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read at click time, so it can be set after binding. A null
                // listener just drops the click.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        encyclopediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * Inside this class, the nested OnItemClickListener type hides the base class's type of the
     * same name. The setter below therefore overloads the base setter instead of overriding it,
     * and it receives only clicks from the inner lists.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position);
    }
}
