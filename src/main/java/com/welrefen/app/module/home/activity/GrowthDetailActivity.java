/*
 * Shows growth items passed in through the intent as an accordion. Each item becomes a title row
 * holding one content row as its sub-item, and the row at the requested position starts expanded.
 * A tap on a title either closes it when open, or closes everything and opens the tapped one, so
 * at most one row stays open. initData never calls the presenter, and the view callbacks are
 * empty.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.home.GestationWeekGrowthItemBean;
import com.welrefen.app.model.bean.home.GrowthDetailBean;
import com.welrefen.app.model.bean.home.GrowthDetailContentBean;
import com.welrefen.app.model.bean.home.GrowthDetailTitleBean;
import com.welrefen.app.module.home.adapter.GrowthDetailAdapter;
import com.welrefen.app.module.home.contract.GrowthDetailContract;
import com.welrefen.app.module.home.presenter.GrowthDetailPresenter;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.ArrayList;

public class GrowthDetailActivity extends BaseMvpActivity<GrowthDetailPresenter> implements GrowthDetailContract.View {

    public static final String ARGS_DATA = "args_data";
    public static final String ARGS_TITLE = "args_title";
    public static final String ARGS_POSITION = "args_position";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GrowthDetailAdapter adapter;

    /**
     * Leaves out the title, so initData keeps whatever title the screen already has.
     */
    public static void start(Context context, ArrayList<GestationWeekGrowthItemBean> beans, int position) {
        start(context, beans, position, null);
    }

    public static void start(Context context, ArrayList<GestationWeekGrowthItemBean> beans, int position, String title) {
        Intent intent = new Intent(context, GrowthDetailActivity.class);
        intent.putParcelableArrayListExtra(ARGS_DATA, beans);
        intent.putExtra(ARGS_POSITION, position);
        intent.putExtra(ARGS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        String title = getIntentString(ARGS_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        int position = getIntentInt(ARGS_POSITION);

        ArrayList<GestationWeekGrowthItemBean> beans = getIntent().getParcelableArrayListExtra(ARGS_DATA);

        // All titles start collapsed, so item i of beans sits at row i and the intent position can
        // go straight to expand; for example, position 2 opens the third title.
        adapter = new GrowthDetailAdapter(buildItems(beans));
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        adapter.expand(position);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // view type 1 is an expandable title row
                if (adapter.getItemViewType(position) == 1) {
                    GrowthDetailTitleBean item = (GrowthDetailTitleBean) adapter.getItem(position);
                    if (item != null) {
                        if (item.isExpanded()) {
                            // A tap on an open title only closes it.
                            GrowthDetailActivity.this.adapter.collapse(position);
                        } else {
                            // collapseAll removes the open row's content, which moves later rows
                            // up by one, so the tapped row is found again with indexOf rather than
                            // the stale click position. For example, with row 1 open, a tap on the
                            // title at position 4 opens the title that is now at 3.
                            GrowthDetailActivity.this.adapter.collapseAll();
                            GrowthDetailActivity.this.adapter.expand(GrowthDetailActivity.this.adapter.getData().indexOf(item));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showError(int code, String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void setData(GrowthDetailBean bean) {
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Only top-level rows go in the list; each content row is attached as a sub-item and appears
     * when its title is expanded, so the size equals beans.size() and title i lands at index i.
     */
    private ArrayList<MultiItemEntity> buildItems(ArrayList<GestationWeekGrowthItemBean> beans) {
        ArrayList<MultiItemEntity> flatList = new ArrayList<>();
        for (int i=0; i<beans.size(); i++) {
            GestationWeekGrowthItemBean item = beans.get(i);
            GrowthDetailTitleBean title = new GrowthDetailTitleBean(item.pic, item.title);
            GrowthDetailContentBean content = new GrowthDetailContentBean(item.content, item.tips);
            title.addSubItem(content);
            flatList.add(title);
        }
        return flatList;
    }
}
