/*
 * Shows the question-and-answer tool screen: a tabbed pager of categories loaded from the server,
 * plus a search overlay whose results come from an injected presenter. initViews finds the views,
 * initData fetches the category list, and each category becomes one Tool100AskFragment page.
 * Tapping the search bar hides the app bar and opens the overlay, and a search action from the
 * keyboard sends mQuery to the presenter. The presenter reports back through showProgress,
 * setData, setMoreData, showError and dismissProgress, which drive the swipe-refresh list and its
 * adapter.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.fragment.tool.Tool100AskFragment;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.model.tool.Tool100AskBean;
import com.welrefen.app.module.home.search.adapter.HomeSearchListAdapter;
import com.welrefen.app.module.home.search.contract.HomeSearchListContract;
import com.welrefen.app.module.home.search.presenter.HomeSearchListPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.StatusBarUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 100问百答
 */


public class Tool100AskActivity extends BaseMvpActivity<HomeSearchListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeSearchListContract.View {
    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mNoDataLayout,mSearchLayerLayout,mSearchBarLayout;
    private RelativeLayout mNoNetworkLayout;
    private CleanableEditText mSearchEdit;
    private TextView mSearchText,mCancelText;
    /**
     * Last query submitted from the keyboard; onRefresh sends it again, so a pull-to-refresh
     * repeats the current search.
     */
    private String mQuery;
    @BindView(R.id.swipe_refresh_layout_search)
    SwipeRefreshLayout mRefreshLayoutSearch;
    @BindView(R.id.search_recycler_view)
    RecyclerView mRecyclerViewSearch;
    /**
     * Holds the search results; setData replaces its contents, setMoreData appends to them, and it
     * also shows the empty or error view.
     */
    private HomeSearchListAdapter mSearchAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_100_ask;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        StatusBarUtil.statusBarLightMode(this);
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        mTabLayout= (SmartTabLayout) findViewById(R.id.viewpager_tab);
        mNoDataLayout = (LinearLayout) findViewById(R.id.no_data);
        mNoNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView noNetworkText = (TextView) mNoNetworkLayout.findViewById(R.id.tip_title);
        noNetworkText.setText(getResources().getString(R.string.network_error_detail_click));
        // Tapping the no-network panel repeats the whole category request, so it also serves as
        // the retry button.
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                loadAskList();
            }
        });

        ((TextView) mNoDataLayout.findViewById(R.id.tip_title)).setText("还没有内容哦！");

        // Registers this activity as the refresh listener, so a pull gesture lands in onRefresh.
        SwipeRefreshHelper.init(mRefreshLayoutSearch, this);

        mRecyclerViewSearch.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        // The adapter starts with no data, and the load-more listener is bound to the results list
        // so that scrolling to the end calls onLoadMoreRequested.
        mSearchAdapter = new HomeSearchListAdapter(null);
        mSearchAdapter.setOnLoadMoreListener(this, mRecyclerViewSearch);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerViewSearch, mSearchAdapter);

        mSearchLayerLayout = (LinearLayout) findViewById(R.id.lly_search_layer);
        mSearchBarLayout = (LinearLayout) findViewById(R.id.lly_search_bar);
        mSearchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        mSearchText = (TextView) findViewById(R.id.search_text);
        mCancelText = (TextView) findViewById(R.id.txt_search_cancel);
    }

    @Override
    protected void initData() {
        loadAskList();
    }

    @Override
    protected void initListeners() {
        mSearchBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getInstance().dmpEvent(this,"questions_search");
                enterSearch();
            }
        });
        mCancelText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                exitSearch();
            }
        });
        // Only the keyboard's search action is handled; any other action returns false and keeps
        // its default behaviour.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mQuery = mSearchEdit.getText().toString();
                    // A query made only of whitespace shows a toast and does not reach the
                    // presenter, so the previous results stay on screen.
                    if (mQuery.trim().length() == 0) {
                        ToastUtils.showToast("请输入搜索问题");
                    } else {
                        // The white background and the non-clickable layer turn the dimmed overlay
                        // into an opaque results page, so taps on the list do not fall through to
                        // the layer; exitSearch restores both.
                        mSearchLayerLayout.setBackgroundResource(R.color.white);
                        mSearchLayerLayout.setClickable(false);
                        mRefreshLayoutSearch.setVisibility(View.VISIBLE);
                        // Old results are cleared before the new request, so setData or showError
                        // measure only the new search; for example, showError picks the full error
                        // view because the list is empty.
                        mSearchAdapter.setNewData(null);
                        mPresenter.getData(11,mQuery);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Posts with an empty body and shows the loading dialog from onBefore until onAfter. A failed
     * request shows the no-network panel when the device is offline, and the no-data panel
     * otherwise.
     */
    private void loadAskList(){
        ApiHttpUtils.post("http://app.example/index.php/V3/Parentask/getAskList", this, "", new JsonCallback<ApiResponse<Tool100AskBean>>() {
            @Override
            public void onAfter(ApiResponse<Tool100AskBean> tool100AskBeanApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                if(!NetworkUtil.isNetworkAvailable(Tool100AskActivity.this))
                    showNoNetwork();
                else
                    showNoData();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            // A cached response is rendered through the same path as a network one, so the tabs
            // can appear before the live response arrives and then be rebuilt by onSuccess.
            @Override
            public void onCacheSuccess(ApiResponse<Tool100AskBean> tool100AskBeanApiResponse, Call call) {
                super.onCacheSuccess(tool100AskBeanApiResponse, call);
                handleResponse(tool100AskBeanApiResponse, call, null);
            }

            @Override
            public void onSuccess(ApiResponse<Tool100AskBean> tool100AskBeanApiResponse, Call call, Response response) {
                handleResponse(tool100AskBeanApiResponse, call, response);
            }

            // Only a non-null response with the success code builds tabs; any other code shows its
            // msg as a toast and leaves the panels as they were.
            private void handleResponse(ApiResponse<Tool100AskBean> tool100AskBeanApiResponse, Call call, Response response) {
                if (tool100AskBeanApiResponse != null) {
                    if (tool100AskBeanApiResponse.code == ApiConstants.SUCCESS) {
                        List<Tool100AskBean.CateInfoBean> tabData = tool100AskBeanApiResponse.data.getCateInfo();
                        // When the category list is null nothing changes on screen; a list that
                        // exists but is empty switches to the no-data panel.
                        if(tabData!=null) {
                            mTabLayout.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                            mNoNetworkLayout.setVisibility(View.GONE);
                            if(tabData.size()>0) {
                                FragmentPagerItems items = new FragmentPagerItems(getBaseContext());
                                for (Tool100AskBean.CateInfoBean mTabData : tabData) {
                                    Bundle bundle = new Bundle();
                                    // Each category id arrives as a string and is parsed to an int
                                    // for the fragment's "args_id" argument; an id that is not
                                    // numeric throws NumberFormatException.
                                    bundle.putInt("args_id", Integer.parseInt(mTabData.getId()));
                                    items.add(FragmentPagerItem.of(mTabData.getCate_name(), Tool100AskFragment.class, bundle));
                                }

                                // A new adapter replaces any earlier one, so a cached render
                                // followed by a network render gives exactly one set of tabs.
                                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
                                mViewPager.setAdapter(adapter);
                                mTabLayout.setViewPager(mViewPager);
                            }else{
                                showNoData();
                            }
                        }
                    } else {
                        showToast(tool100AskBeanApiResponse.msg);
                    }
                }
            }
        });
    }

    /**
     * showNoData and showNoNetwork each hide the tabs and the pager and show exactly one of the
     * two state panels.
     */
    private void showNoData() {
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoNetworkLayout.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.GONE);
        mNoNetworkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the app bar's visibility as the search-mode flag: GONE means the overlay is open, so
     * the call closes it; otherwise it opens it.
     */
    public void toggleInput(View view) {
        if (mAppBarLayout.getVisibility() == View.GONE) {
            exitSearch();
        } else {
            enterSearch();
        }
    }

    /**
     * Undoes enterSearch and also clears the typed text, hides the results list, and gives the
     * layer back its dimmed background and clickability.
     */
    private void exitSearch() {
        mAppBarLayout.setVisibility(View.VISIBLE);
        mSearchLayerLayout.setVisibility(View.GONE);
        InputMethodUtil.hiddenInputMethod(this);
        mSearchBarLayout.setBackgroundResource(R.drawable.bg_attention_search_view);
        mCancelText.setVisibility(View.GONE);
        mSearchLayerLayout.setBackgroundResource(R.color.image_blur_mask);
        mSearchEdit.setVisibility(View.GONE);
        mSearchEdit.setText("");
        mSearchText.setVisibility(View.VISIBLE);
        mRefreshLayoutSearch.setVisibility(View.GONE);
        mSearchLayerLayout.setClickable(true);
    }

    /**
     * Hiding the app bar is what marks search mode for toggleInput and onKeyDown. The edit field
     * takes focus before the keyboard is requested.
     */
    private void enterSearch() {
        mAppBarLayout.setVisibility(View.GONE);
        mSearchLayerLayout.setVisibility(View.VISIBLE);
        mCancelText.setVisibility(View.VISIBLE);
        mSearchEdit.setVisibility(View.VISIBLE);
        mSearchText.setVisibility(View.GONE);
        mSearchEdit.requestFocus();
        mSearchBarLayout.setBackgroundResource(R.drawable.bg_attention_search_view_selected);
        InputMethodUtil.showInputMethod(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mAppBarLayout.getVisibility() == View.GONE) {
            exitSearch();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        if (mSearchAdapter.getData().size() == 0) {
            mSearchAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerViewSearch.getParent());
            mRecyclerViewSearch.setAdapter(mSearchAdapter);
        } else {
            mSearchAdapter.loadMoreFail();
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void setData(List<SearchItemTypeBean> data) {
        if (data == null || data.size() == 0) {
            mSearchAdapter.getData().clear();
            mSearchAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerViewSearch.getParent());
        } else {
            mSearchAdapter.setNewData(data);
            // A first page shorter than 20 items is taken as the last page; for example, 12
            // results stop load-more, while exactly 20 leaves it open for another request.
            if (data.size() < 20) {
                mSearchAdapter.loadMoreEnd();
            }
        }

        mRecyclerViewSearch.setAdapter(mSearchAdapter);
    }

    @Override
    public void setMoreData(List<SearchItemTypeBean> data) {
        if (data == null || data.size() == 0) {
            mSearchAdapter.loadMoreEnd();
        } else {
            mSearchAdapter.addData(data);
            if (data.size() < 20) {
                mSearchAdapter.loadMoreEnd();
            } else {
                mSearchAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showProgress() {
        if (!mRefreshLayoutSearch.isRefreshing())
            mRefreshLayoutSearch.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (mRefreshLayoutSearch.isRefreshing())
            mRefreshLayoutSearch.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(11, mQuery);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

}
