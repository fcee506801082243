/*
 * Home search screen with two lists. One is the hot list: server keywords, plus up to six history
 * keywords stored locally in Realm when the user is not logged in. The other is a results list
 * inside mSearchInfoLayout. The searching flag decides which list progress, errors and
 * pull-to-refresh act on. performSearch stores the keyword in history and asks the presenter,
 * which answers through setHotData, setSearchData, showError and deleteSuccess. A layout listener
 * tracks the soft keyboard to show or hide the overlay, and cancel or back clears the search state
 * before the screen closes.
 */
package com.welrefen.app.module.home.search.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.HomeSearchAllAdapter;
import com.welrefen.app.adapter.home.HomeSearchRecommendAdapter;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.HomeSearchModel;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchItemHistoryBean;
import com.welrefen.app.model.bean.home.search.SearchItemHotBean;
import com.welrefen.app.model.bean.home.search.SearchItemTitleBean;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.module.home.search.contract.HomeSearchIndexContract;
import com.welrefen.app.module.home.search.presenter.HomeSearchIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeSearchActivity extends BaseMvpActivity<HomeSearchIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeSearchIndexContract.View {

    /**
     * Tag written on every Realm history row from this screen; each query filters on it, so only
     * home-search entries are read or deleted.
     */
    public static final int TYPE_HOME = 0;   //首页搜索

    @BindView(R.id.search_info_layout)
    LinearLayout mSearchInfoLayout;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.txt_search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;

    @BindView(R.id.swipe_refresh_layout_hot)
    SwipeRefreshLayout mHotRefreshLayout;
    @BindView(R.id.recycler_view_hot)
    RecyclerView mHotRecyclerView;

    @BindView(R.id.swipe_refresh_layout_search)
    SwipeRefreshLayout mSearchRefreshLayout;
    @BindView(R.id.recycler_view_search)
    RecyclerView mSearchRecyclerView;

    private HomeSearchRecommendAdapter hotAdapter;
    private HomeSearchAllAdapter searchAdapter;

    /**
     * True from a submitted search until handleCancel resets it. It routes showProgress, showError
     * and onRefresh, and stops the keyboard listener from hiding results.
     */
    private Boolean searching = false;
    /**
     * Last submitted query; it is handed to HomeSearchListActivity when a title or "more" row is
     * tapped.
     */
    private String searchKeyword;
    /**
     * Current query text: the trimmed edit text after each 300 ms typing pause, or the raw text at
     * submit time.
     */
    private String searchText;
    /**
     * Holds the last visible window-frame height seen by the layout listener, used to skip
     * callbacks where it did not change.
     */
    private int keyboardHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeRefreshHelper.init(mHotRefreshLayout, this);

        //热门
        hotAdapter = new HomeSearchRecommendAdapter(null);
        mHotRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .showLastDivider()
                        .build());
        // Two-column grid, which lets history keywords sit side by side.
        RecyclerViewHelper.initRecyclerViewG(mContext, mHotRecyclerView, hotAdapter, 2);

        hotAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // History keyword items take one column each, so two fit on a row; every other
                // type, such as titles and hot keywords, spans all columns. With a span count of 2
                // a history item gets 1 and a title gets 2.
                return hotAdapter.getItemViewType(position) == SearchItemType.HISTORY ? 1 : gridLayoutManager.getSpanCount();
            }
        });

        //搜索
        SwipeRefreshHelper.init(mSearchRefreshLayout, this);
        searchAdapter = new HomeSearchAllAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mSearchRecyclerView, searchAdapter);
        mSearchRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
        // searching is still false here, so the progress spinner for this first load goes to the
        // hot list's refresh layout.
        mPresenter.getHotIndex();
    }

    @Override
    protected void initListeners() {
        // throttleFirst lets through only the first editor action in each 300 ms window, so a
        // double press of the search key submits once.
        addSubscribe(RxTextView.editorActionEvents(mSearchEdit)
                .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewEditorActionEvent>() {
                    @Override
                    public void accept(TextViewEditorActionEvent event) {
                        // 点击搜索按钮
                        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                            // Submitting reads the raw, untrimmed text, unlike the textChanges
                            // stream below, which trims.
                            searchText = mSearchEdit.getText().toString();
                            if (searchText.length() == 0) {
                                ToastUtils.showToast(R.string.search_hint);
                            } else {
                                searching = true;
                                mSearchInfoLayout.setBackgroundResource(R.color.white);
                                performSearch(searchText);
                            }
                        }
                    }
                }));

        // 输入框搜索
        addSubscribe(RxTextView.textChanges(mSearchEdit)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map((new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) {
                        return charSequence.toString().trim();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) {
                        searchText = text;
                    }
                }));

        // 键盘弹出监听/隐藏
        mSearchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard height is estimated as root height minus the visible frame height.
                // For example, with a root of 1920: visible 1100 leaves 820, which is more than
                // 480 (a quarter), so the keyboard counts as shown; visible 1800 leaves 120, so it
                // counts as hidden.
                Rect r = new Rect();
                mSearchEdit.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                if (visibleHeight != keyboardHeight) {
                    //当前视图最外层的高度
                    int totalHeight = mSearchEdit.getRootView().getHeight();
                    //获得输入法高度
                    int softInputHeight = totalHeight - visibleHeight;

                    if (softInputHeight > totalHeight / 4) { // 键盘弹出
                        // Outside a search, opening the keyboard clears old results and puts the
                        // mask background behind the overlay.
                        if (!searching) {
                            searchAdapter.getData().clear();
                            searchAdapter.notifyDataSetChanged();
                            mSearchInfoLayout.setBackgroundResource(R.color.image_blur_mask);
                        }
                        mSearchInfoLayout.setVisibility(View.VISIBLE);
                    } else { // 键盘收起
                        // During a search, closing the keyboard leaves the results showing.
                        if(!searching) {
                            mSearchInfoLayout.setVisibility(View.GONE);
                            mSearchRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                    mSearchEdit.requestLayout();
                    keyboardHeight = visibleHeight;
                }
            }
        });

        // 返回
        addSubscribe(RxView.clicks(mSearchCancel)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        handleCancel();
                    }
                }));

        // 搜索历史热门点击
        hotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_right: // 清空搜索历史
                        // A null key deletes every home history row, both locally and, if logged
                        // in, on the server.
                        deleteHistory2(null);
                        break;
                    case R.id.lly_history_clear: // 删除历史
                        SearchItemHistoryBean item = (SearchItemHistoryBean)adapter.getItem(position);
                        if (item != null) {
                            // The row is deleted from storage by keyword and then removed from the
                            // adapter. deleteHistory2 also clears the edit text and triggers a
                            // hot-list reload.
                            deleteHistory2(item.keywords);
                            adapter.remove(position);
                        }
                        break;
                    case R.id.txt_hot_search: // 按热门关键词搜索
                        SearchItemHotBean item2 = (SearchItemHotBean)adapter.getItem(position);
                        if (item2 != null) {
                            searchWithText(item2.keywords);
                        }
                        break;
                    case R.id.txt_history_search: // 按历史关键词搜索
                        SearchItemHistoryBean item3 = (SearchItemHistoryBean)adapter.getItem(position);
                        if (item3 != null) {
                            searchWithText(item3.keywords);
                        }
                        break;
                }
            }
        });

        // 搜索结果点击
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case SearchItemType.TITLE:
                        SearchItemTitleBean bean = (SearchItemTitleBean)adapter.getItem(position);
                        // Type -1 marks the history title that setHotData builds locally, so only
                        // titles with a real type open the list screen.
                        if (bean != null && bean.type != -1) {
                            HomeSearchListActivity.start(mContext, bean.type, searchKeyword);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // 跳转到搜索列表
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lly_more: // 跳转到搜索列表
                        // The item's view type is passed as the list type together with the last
                        // submitted keyword.
                        HomeSearchListActivity.start(mContext, adapter.getItemViewType(position), searchKeyword);
                        break;

                }
            }
        });
    }

    /**
     * Fills the edit box with a tapped keyword, puts the caret at the end, shows the overlay
     * itself and runs the search, unless the text is empty.
     */
    private void searchWithText(String text) {
        mSearchEdit.setText(text);
        searchText = mSearchEdit.getText().toString();
        if (searchText.length() == 0) {
            ToastUtils.showToast(R.string.search_hint);
        } else {
            mSearchEdit.setSelection(searchText.length());
            searching = true;
            mSearchInfoLayout.setBackgroundResource(R.color.white);
            mSearchInfoLayout.setVisibility(View.VISIBLE);
            performSearch(searchText);
        }
    }

    /**
     * Returns at most the six newest home history rows. For example, 10 stored rows sorted by
     * timestamp descending give the first 6. The result is a subList view of the Realm results,
     * not a copy.
     */
    private List<HomeSearchModel> loadHistory() {
        List<HomeSearchModel> ret = new ArrayList<>();
        RealmResults<HomeSearchModel> histories = RealmManager
                .getRealm()
                .where(HomeSearchModel.class)
                .equalTo("type", TYPE_HOME)
                .findAllSorted("timestamp", Sort.DESCENDING);
        if (histories.size() > 0) {
            ret = histories.subList(0, Math.min(6, histories.size()));
        }
        return ret;
    }

    /**
     * Deletes rows matching key, or all home rows when key is null, then clears the input. A
     * logged-in user's deletion also goes to the presenter, whose deleteSuccess reloads the hot
     * list. A logged-out user gets the reload right away, which rebuilds the local history
     * section.
     */
    private void deleteHistory2(String key) {
        final RealmResults<HomeSearchModel> finalResults;
        if (key != null) {
            finalResults = RealmManager
                    .getRealm()
                    .where(HomeSearchModel.class)
                    .equalTo("type", TYPE_HOME)
                    .equalTo("key", key)
                    .findAll();
        } else {
            finalResults = RealmManager
                    .getRealm()
                    .where(HomeSearchModel.class)
                    .equalTo("type", TYPE_HOME)
                    .findAll();
        }

        // The transaction is only opened when there is something to delete.
        if (!finalResults.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    finalResults.deleteAllFromRealm();
                }
            });
        }

        mSearchEdit.setText(null); // 清空输入内容
        if (isLogin()) {
            mPresenter.deleteHistory(key);
        } else {
            mPresenter.getHotIndex();
        }
    }

    /**
     * Removes any earlier row with the same keyword before inserting a new one, so each keyword is
     * kept once and its new timestamp moves it to the top. Searching "x" twice leaves a single "x"
     * row.
     */
    private void saveHistory(final String query) {
        final RealmResults<HomeSearchModel> finalResults = RealmManager
                .getRealm()
                .where(HomeSearchModel.class)
                .equalTo("type", TYPE_HOME)
                .equalTo("key", query)
                .findAll();

        if (!finalResults.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    finalResults.deleteAllFromRealm();
                }
            });
        }

        RealmManager.getRealm().beginTransaction();
        HomeSearchModel searchHistory = RealmManager.getRealm().createObject(HomeSearchModel.class);
        searchHistory.setKey(query);
        searchHistory.setType(TYPE_HOME);
        searchHistory.setTimestamp(System.currentTimeMillis());
        RealmManager.getRealm().commitTransaction();
    }

    /**
     * The keyword is recorded first, so refresh and list navigation use it even before results
     * arrive. The keyboard is hidden and the results container shown before the request goes out.
     */
    private void performSearch(String query) {
        searchKeyword = query;
        mSearchRefreshLayout.setVisibility(View.VISIBLE);
        InputMethodUtil.hiddenInputMethod(this);
        saveHistory(query);
        // search
        mPresenter.searchData(query);
    }

    /**
     * If there is any search state (searching, overlay visible or text typed), cancel resets all
     * of it and reloads the hot list. Only when nothing is left to reset does it close the screen.
     * After a search, the first back press clears it and the second exits.
     */
    private void handleCancel() {
        if (searching || mSearchInfoLayout.getVisibility() == View.VISIBLE || mSearchEdit.getText().toString().length() > 0) {
            mSearchEdit.setText("");
            mSearchInfoLayout.setVisibility(View.GONE);
            mSearchRefreshLayout.setVisibility(View.GONE);
            searching = false;
            InputMethodUtil.hiddenInputMethod(this);
            mSearchLayout.setFocusable(true);
            mSearchLayout.setFocusableInTouchMode(true);
            mSearchLayout.requestFocus();
            mPresenter.getHotIndex();
        } else {
            finish();
        }
    }

    /**
     * Switches the overlay based on whether it is currently GONE.
     */
    public void toggleInput(View view) {
        if (mSearchInfoLayout.getVisibility() == View.GONE) {
            showSearchInfo();
        } else {
            hideSearchInfo();
        }
    }

    /**
     * Opening the overlay also shows the keyboard and empties stale results.
     */
    private void showSearchInfo() {
        if (mSearchInfoLayout.getVisibility() != View.VISIBLE) {
            mSearchInfoLayout.setVisibility(View.VISIBLE);
            InputMethodUtil.showInputMethod(this);
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moving focus to the search layout takes it off the edit box once the overlay is closed.
     */
    private void hideSearchInfo() {
        mSearchInfoLayout.setVisibility(View.GONE);
        InputMethodUtil.hiddenInputMethod(mContext);
        mSearchEdit.setText("");
        mSearchLayout.setFocusable(true);
        mSearchLayout.setFocusableInTouchMode(true);
        mSearchLayout.requestFocus();
    }

    /**
     * Back is always routed to handleCancel and consumed. Every other key returns false without
     * passing through super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancel();
            handled = true;
        }
        return handled;
    }

    /**
     * During a search, a pull re-runs performSearch with the current searchText; if that text is
     * empty it shows a hint and stops the spinner by hand. Otherwise it reloads the hot list.
     */
    @Override
    public void onRefresh() {
        if (searching) {
            if (searchText != null && searchText.length() != 0) {
                performSearch(searchText);
            } else {
                ToastUtils.showToast(R.string.search_hint);
                mSearchRefreshLayout.setRefreshing(false);
            }
        } else {
            mPresenter.getHotIndex();
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setSearchData(List<SearchItemTypeBean> data) {
        // A null or empty result clears the list and shows the no-data layout.
        if (data == null || data.size() == 0) {
            searchAdapter.setNewData(null);
            searchAdapter.setEmptyView(R.layout.layout_common_state_no_data);
        } else {
            searchAdapter.setNewData(data);
        }
        mSearchRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void setHotData(List<SearchItemTypeBean> data) {
        if (data == null || data.size() == 0) {
            hotAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup)mHotRecyclerView.getParent());
        } else {
            // Local history is merged only for logged-out users, and only when the server data has
            // no history items already. A title with type -1 and the stored keywords are put at
            // index 0 of the list passed in. For example, 3 stored keywords insert 4 items ahead
            // of the hot data.
            if (!isLogin() && !hasHistoryTitle(data)) {
                List<HomeSearchModel> histories = loadHistory();
                if (histories.size() > 0) {
                    SearchItemTitleBean title = new SearchItemTitleBean("历史搜索", -1, 101);
                    List rest = new ArrayList<>(histories.size() + 1);
                    rest.add(title);
                    for (HomeSearchModel history : histories) {
                        rest.add(new SearchItemHistoryBean(history.getKey()));
                    }
                    data.addAll(0, rest);
                }
            }
            hotAdapter.setNewData(data);
        }
        mHotRecyclerView.setAdapter(hotAdapter);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The error view for the current mode replaces the list only when that list is empty;
        // existing data stays on screen with just the toast.
        ToastUtils.showToast(errorMsg);
        if (searching) {
            if (searchAdapter.getData().size() == 0) {
                searchAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup)mSearchRecyclerView.getParent());
                mSearchRecyclerView.setAdapter(searchAdapter);
            }
        } else {
            if (hotAdapter.getData().size() == 0) {
                hotAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup)mHotRecyclerView.getParent());
                mHotRecyclerView.setAdapter(hotAdapter);
            }
        }
    }

    @Override
    public void showProgress() {
        if (searching) {
            if (!mSearchRefreshLayout.isRefreshing()) {
                mSearchRefreshLayout.setRefreshing(true);
            }
        } else {
            if (!mHotRefreshLayout.isRefreshing()) {
                mHotRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Both spinners are stopped, whichever mode started them.
     */
    @Override
    public void dismissProgress() {
        if (mSearchRefreshLayout.isRefreshing()) {
            mSearchRefreshLayout.setRefreshing(false);
        }
        if (mHotRefreshLayout.isRefreshing()) {
            mHotRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * After a server-side history deletion, the hot list is reloaded so the history section
     * matches.
     */
    @Override
    public void deleteSuccess() {
        mPresenter.getHotIndex();
    }

    /**
     * Returns true as soon as any item has the HISTORY view type, and false for an empty list.
     */
    private boolean hasHistoryTitle(List<SearchItemTypeBean> data) {
        for (SearchItemTypeBean item : data) {
            if (item.getItemType() == SearchItemType.HISTORY) {
                return true;
            }
        }
        return false;
    }
}
