/*
 * Shows subjects page by page in a grid, loaded by a presenter using a list type and mark id read
 * from the fragment's arguments. initData builds the adapter and asks for the first page. Results
 * come back through setData, which replaces the rows, and setMoreData, which appends them. The
 * adapter's load-more requests call getMoreData. A page shorter than Constants.PAGE_COUNT ends
 * paging. Tapping a row opens SubjectThumbActivity for that subject and records an event.
 */
package com.welrefen.app.module.home.subject.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.module.home.subject.adapter.SubjectIndexListAdapter;
import com.welrefen.app.module.home.subject.contract.SubjectIndexListContract;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class SubjectIndexListFragment extends BaseMvpFragment<SubjectIndexListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SubjectIndexListContract.View {
    /**
     * Argument keys: the code that creates this fragment puts the list type and mark id under
     * these names for onCreate to read.
     */
    public static final String TYPE = "type";
    public static final String MARK_ID = "mark_id";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both stay null when the fragment has no arguments and are then passed to the presenter as
     * null.
     */
    private String listType;

    private String markId;

    private SubjectIndexListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            listType = getArguments().getString(TYPE);
            markId = getArguments().getString(MARK_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_index_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);

        // The adapter starts with no rows; the first setData fills it.
        adapter = new SubjectIndexListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewG(mContext,
                mRecyclerView,
                adapter,
                2);

        // first
        mPresenter.getData(listType, markId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check ignores taps whose position maps to no item.
                SubjectItemBean item = (SubjectItemBean) adapter.getItem(position);
                if (item != null) {
                    SubjectThumbActivity.start(mContext, item.id);
                    ApiManager.getInstance().dmpEvent(mContext, "list_to_project_homepage");
                }
            }
        });
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_load_error,
                    (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Both progress methods change the spinner only when its state differs, so repeated calls
        // are harmless.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(List<SubjectItemBean> data) {
        // A non-empty first page replaces all rows. If it holds fewer than Constants.PAGE_COUNT
        // items it is taken as the last page, and loadMoreEnd stops further requests.
        if (data != null && data.size() != 0) {
            adapter.setNewData(data);
            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            }
        }else {
            // On a null or empty page the old rows are cleared in place, and the no-data layout
            // becomes the empty view.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data,
                    (ViewGroup) mRecyclerView.getParent());
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<SubjectItemBean> data) {
        // An empty page ends paging. A full page calls loadMoreComplete so the adapter can ask for
        // the next one. A short page is appended and then ends paging.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);

            if (data.size() < Constants.PAGE_COUNT) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(listType, markId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }
}
