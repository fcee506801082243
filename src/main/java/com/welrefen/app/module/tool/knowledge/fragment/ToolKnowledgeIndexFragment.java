/*
 * Shows a two-pane knowledge index: a vertical category list on one side and a two-column grid of
 * the selected category's children on the other. initData builds the loading, error and retry
 * states around the container and starts a fetch through the presenter. The presenter then calls
 * back setData, showProgress or showError. setData fills the category list and selects the first
 * entry. selectCate keeps the selection flags, the optional recommended-item header and the grid
 * contents in step, and records recommendId so a header tap can open the detail screen.
 */
package com.welrefen.app.module.tool.knowledge.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeCateItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeCateIndexActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.tool.knowledge.adapter.KnowledgeIndexCateAdapter;
import com.welrefen.app.module.tool.knowledge.adapter.KnowledgeIndexContentAdapter;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeIndexContract;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ToolKnowledgeIndexFragment extends BaseMvpFragment<ToolKnowledgeIndexPresenter> implements ToolKnowledgeIndexContract.View {
    @BindView(R.id.cate_list)
    RecyclerView mCateList;
    @BindView(R.id.state_container)
    ConstraintLayout mContainer;
    @BindView(R.id.content_list)
    RecyclerView mContentList;


    /**
     * Inflated once in initData and reused for every category; selectCate adds it to or removes it
     * from the grid adapter.
     */
    private ConstraintLayout headerView;
    private ImageView headerImage;
    private TextView headerName;

    private KnowledgeIndexCateAdapter cateAdapter;
    private KnowledgeIndexContentAdapter contentAdapter;
    /**
     * Position of the selected category; -1 means none is selected yet, so the first selectCate
     * call has no previous flag to clear.
     */
    private int selectedIndex = -1;
    /**
     * Id of the selected category's recommended item, or null when it has none; the header click
     * handler reads it.
     */
    private String recommendId;

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static ToolKnowledgeIndexFragment newInstance() {
        ToolKnowledgeIndexFragment fragment = new ToolKnowledgeIndexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool_knowledge_index;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The state manager is built before the first getData call because showProgress, showError
        // and setData all use it.
        mStateManager = LoadingAndRetryManager.generate(mContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The retry view is shown when showError finds no network; tapping it reruns the
                // same fetch, with repeat taps inside the half-length window dropped.
                if (null != retryView) {
                    View v = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(v)
                            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData();
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (null != errorView) {
                    View v = errorView.findViewById(R.id.error_load);
                    // The error view's reload control is forced visible here, so a tap on it can
                    // refetch the index.
                    if (v.getVisibility() != View.VISIBLE) {
                        v.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(v)
                            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData();
                                }
                            }));
                }
            }
        });
        // Passing the list's parent with attachToRoot false lets the header take layout params
        // from that parent without being added to it; selectCate attaches it to the adapter
        // instead.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_tool_konwledge_index, (ViewGroup) mContentList.getParent(), false);
        headerImage = headerView.findViewById(R.id.header_image);
        headerName = headerView.findViewById(R.id.header_name);
        cateAdapter = new KnowledgeIndexCateAdapter(null);
        contentAdapter = new KnowledgeIndexContentAdapter(null);
        cateAdapter.bindToRecyclerView(mCateList);
        contentAdapter.bindToRecyclerView(mContentList);
        RecyclerViewHelper.initRecyclerViewV(mContext, mCateList, cateAdapter);
        // Two columns for the content grid, against a single vertical column for categories.
        RecyclerViewHelper.initRecyclerViewG(mContext, mContentList, contentAdapter, 2);
        mPresenter.getData();
        setListeners();


    }

    private void setListeners() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCate(position);
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid items are the selected category's childs, so each is cast to the child bean
                // type; its id and title open that category's own index screen.
                ToolKnowledgeCateItemBean item = (ToolKnowledgeCateItemBean) adapter.getItem(position);
                if (item != null) {
                    ToolKnowledgeCateIndexActivity.start(mContext, item.id, item.title);
                }
            }
        });

        addSubscribe(RxView.clicks(headerView)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // recommendId is null when the selected category has no recommendation, so
                        // a tap then does nothing.
                        if (!TextUtils.isEmpty(recommendId)) {
                            ToolKnowledgeDetailActivity.start(mContext, recommendId, null);
                        }

                    }
                }));
    }

    @Override
    public void setData(List<ToolKnowledgeIndexItemBean> list) {
        // A null or empty list shows the empty state and leaves both adapters as they were.
        if (null == list || list.size() == 0) {
            mStateManager.showEmpty();
        } else {
            cateAdapter.setNewData(list);
            mCateList.setAdapter(cateAdapter);
            // Selects the first category so the grid and header are filled right away; with
            // selectedIndex at -1, position 0 passes the guard in selectCate.
            selectCate(0);
            mStateManager.showContent();
        }
    }

    private void selectCate(int pos) {
        List<ToolKnowledgeIndexItemBean> cateList = cateAdapter.getData();
        // Tapping the selected category again, or a position past the list end, changes nothing.
        // For example, with three categories and selectedIndex 1, position 1 or 5 returns here and
        // position 2 goes on.
        if (selectedIndex == pos || pos >= cateAdapter.getData().size()) {
            return;
        }
        // Clears only the previous flag, so at most one category is marked selected at a time.
        if (selectedIndex >= 0) {
            cateList.get(selectedIndex).isSelect = false;
        }
        cateList.get(pos).isSelect = true;
        cateAdapter.notifyDataSetChanged();
        selectedIndex = pos;
        ToolKnowledgeIndexItemBean bean = cateList.get(pos);
        if (bean.recommendKnowledge != null && !TextUtils.isEmpty(bean.recommendKnowledge.id)) {
            // The header is added only when the grid has none, so switching between two categories
            // that both have recommendations never stacks a second copy.
            if (contentAdapter.getHeaderLayoutCount() == 0) {
                contentAdapter.addHeaderView(headerView);
            }
            headerName.setText(bean.recommendKnowledge.title);
            recommendId = bean.recommendKnowledge.id;
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.recommendKnowledge.thumb)
                    .imgView(headerImage)
                    .build();
            // Loads the thumbnail with corners rounded by 6 dp, converted to pixels for this
            // screen's density.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 6));

        } else {
            // With no recommendation the header is removed and recommendId is cleared, so a stale
            // header cannot open the previous category's item.
            if (contentAdapter.getHeaderLayoutCount() > 0) {
                contentAdapter.removeAllHeaderView();
            }
            recommendId = null;
        }


        if (bean.childs != null && bean.childs.size() > 0) {
            contentAdapter.setNewData(bean.childs);
        } else {
            // Replaces the previous category's children with an empty list before the no-data
            // layout is attached.
            contentAdapter.setNewData(null);
            // The no-data layout is inflated against the list's parent and is shown while the
            // adapter has no items.
            contentAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mContentList.getParent());
        }
        mContentList.setAdapter(contentAdapter);
    }

    @Override
    public void showProgress() {
        mStateManager.showLoading();
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int code, String msg) {
        // A reachable network means the request itself failed, so the error view is shown;
        // otherwise the retry view asks the user to try again once connected.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mStateManager.showError();
        } else {
            mStateManager.showRetry();
        }
    }
}
