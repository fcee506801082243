/*
 * Home-screen card for the day's reading, showing a vertical list of knowledge entries and a
 * horizontal strip of encyclopedia entries, each backed by its own quick adapter. initView
 * inflates the layout once, attaches both RecyclerViews to adapters that start empty, and
 * registers every click handler. setData later fills the adapters and decides which sections are
 * visible. Taps route by each item's top_type to a detail or list screen and log a tracking event
 * through ApiManager.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.home.DailyReadingListActivity;
import com.welrefen.app.activity.home.atlas.AtlasListActivity;
import com.welrefen.app.activity.home.cartoon.CartoonListActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.adapter.home.HomeDailyAdapter;
import com.welrefen.app.adapter.home.HomeDailyEncyclopediaAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.app.model.home.HomeReadingTodayModel;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.view.home.base.BaseRelativeLayout;

/**
 * 首页  每日阅读的Item
 */
public class HomeDailyView extends BaseRelativeLayout implements View.OnClickListener {
    private RecyclerView mEncyclopediaList, mDailyList;
    /**
     * Both adapters start with null data and are filled only by setData; the click listeners below
     * read items back from them by position.
     */
    private HomeDailyAdapter mDailyAdapter;
    private HomeDailyEncyclopediaAdapter mEncyclopediaAdapter;

    public HomeDailyView(Context context) {
        this(context, null);
    }

    public HomeDailyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // contentView is this view and the lookups below search the attached layout.
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_daily_item, this);
        mDailyList = (RecyclerView) contentView.findViewById(R.id.daily_list);
        mEncyclopediaList = (RecyclerView) contentView.findViewById(R.id.encyclopedia_list);

        mDailyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Encyclopedia entries scroll sideways while the daily knowledge list stacks vertically.
        LinearLayoutManager encyclopediaLinearLayoutManager = new LinearLayoutManager(getContext());
        encyclopediaLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEncyclopediaList.setLayoutManager(encyclopediaLinearLayoutManager);

        mDailyAdapter = new HomeDailyAdapter(null);
        mDailyList.setAdapter(mDailyAdapter);

        mEncyclopediaAdapter = new HomeDailyEncyclopediaAdapter(null);
        mEncyclopediaList.setAdapter(mEncyclopediaAdapter);

        // The more-knowledge row is handled by this class's onClick rather than by an adapter.
        final LinearLayout moreKnowledge = (LinearLayout) contentView.findViewById(R.id.more_knowledge);
        moreKnowledge.setOnClickListener(this);

        /**
         * 每日知识Item的点击事件
         */
        mDailyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // top_type must be non-null here, since a switch on a null String throws
                // NullPointerException; only knowledge_new items open a screen and any other type
                // is ignored.
                HomeDailyModel homeDailyModel = (HomeDailyModel) adapter.getData().get(position);
                Bundle args = new Bundle();
                switch (homeDailyModel.top_type) {
                    case "knowledge_new":
                        ApiManager.getInstance().dmpEvent(getContext(),"home_knowledge_detail");
                        ToolKnowledgeDetailActivity.start(getContext(), homeDailyModel.id, homeDailyModel.title);
                        break;
                }
            }
        });
        /**
         * 百科简介Item的点击事件
         */
        mEncyclopediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel model = (HomeDailyModel) adapter.getData().get(position);
                Bundle args = new Bundle();
                switch (model.top_type) {
                    case "baike":
                        ApiManager.getInstance().dmpEvent(getContext(),"home_encyclopedias_detail");
                        // The detail screen receives the entry id under DICT_ID and its title
                        // under TITLE; items whose top_type is not baike do nothing.
                        args.putString("DICT_ID", model.id);
                        args.putString("TITLE", model.title);
                        openActivity(EncyclopediasDetailsActivity.class, args);
                        break;
                }
            }
        });
        /**
         * 连环画和生长发育图的点击事件
         */
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel homeDailyModel = (HomeDailyModel) adapter.getData().get(position);
                // Only taps on the more_cartoon child act: top_type picture opens the atlas list,
                // comic opens the cartoon list, and any other type does nothing.
                if (view.getId() == R.id.more_cartoon) {
                    switch (homeDailyModel.top_type) {
                        case "picture":
                            openActivity(AtlasListActivity.class);
                            ApiManager.getInstance().dmpEvent(this,"home_atlas_list");
                            break;
                        case "comic":
                            openActivity(CartoonListActivity.class);
                            ApiManager.getInstance().dmpEvent(this,"home_cartoon_list");
                            break;
                    }
                }
            }
        });
    }

    public void setData(HomeReadingTodayModel homeReadingTodayModel) {
        // The whole card hides only when the model is missing or both lists are null; an empty but
        // non-null list keeps it visible, so knowledge_new empty with baike null shows the card
        // with both sections hidden below.
        if (homeReadingTodayModel == null || (homeReadingTodayModel.knowledge_new == null && homeReadingTodayModel.baike == null)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Each section hides on null or empty and otherwise takes the new data, so one list can
        // show while the other stays hidden.
        if (homeReadingTodayModel.knowledge_new == null || homeReadingTodayModel.knowledge_new.size() == 0) {
            mDailyList.setVisibility(GONE);
        } else {
            mDailyList.setVisibility(VISIBLE);
            mDailyAdapter.setNewData(homeReadingTodayModel.knowledge_new);
            mDailyList.setAdapter(mDailyAdapter);
        }
        if (homeReadingTodayModel.baike == null || homeReadingTodayModel.baike.size() == 0) {
            mEncyclopediaList.setVisibility(GONE);
        } else {
            mEncyclopediaList.setVisibility(VISIBLE);
            mEncyclopediaAdapter.setNewData(homeReadingTodayModel.baike);
            mEncyclopediaList.setAdapter(mEncyclopediaAdapter);
        }

    }

    @Override
    public void onClick(View v) {

        // Only the more-knowledge row registers this listener, so its case is the only one
        // handled.
        switch (v.getId()) {
            case R.id.more_knowledge:
                ApiManager.getInstance().dmpEvent(getContext(),"home_more_knowledge");
                openActivity(DailyReadingListActivity.class);
                break;
        }

    }
}
