/*
 * Lists the saved items of one collection type, chosen by the "type" argument, loading them
 * through the presenter on start and on pull-to-refresh. A tap opens the product or subject detail
 * screen for the item. A long press opens a bottom sheet whose delete button asks the presenter to
 * remove the saved entry. The presenter reports back through setData, showError and
 * controlSuccess; controlSuccess carries the list position captured at the long press so that row
 * can be removed.
 */
package com.welrefen.app.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.bean.shop.collect.ShopCollectionItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity;
import com.welrefen.app.module.shop.adapter.ShopCollectionListAdapter;
import com.welrefen.app.module.shop.contract.ShopCollectionListContract;
import com.welrefen.app.module.shop.presenter.ShopCollectionListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

public class ShopCollectionListFragment extends BaseMvpFragment<ShopCollectionListPresenter> implements SwipeRefreshLayout.OnRefreshListener, ShopCollectionListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopCollectionListAdapter adapter;
    /**
     * Read from the arguments in onCreate; it stays 0 when no arguments were given.
     */
    @CollectionType
    private int collectionType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectionType = getArguments().getInt("type");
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

        adapter = new ShopCollectionListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // The first load starts here; its result arrives in setData and an error in showError.
        mPresenter.loadData(collectionType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCollectionItemBean data = (ShopCollectionItemBean) adapter.getItem(position);
                if (data != null) {
                    // data.data is cast by type, so a product entry must carry a
                    // ShopProductItemBean and a subject entry a ShopSubjectItemBean; other types
                    // do nothing.
                    switch (data.type) {
                        case CollectionType.SHOP_PRODUCT:
                            ShopProductItemBean productData = (ShopProductItemBean) data.data;
                            ShopProductDetailActivity.start(mContext, productData.goodsId);
                            break;
                        case CollectionType.SHOP_SUBJECT:
                            ShopSubjectItemBean subjectData = (ShopSubjectItemBean) data.data;
                            ShopSubjectDetailActivity.start(mContext, subjectData.catId, subjectData.id);
                            break;
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCollectionItemBean data = (ShopCollectionItemBean) adapter.getItem(position);
                if (data != null) {
                    switch (data.type) {
                        case CollectionType.SHOP_PRODUCT:
                            ShopProductItemBean productData = (ShopProductItemBean) data.data;
                            // Products and subjects are both deleted by their favoriteId, not by
                            // their goods or subject id.
                            showControlSheet(productData.favoriteId, position);
                            break;
                        case CollectionType.SHOP_SUBJECT:
                            ShopSubjectItemBean subjectData = (ShopSubjectItemBean) data.data;
                            showControlSheet(subjectData.favoriteId, position);
                            break;
                    }
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public void showError(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With no items yet, the error view replaces the content. With items already shown, only a
        // running load-more is marked failed in its footer.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The null checks cover calls that arrive after the views are unbound. The state is
        // changed only when needed, so a spinner already shown by a user's pull stays as it is.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(List<ShopCollectionItemBean> data) {
        // A null or empty result replaces any old rows with the no-data view; setting the adapter
        // again makes the list redraw with it.
        if (data == null || data.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            // A page with fewer than 20 items is treated as the last one. Example: 12 items mark
            // the end of loading more at once, while exactly 20 do not.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void controlSuccess(int position) {
        // position is the index captured at the long press and must still index the adapter's
        // data.
        if (adapter != null && mRecyclerView != null) {
            // refresh UI
            adapter.getData().remove(position);
            // notify
            if (adapter.getData().size() == 0) {
                // When the last row is removed, the collection empty layout replaces the list
                // instead of a removal animation.
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_no_data_user_subject_collection, (ViewGroup) mRecyclerView.getParent());
                mRecyclerView.setAdapter(adapter);
            } else {
                // The row is already gone from the data, so only the removal animation at that
                // index is requested.
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the whole list for the same type.
        mPresenter.loadData(collectionType);
    }

    private void showControlSheet(final String favoriteId, final int position) {
        // Inflated without a parent, since the view becomes the dialog's content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_user_collection_control, null);
        ((TextView) view.findViewById(R.id.collection_btn)).setText((R.string.event_delete));

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        dialog.show();

        // Delete passes the favoriteId and the row index to the presenter and closes the sheet at
        // once, without waiting for the result.
        view.findViewById(R.id.collection_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteCollection(favoriteId, position);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without sending any request.
                dialog.dismiss();
            }
        });
    }
}
