/*
 * Shows a vertical list of daily preview entries and routes each tap to a detail or list screen
 * chosen by the entry's top_type. initView inflates the layout into this view, builds the
 * RecyclerView with an adapter that starts empty, and registers two listeners. Both listeners read
 * the tapped entry back from the adapter's data by position, so they depend on setData having
 * filled the adapter. setData hides the whole view for a null or empty list; otherwise it sizes
 * the list to a fixed height per row and hands the entries to the adapter.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.discovery.DiscoveryPreferenceActivity;
import com.welrefen.app.activity.home.atlas.AtlasDetailActivity;
import com.welrefen.app.activity.home.atlas.AtlasListActivity;
import com.welrefen.app.activity.home.cartoon.CartoonDetailActivity;
import com.welrefen.app.activity.home.cartoon.CartoonListActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.adapter.home.HomeMotherPreviewAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.app.module.discovery.activity.DiscoveryIndexActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 妈妈预习
 */
public class MotherPreviewView extends BaseRelativeLayout {
    private RecyclerView mList;
    private HomeMotherPreviewAdapter mDailyAdapter;

    public MotherPreviewView(Context context) {
        this(context,null,0);
    }

    public MotherPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotherPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // With a non-null root, inflate attaches the layout to that root and returns the root, so
        // view here is this view itself and the lookups search the children just added.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_mother_preview_item, this);
        mList = (RecyclerView) view.findViewById(R.id.daily_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDailyAdapter = new HomeMotherPreviewAdapter(null);
        mList.setAdapter(mDailyAdapter);
        mDailyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeDailyModel> data = adapter.getData();
                HomeDailyModel homeDailyModel = data.get(position);
                Bundle bundle = new Bundle();
                // Switching on a String throws NullPointerException if top_type is null; a value
                // matching no case opens nothing and the bundle is discarded.
                switch (homeDailyModel.top_type) {
                    // Encyclopedia entries pass id and title under the DICT_ID and TITLE keys, and
                    // this branch logs no event, unlike comic, picture and hfx.
                    case "baike"://百科
                        bundle.putString("DICT_ID", homeDailyModel.id);
                        bundle.putString("TITLE", homeDailyModel.title);
                        openActivity(EncyclopediasDetailsActivity.class, bundle);
                        break;
                    case "comic"://漫画
                        ApiManager.getInstance().dmpEvent(getContext(), "home_cartoon_detail");
                        bundle.putString("cartoon_id", homeDailyModel.id);
                        openActivity(CartoonDetailActivity.class, bundle);
                        break;
                    // Picture entries also pass the share url and thumbnail alongside the id.
                    case "picture"://图解
                        ApiManager.getInstance().dmpEvent(getContext(), "home_atlas_detail");
                        bundle.putString("atlas_detail_id", homeDailyModel.id);
                        bundle.putString("atlas_share_url", homeDailyModel.url);
                        bundle.putString("atlas_share_mThumbUrl", homeDailyModel.thumb);
                        openActivity(AtlasDetailActivity.class, bundle);
                        break;
                    case "hfx"://推荐
                        ApiManager.getInstance().dmpEvent(getContext(), "home_preferred_detail");
                        DiscoveryPreferenceActivity.start(getContext(), homeDailyModel.id, homeDailyModel.title, homeDailyModel.title,
                                homeDailyModel.thumb);
                        break;
                    case "knowledge_new"://干货
                        ToolKnowledgeDetailActivity.start(getContext(), homeDailyModel.id, homeDailyModel.title);
                        break;
                }
            }
        });
        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeDailyModel> data = adapter.getData();
                HomeDailyModel homeDailyModel = data.get(position);
                // Only the more button is handled; taps on any other child view id have no effect.
                switch (view.getId()) {
                    case R.id.more_btn:
                        // Putting the constant first keeps a null top_type from throwing: it skips
                        // the three named branches and reaches the final else.
                        if ("picture".equals(homeDailyModel.top_type)) {//查看更多 图解
                            openActivity(AtlasListActivity.class);
                            ApiManager.getInstance().dmpEvent(getContext(), "home_atlas_list");
                        } else if ("hfx".equals(homeDailyModel.top_type)) {//查看更多 发现
                            ApiManager.getInstance().dmpEvent(getContext(), "home_preferred_channel");
                            DiscoveryIndexActivity.start(getContext());
                        } else if ("comic".equals(homeDailyModel.top_type)) {
                            openActivity(CartoonListActivity.class);
                            ApiManager.getInstance().dmpEvent(getContext(), "home_cartoon_list");
                        } else {
                            DiscoveryIndexActivity.start(getContext());
                        }
                        break;
                }
            }
        });
    }

    public void setData(List<HomeDailyModel> dataList) {
        // Null and empty lists both hide the view, and the adapter keeps whatever it showed
        // before, so only a later non-empty call shows the view again.
        if (dataList == null || dataList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The list height is this per-row value times the entry count; for example, if dip2px
            // returns 246 and there are 3 entries, the list is 738 pixels tall.
            int height = DisplayUtil.dip2px(getContext(), 82.0F);
            // The cast requires the list to sit directly inside a RelativeLayout in the inflated
            // layout.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mList.getLayoutParams();
            layoutParams.height = height * dataList.size();
            mList.setLayoutParams(layoutParams);
            mDailyAdapter.setNewData(dataList);
            mList.setAdapter(mDailyAdapter);
        }
    }
}
