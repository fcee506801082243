/*
 * Lists the knowledge items of one category, with a search mode inside the same page. The category
 * id and name come in the intent. The presenter gets the current pageType, and for a search the
 * keyword, and replies through setData, setMoreData and showError. In category mode every loaded
 * page is also kept in dataList. Leaving search mode with toggleSearchMode(false) puts that cached
 * list back without a new request.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.KnowledgeListAdapter;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.module.tool.knowledge.contract.ToolKnowledgeCateIndexContract;
import com.welrefen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class ToolKnowledgeCateIndexActivity extends BaseMvpActivity<ToolKnowledgeCateIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ToolKnowledgeCateIndexContract.View{

	/**
	 * These values are sent to the presenter as pageType. Only TYPE_CATE results are cached.
	 */
	public static final int TYPE_CATE = 1;
	public static final int TYPE_SEARCH = 2;

	@BindView(R.id.app_bar_line)
	View mAppBarLine;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.search_text)
	TextView mSearchText;
	@BindView(R.id.search_edit)
	CleanableEditText mSearchEdit;
	@BindView(R.id.txt_search_cancel)
	TextView mSearchCancel;
	@BindView(R.id.search_layout)
	LinearLayout searchLayout;
	@BindView(R.id.mask_view)
	View mMaskView;

	private KnowledgeListAdapter adapter;
	private String cateId;
	/**
	 * Stays null until the first non-empty category page arrives. setData and setMoreData keep it
	 * updated only in TYPE_CATE mode.
	 */
	private List<ToolKnowledgeItemBean> dataList;
	private int pageType = TYPE_CATE;
	/**
	 * Holds the last submitted search so onRefresh can repeat it. Leaving search mode sets it back
	 * to null.
	 */
	private String searchKeyword;

	public static void start(Context context, String cateId, String cateName){
		Intent intent = new Intent(context, ToolKnowledgeCateIndexActivity.class);
		intent.putExtra("cate_id", cateId);
		intent.putExtra("cate_name", cateName);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tool_knowledge_cate_index;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		cateId = getIntent().getStringExtra("cate_id");
		setTitle(getIntent().getStringExtra("cate_name"));

		SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
		// The adapter starts with no data. Load-more is tied to mRecyclerView before the view
		// helper attaches the adapter.
		adapter = new KnowledgeListAdapter(null);
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView, adapter);
	}

	@Override
	protected void initData() {
		// The first load is always a category load with no keyword, because pageType starts as
		// TYPE_CATE.
		mPresenter.loadData(pageType, cateId, null);
	}

	@OnClick({R.id.content_search_bar, R.id.txt_search_cancel})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.content_search_bar:
				toggleSearchMode(true);
				break;
			case R.id.txt_search_cancel:
				toggleSearchMode(false);
				break;
			default:break;
		}
	}

	@Override
	protected void initListeners() {
		mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled. A blank entry shows the hint toast
				// and returns false, leaving the event unconsumed, and searchKeyword keeps the
				// empty string.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					searchKeyword = mSearchEdit.getText().toString().trim();
					if(searchKeyword.length() == 0){
						ToastUtils.showToast(getString(R.string.search_hint));
						return false;
					}
					mPresenter.loadData(pageType, cateId, searchKeyword);
					return true;
				}
				return false;
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ToolKnowledgeItemBean itemBean = (ToolKnowledgeItemBean)adapter.getItem(position);
				// getItem can return null for a position outside the data, so nothing opens in
				// that case.
				if(itemBean != null){
					ToolKnowledgeDetailActivity.start(mContext, itemBean.id, itemBean.title);
				}
			}
		});
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	//view contract
	@Override
	public void setData(List<ToolKnowledgeItemBean> data) {
		// An empty or null result clears the list, shows the no-data view and hides the search
		// mask. dataList is left as it was.
		if(data == null || data.size() == 0){
			adapter.getData().clear();
			adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup)mRecyclerView.getParent());
			mRecyclerView.setAdapter(adapter);
			//收缩
			if(mMaskView.getVisibility() == View.VISIBLE){
				mMaskView.setVisibility(View.GONE);
			}
			return;
		}
		// In category mode the cache is refilled in place with this first page.
		if(pageType == TYPE_CATE){
			if(dataList == null){
				dataList = new ArrayList<>();
			}else {
				dataList.clear();
			}
			dataList.addAll(data);
		}else {//TYPE_SEARCH
			//设置数据前回收键盘
			InputMethodUtil.hiddenInputMethod(mContext);
			mMaskView.setVisibility(View.GONE);
		}
		adapter.setNewData(data);
		// A page shorter than Constants.PAGE_COUNT means no more pages, so load-more is switched
		// off.
		if(data.size() < Constants.PAGE_COUNT){
			adapter.loadMoreEnd();
		}
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void setMoreData(List<ToolKnowledgeItemBean> data) {
		if(data == null || data.size() == 0){
			adapter.loadMoreEnd();
			return;
		}
		// This relies on setData having created dataList, and it keeps the cache in step with
		// every page shown in category mode.
		if(pageType == TYPE_CATE){
			dataList.addAll(data);
		}
		adapter.addData(data);
		// A full page calls loadMoreComplete, which lets the adapter ask for the next one.
		if(data.size() < Constants.PAGE_COUNT){
			adapter.loadMoreEnd();
		}else {
			adapter.loadMoreComplete();
		}
	}

	@Override
	public void showError(int errorCode, String msg) {
		ToastUtils.showToast(msg);
		//列表为空时显示错误页
		if(adapter.getData().size() == 0){
			adapter.getData().clear();
			adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup)mRecyclerView.getParent());
			mRecyclerView.setAdapter(adapter);
		}else if(adapter.isLoading()){
			adapter.loadMoreFail();
		}
	}

	@Override
	public void showProgress() {
		if(!mSwipeRefreshLayout.isRefreshing()){
			mSwipeRefreshLayout.setRefreshing(true);
		}
	}

	@Override
	public void dismissProgress() {
		if(mSwipeRefreshLayout.isRefreshing()){
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	//listener
	@Override
	public void onRefresh() {
		//刷新可能不会回收键盘
		mPresenter.loadData(pageType, cateId, searchKeyword);
	}

	@Override
	public void onLoadMoreRequested() {
		// Only pageType is passed; the presenter gets no keyword for the next page.
		mPresenter.loadMoreData(pageType);
	}

	/**
	 * pageType is set first, so the restoring setData call below runs the TYPE_CATE branch.
	 * Entering search shows the edit box, the mask and the keyboard and hides the toolbar. Leaving
	 * undoes this.
	 */
	private void toggleSearchMode(boolean isSearch){
		pageType = isSearch ? TYPE_SEARCH : TYPE_CATE;
		//隐藏标题
		if(mToolbar != null){
			mToolbar.setVisibility(isSearch ? View.GONE : View.VISIBLE);
		}
		if(mAppBarLine != null){
			mAppBarLine.setVisibility(isSearch ? View.GONE : View.VISIBLE);
		}
		mSearchCancel.setVisibility(isSearch ? View.VISIBLE : View.GONE);
		mSearchEdit.setVisibility(isSearch ? View.VISIBLE : View.GONE);
		mSearchText.setVisibility(isSearch ? View.GONE : View.VISIBLE);
		mMaskView.setVisibility(isSearch ? View.VISIBLE : View.GONE);
		// The edit box is emptied on every switch, so old text never carries over.
		mSearchEdit.setText(null);

		// The edit box can take focus only in search mode.
		mSearchEdit.setEnabled(isSearch);
		mSearchEdit.setFocusable(isSearch);
		mSearchEdit.setFocusableInTouchMode(isSearch);
		if(isSearch){
			InputMethodUtil.showInputMethod(mContext);
			mSearchEdit.requestFocus();
		}else {
			InputMethodUtil.hiddenInputMethod(mContext);
			searchKeyword = null;
			//restore data
			if(dataList == null){
				setData(null);
			}else {
				// A copy is required. setData clears dataList before addAll, so passing dataList
				// itself would empty the argument and show nothing.
				setData(new ArrayList<>(dataList));
			}
		}
	}
}
