/*
 * Shows the user's collected subjects as a paged list with pull-to-refresh, backed by
 * UserCollectionPresenter. initViews builds the swipe layout, the RecyclerView and an empty
 * adapter. initData asks the presenter for the first page, and the presenter answers through
 * setData, setMoreData, showError and controlSuccess. Tapping a row opens the subject.
 * Long-pressing a row opens a bottom sheet whose delete button asks the presenter to remove the
 * favorite, and the presenter later reports success with the row position. A page with fewer than
 * 20 items counts as the last one.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.module.user.adapter.UserCollectionAdapter;
import com.welrefen.app.module.user.contract.UserCollectionContract;
import com.welrefen.app.module.user.presenter.UserCollectionPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class UserCollectionActivity extends BaseMvpActivity<UserCollectionPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserCollectionContract.View {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private UserCollectionAdapter adapter;

    /**
     * Starts the screen with no extras. The presenter loads the list itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        // This sets mPresenter through the activity component. initData, the listeners and the
        // refresh callbacks all rely on it.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        // The adapter starts with no data. Rows arrive only through setData.
        adapter = new UserCollectionAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    protected void initListeners() {
        // Returning true consumes the long press, so the item click listener below does not also
        // fire for the same touch.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectItemBean bean = (SubjectItemBean) adapter.getItem(position);
                // If no bean exists at this position, no sheet is shown.
                if (bean != null) {
                    showControlSheet(bean.favoriteId, position);
                }
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectItemBean itemBean = (SubjectItemBean) adapter.getItem(position);
                if (itemBean != null) {
                    SubjectThumbActivity.start(mContext, itemBean.id, itemBean.isOffline);
                }
            }
        });
    }

    /**
     * favoriteId is the item's favoriteId, not its id. position is passed on so
     * controlSuccess removes the same row.
     */
    private void showControlSheet(final String favoriteId, final int position) {
        // Inflated without a parent. The BottomSheetDialog becomes its container when
        // setContentView is called.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_collection_control, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(contentView);
        dialog.show();
        contentView.findViewById(R.id.collection_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is only requested here. The row is removed later, when the presenter
                // calls controlSuccess with this same position.
                mPresenter.deleteCollection(favoriteId, position);
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showDeleteDialog(final String favoriteId, final int position) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.user_collection_dialog_title)
                .titleGravity(GravityEnum.CENTER)
                .items(getString(R.string.user_collection_dialog_content))
                .autoDismiss(true)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mPresenter.deleteCollection(favoriteId, position);
                    }
                })
                .show();
    }

    @Override
    public void setData(List<SubjectItemBean> list) {
        // A null or empty first page clears the rows and swaps in the empty-collection view.
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_user_subject_collection, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(list);
            // A page with fewer than 20 rows ends paging: with 12 rows, loadMoreEnd is called.
            // With exactly 20 rows, this activity is registered as the load-more listener, so
            // scrolling to the end calls onLoadMoreRequested.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        }
        // Setting the adapter again makes the RecyclerView redraw with the new rows or the empty
        // view.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<SubjectItemBean> list) {
        // If the next page is empty, paging ends. A full page of 20 is appended and marked
        // complete, so another page can be requested. A shorter page, for example 7 rows, is
        // appended and then ends paging.
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        ToastUtils.showToast(errorMessage);
        // The error view replaces the list only when no rows are shown. With rows on screen, the
        // toast appears and a running load-more is marked failed.
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // Only starts the spinner if it is not already running, such as during a pull the user
        // started.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the first page, and setData then replaces all rows.
        mPresenter.loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void controlSuccess(int position) {
        ToastUtils.showToast(getString(R.string.address_add_success));

        if (adapter != null && recyclerView != null) {
            // position must still point to the long-pressed row, because removing by index shifts
            // every later row up by one. If the list becomes empty, the empty view replaces it;
            // otherwise only the removed row is animated out.
            adapter.getData().remove(position);
            if (adapter.getData().size() == 0) {
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_no_data_user_subject_collection, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyItemRemoved(position);
            }
        }
    }
}
