/*
 * Builds a two-pane knowledge index screen: a category list on the left and a grid of that
 * category's child entries on the right, with an optional header card for a recommended entry.
 * initData asks the presenter for data, and the presenter answers through setData, showError and
 * the progress callbacks. setData selects the first category, and selectCate keeps the highlight
 * flag, the header, selectedKnowledgeId and the right-hand list in step. Tapping a child entry
 * opens the category index page, and tapping the header opens the recommended entry's detail page.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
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
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeCateItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.welrefen.app.module.tool.knowledge.adapter.KnowledgeIndexCateAdapter;
import com.welrefen.app.module.tool.knowledge.adapter.KnowledgeIndexContentAdapter;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeIndexContract;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 工具-百科大全
 */
public class ToolKnowledgeIndexActivity extends BaseMvpActivity<ToolKnowledgeIndexPresenter> implements ToolKnowledgeIndexContract.View {

    @BindView(R.id.cate_list)
    RecyclerView mCateList;
    @BindView(R.id.content_list)
    RecyclerView mContentList;
    private KnowledgeIndexCateAdapter cateAdapter;
    private KnowledgeIndexContentAdapter contentAdapter;

    private ConstraintLayout headerView;
    private ImageView headerImage;
    private TextView headerName;

    /**
     * Index of the highlighted category, or -1 before any category is chosen; selectCate reads it
     * to clear the old flag and to ignore a repeated tap.
     */
    private int selectedPosition = -1;
    /**
     * Id of the recommended entry shown in the header; it is null when the selected category has
     * none, so header taps do nothing.
     */
    private String selectedKnowledgeId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ToolKnowledgeIndexActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_knowledge_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The content list's parent is passed only so the header gets layout params; attach is
        // false because the header is added to the adapter later, and only when a category has a
        // recommendation.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_tool_konwledge_index,
                (ViewGroup) mContentList.getParent(),
                false);
        headerImage = headerView.findViewById(R.id.header_image);
        headerName = headerView.findViewById(R.id.header_name);

        cateAdapter = new KnowledgeIndexCateAdapter(null);
        contentAdapter = new KnowledgeIndexContentAdapter(null);

        cateAdapter.bindToRecyclerView(mCateList);
        contentAdapter.bindToRecyclerView(mContentList);

        RecyclerViewHelper.initRecyclerViewV(mContext, mCateList, cateAdapter);
        RecyclerViewHelper.initRecyclerViewG(mContext, mContentList, contentAdapter, 2);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCate(position);
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Content items are child beans; a null item is skipped so a tap without a bean
                // opens nothing.
                ToolKnowledgeCateItemBean bean = (ToolKnowledgeCateItemBean) adapter.getItem(position);
                if (bean != null) {
                    ToolKnowledgeCateIndexActivity.start(mContext, bean.id, bean.title);
                }
            }
        });
        // throttleFirst lets the first tap through and drops further taps within
        // BUTTON_WINDOW_DURATION milliseconds, so one burst of taps opens a single detail page.
        addSubscribe(
                RxView.clicks(headerView)
                        .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (!TextUtils.isEmpty(selectedKnowledgeId)) {
                                    ToolKnowledgeDetailActivity.start(mContext, selectedKnowledgeId, null);
                                }
                            }
                        })
        );
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<ToolKnowledgeIndexItemBean> beans) {
        // With categories, the first one is selected right away; with null or an empty list, the
        // left pane is hidden and the right pane shows only the no-data view.
        if (beans != null && beans.size() != 0) {
            cateAdapter.setNewData(beans);
            mCateList.setAdapter(cateAdapter);
            selectCate(0);
        } else {
            //没有数据，只显示右侧内容列表的空布局
            hideCateList();
            contentAdapter.setEmptyView(R.layout.layout_common_state_no_data);
            mContentList.setAdapter(contentAdapter);
        }
    }

    /**
     * 切换分类
     */
    private void selectCate(int position) {
        List<ToolKnowledgeIndexItemBean> datas = cateAdapter.getData();
        // Re-tapping the selected category or passing a position beyond the data does nothing.
        // Example: with selectedPosition 2, tapping 0 clears item 2's flag, sets item 0's flag,
        // redraws the list and stores 0.
        if (selectedPosition != position && position < cateAdapter.getData().size()) {
            // Skipped on the first selection, when selectedPosition is still -1 and there is no
            // old flag to clear.
            if (selectedPosition >= 0) {
                datas.get(selectedPosition).isSelect = false;
            }
            datas.get(position).isSelect = true;
            cateAdapter.notifyDataSetChanged();
            selectedPosition = position;
            ToolKnowledgeIndexItemBean selectBean = datas.get(position);

            //更新header
            if (selectBean.recommendKnowledge != null && !TextUtils.isEmpty(selectBean.recommendKnowledge.id)) {
                // The same header view is reused for every category, so it is added only when none
                // is attached; adding it again would duplicate it.
                if (contentAdapter.getHeaderLayoutCount() == 0) {
                    contentAdapter.addHeaderView(headerView);
                }
                //header view相关信息设置
                headerName.setText(selectBean.recommendKnowledge.title);
                selectedKnowledgeId = selectBean.recommendKnowledge.id;
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(selectBean.recommendKnowledge.thumb)
                        .imgView(headerImage)
                        .build();
                // Loads the recommended entry's thumbnail with corners rounded to 6 dp, converted
                // to pixels.
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 6));
            } else {
                // A category without a usable recommendation id drops the header, so the previous
                // category's card is not left on screen.
                if (contentAdapter.getHeaderLayoutCount() > 0) {
                    contentAdapter.removeAllHeaderView();
                }
                selectedKnowledgeId = null;
            }

            //更新数据
            if (selectBean.childs == null || selectBean.childs.size() <= 0) {
                // Replaces the current list with an empty one so the no-data view replaces the
                // previous category's items.
                contentAdapter.setNewData(null);
                contentAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mContentList.getParent());
            } else {
                // The category's own childs list becomes the adapter data.
                contentAdapter.setNewData(selectBean.childs);
            }
            // The adapter is set on the list again after each switch, both when it has items and
            // when it shows the empty view.
            mContentList.setAdapter(contentAdapter);
        }
    }

    /**
     * 隐藏分类列表
     */
    private void hideCateList() {
        // Used both when there are no categories and on error, so the right pane can take the
        // whole screen.
        if (mCateList.getVisibility() == View.VISIBLE) {
            mCateList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With a network connection the failure is shown as no data; without one, the error layout
        // is shown. Either way the message is toasted and the category list is hidden.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            contentAdapter.setEmptyView(R.layout.layout_common_state_no_data);
        } else {
            contentAdapter.setEmptyView(R.layout.layout_common_state_error);
        }
        mContentList.setAdapter(contentAdapter);
        hideCateList();
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }
}
