/*
 * Shows a paged list of growth items in a RecyclerView, opened at a page and list position passed
 * in the intent. The presenter runs three load paths: the first load fills setData, scrolling down
 * calls onLoadMoreRequested and then setMoreData, and when the start page is above 1, scrolling to
 * the top calls onUpFetch and then setUpFetchData for earlier pages. The stored user state picks
 * the title and the targets of item clicks. showError ends whichever load was running.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.BabyGrowthItemBean;
import com.welrefen.app.module.home.adapter.BabyGrowthItemAdapter;
import com.welrefen.app.module.home.contract.BabyGrowthContract;
import com.welrefen.app.module.home.presenter.BabyGrowthPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 胎宝宝生长
 */
public class BabyGrowthActivity extends BaseMvpActivity<BabyGrowthPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.UpFetchListener, BabyGrowthContract.View {

    /**
     * Created empty in initViews, and every load path fills it, so initViews must run before
     * initData and the view callbacks.
     */
    private BabyGrowthItemAdapter adapter;

    /**
     * Page loaded first, read from the intent with a default of 1.
     */
    private int page;
    /**
     * Next earlier page to request when fetching upward; it is set only when page is above 1 and
     * counts down to 0.
     */
    private int upFetchPage;
    /**
     * Item index to scroll to once data arrives. It is set to -1 after the first scroll so later
     * loads keep the user's place, and 0 means no scroll.
     */
    private int position;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stores page and position as extras, which initViews reads back under the same keys.
     */
    public static void start(Context context, int page, int position) {
        Intent starter = new Intent(context, BabyGrowthActivity.class);
        starter.putExtra("page", page);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_growth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        page = intent.getIntExtra("page", 1);
        position = intent.getIntExtra("position", 0);

        adapter = new BabyGrowthItemAdapter(null);

        // Transparent dividers of the dp_8 size leave empty space between items without drawing a
        // line.
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.dp_8);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .size(dividerSize)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // Compares the stored user state, 0 if never saved, with USER_STATE_ALREADY_PREGNANCY to
        // choose between the two titles.
        boolean wasPregnancy = SpUtil.getInstance().getInt("key_user_state", 0) == Constants.USER_STATE_ALREADY_PREGNANCY;
        setTitle(wasPregnancy ? R.string.title_activity_pregnancy_growth : R.string.title_activity_baby_growth);
        mPresenter.getData(page);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Upward fetching is enabled only when earlier pages exist. With page 3, upFetchPage
        // starts at 2. The first onUpFetch requests page 2 and setUpFetchData lowers the value to
        // 1. The next request asks for page 1 and lowers it to 0, which turns upward fetching off.
        if (page > 1) {
            upFetchPage = page - 1;
            adapter.setUpFetchEnable(true);
            adapter.setStartUpFetchPosition(2);
            adapter.setUpFetchListener(this);
        }

        ApiManager.getInstance().dmpEvent(mContext, "to_pregnancy_day_detail");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The state is read at click time, so a changed state takes effect without
                // reopening the screen.
                int state = SpUtil.getInstance().getInt("key_user_state", 0);
                BabyGrowthItemBean bean = (BabyGrowthItemBean) adapter.getItem(position);

                // Ignores clicks whose position no longer maps to an item.
                if (bean == null) return;
                String url = bean.url;

                switch (view.getId()) {
                    case R.id.growth_text:
                        GestationWeekActivity.start(mContext,
                                getString(state == Constants.USER_STATE_ALREADY_PREGNANCY ? R.string.gestation_week_pregnancy : R.string.gestation_week_baby),
                                url);
                        break;
                    // Passes the pregnancy state through unchanged and sends any other state as
                    // USER_STATE_BABY_BORN.
                    case R.id.voice_text:
                        GestationGuideVoiceActivity.start(mContext,
                                state == Constants.USER_STATE_ALREADY_PREGNANCY ? Constants.USER_STATE_ALREADY_PREGNANCY : Constants.USER_STATE_BABY_BORN, -1);
                        break;
                }
            }
        });
    }

    @Override
    public void showError(int errCode, String errMsg) {
        ToastUtils.showToast(errMsg);

        // With an empty list, the failure shows the no-data layout and the adapter is attached
        // again. Otherwise the items stay and only the pending fetch ends: the upward fetch if one
        // is running, else the load-more footer switches to its failed state.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isUpFetching()) {
                adapter.setUpFetching(false);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void setData(List<BabyGrowthItemBean> data) {
        // A null or empty first page clears the list and shows a different empty layout from the
        // one showError uses.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(data);
        }

        mRecyclerView.setAdapter(adapter);

        // Scrolls once to the position from the intent; setting it to -1 stops later calls from
        // scrolling again.
        if (position > 0) {
            RecyclerViewHelper.moveToPosition(mRecyclerView, position);
            position = -1;
        }
    }

    @Override
    public void setMoreData(List<BabyGrowthItemBean> data) {
        // An empty page, or one shorter than PAGE_COUNT, ends load-more so onLoadMoreRequested is
        // not called again. A full page leaves load-more on.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < Constants.PAGE_COUNT) adapter.loadMoreEnd();
            else adapter.loadMoreComplete();
        }
    }

    @Override
    public void setUpFetchData(List<BabyGrowthItemBean> data) {
        // Clears the fetching flag first so a later upward fetch can start.
        adapter.setUpFetching(false);
        --upFetchPage;

        // Turns upward fetching off after page 1 arrives, or when a page is missing or shorter
        // than PAGE_COUNT.
        if (upFetchPage == 0 || data == null || data.size() < Constants.PAGE_COUNT)
            adapter.setUpFetchEnable(false);

        if (data != null && data.size() > 0) {
            // Inserts at index 0 so earlier pages appear above the items already shown.
            adapter.addData(0, data);
        }

        // Shifts the scroll target by 20 after the insert, so position 5 scrolls to 25. This runs
        // only if setData has not already cleared position.
        if (position > 0) {
            int newPosition = position + 20;
            RecyclerViewHelper.moveToPosition(mRecyclerView, newPosition);
            position = -1;
        }
    }

    @Override
    public void onUpFetch() {
        // Sets the flag before the request so showError can tell an upward failure from a
        // load-more failure.
        adapter.setUpFetching(true);
        mPresenter.upFetchData(upFetchPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter tracks the next page itself; no page number is passed here.
        mPresenter.getMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, hands this context to ApiManager.cancelTag.
        ApiManager.getInstance().cancelTag(mContext);
    }
}
