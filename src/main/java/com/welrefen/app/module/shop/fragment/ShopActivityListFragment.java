/*
 * Shows a paged list of shop activities of one type, read from the fragment arguments, with
 * pull-to-refresh and scroll-triggered load-more. initData builds the adapter and asks the
 * presenter for the first page, and the presenter answers through setData, setMoreData, showError
 * and the progress calls. Refresh asks for the first page again, load-more asks for the next one,
 * and a page shorter than 20 items ends paging. Tapping a row opens its url in the activity detail
 * screen.
 */
package com.welrefen.app.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.shop.ActivityType;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.module.shop.activity.ShopActDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopActivityListAdapter;
import com.welrefen.app.module.shop.contract.ShopActivityListContract;
import com.welrefen.app.module.shop.presenter.ShopActivityListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class ShopActivityListFragment extends BaseMvpFragment<ShopActivityListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ShopActivityListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopActivityListAdapter activityAdapter;
    /**
     * Stays 0 when the fragment has no arguments, and it is the only value sent with each
     * first-page request.
     */
    @ActivityType
    private int activityType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityType = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_collection_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        activityAdapter = new ShopActivityListAdapter(null);
        // The load-more listener is tied to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        activityAdapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, activityAdapter);
        // The first request is sent only after the adapter is attached, so its answer has a list
        // to fill.
        mPresenter.loadData(activityType);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopActivityItemBean item = (ShopActivityItemBean) adapter.getItem(position);
                // getItem can return null for a position outside the data, and the click is then
                // ignored.
                if (item != null) {
                    ShopActDetailActivity.start(mContext, item.url);
                }
            }
        });
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // An error with no rows shows the error layout. With rows already shown, the rows stay and
        // only a running load-more is marked failed.
        if (activityAdapter.getData().size() == 0) {
            activityAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(activityAdapter);
        } else if (activityAdapter.isLoading()) {
            activityAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }

    @Override
    public void setData(List<ShopActivityItemBean> list) {
        // An empty or null first page drops any old rows and shows the no-data layout instead of a
        // list.
        if (list == null || list.size() == 0) {
            activityAdapter.getData().clear();
            activityAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(activityAdapter);
        } else {
            activityAdapter.setNewData(list);
            // A page counts as full at 20 rows: with 15 rows load-more ends at once, and with
            // exactly 20 the next scroll asks for more.
            if (list.size() < 20) {
                activityAdapter.loadMoreEnd();
            }
        }
    }


    @Override
    public void setMoreData(List<ShopActivityItemBean> list) {
        // An empty next page ends load-more and keeps the rows already shown.
        if (list == null || list.size() == 0) {
            activityAdapter.loadMoreEnd();
        } else {
            activityAdapter.addData(list);
            // The same 20-row rule applies: 20 new rows mark the load complete so the next scroll
            // fetches again, while 7 rows end paging.
            if (list.size() < 20) {
                activityAdapter.loadMoreEnd();
            } else {
                activityAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from the first page with the same type read in onCreate.
        mPresenter.loadData(activityType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }
}
