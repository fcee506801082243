/*
 * Topic picker for a note. It shows hot topics, lets the user search topics by keyword with paged
 * loading, and returns the tapped topic's id and name as the activity result. A topic is not
 * returned if the caller already passed it in the topic list extra. The presenter reports back
 * through the View methods: setHotTopicList, setTopicList and setMoreTopicList for data, and
 * showError on failure. The searching flag and searchKeyword decide what a pull-to-refresh or a
 * load-more asks for. The cached hot list lets the screen return from search mode without a new
 * request.
 */
package com.welrefen.app.module.note.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.module.note.adapter.NoteTopicAdapter;
import com.welrefen.app.module.note.contract.NoteTopicContract;
import com.welrefen.app.module.note.presenter.NoteTopicPresenter;
import com.welrefen.app.module.note.widget.rich.model.TopicModel;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NoteTopicActivity extends BaseMvpActivity<NoteTopicPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NoteTopicContract.View {

    /**
     * ARGS_TOPIC_LIST is read from the starting intent. ARGS_TOPIC_ID and ARGS_TOPIC_NAME are
     * written into the result intent.
     */
    public static final String ARGS_TOPIC_LIST = "topic_list";
    public static final String ARGS_TOPIC_ID = "topic_id";
    public static final String ARGS_TOPIC_NAME = "topic_name";

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.hot_topic_title)
    TextView mHotTopicTitle;
    @BindView(R.id.txt_search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.mask_view)
    View mMaskView;
    @BindView(R.id.search_text)
    TextView mSearchText;
    @BindView(R.id.search_edit)
    CleanableEditText mSearchEdit;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    private NoteTopicAdapter adapter;

    /**
     * Copy of the last non-empty hot topic list. It is shown again when search mode is cancelled.
     */
    private List<NoteTopicItemBean> hotTopicList;
    /**
     * Topics the caller already chose. This is null when the extra is absent, and the duplicate
     * check then allows every item.
     */
    private ArrayList<TopicModel> selectedTopics;
    /**
     * True from the moment the search bar is tapped until cancel, even before any keyword is
     * submitted. It makes onRefresh repeat the search instead of reloading hot topics.
     */
    private boolean searching = false;
    /**
     * Last keyword entered with the search action. It is set even when empty and reset to null
     * when search is cancelled.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_topic;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // The adapter starts empty. Each presenter callback later replaces its data or sets an
        // empty view.
        adapter = new NoteTopicAdapter(null);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        RecyclerViewHelper.initRecyclerViewV(this, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {

        selectedTopics = getIntent().getParcelableArrayListExtra(ARGS_TOPIC_LIST);

        mHotTopicTitle.setText(new SpanUtils().appendImage(R.drawable.bg_note_hot_topic_point, 2)
                .appendSpace(DisplayUtil.dip2px(this, 8))
                .append(getString(R.string.note_topic_hot_title))
                .create());
        // The first hot topic request. Its result arrives in setHotTopicList or showError.
        mPresenter.getHotTopic();
    }

    @Override
    protected void initListeners() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteTopicItemBean item = (NoteTopicItemBean) adapter.getData().get(position);
                boolean contain = false;
                // A match needs both the id and the bare name to be equal. For example, a chosen
                // topic with id "7" and name "#abc#" matches a list item with id "7" and
                // topic_name "abc".
                if(selectedTopics != null && selectedTopics.size() > 0) {
                    for(TopicModel topic : selectedTopics) {
                        // compare the bare topic name, without its '#' markers and trailing backspace
                        String topicName = topic.getTopicName().replace("#", "")
                                .replace("#", "")
                                .replace("\b", "");
                        String topicId = topic.getTopicId();
                        if(topicId.equals(item.id) && topicName.equals(item.topic_name)) {
                            contain = true;
                            break;
                        }
                    }
                }
                // For a topic that is already chosen, the screen shows a toast and stays open, so
                // no result is set.
                if(contain) {
                    ToastUtils.showToast(getString(R.string.note_topic_add_already));
                    return;
                }

                // The picked id and name go back to the caller under the ARGS_ keys, and the
                // screen closes with RESULT_OK.
                Intent data = new Intent();
                data.putExtra(ARGS_TOPIC_ID, item.id);
                data.putExtra(ARGS_TOPIC_NAME, item.topic_name);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the keyboard's search action is handled. Returning false for other actions,
                // or for an empty keyword, leaves the event to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchEdit.getText().toString().trim();
                    searchKeyword = keyword;
                    if(keyword.length() == 0) {
                        ToastUtils.showToast(getString(R.string.note_topic_search_hint_empty));
                    } else {
                        result = true;
                        // The keyword has already been trimmed, so input made only of spaces hits
                        // the empty branch above and sends no request.
                        mPresenter.getTopic(keyword);
                    }
                }

                return result;
            }
        });
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        showToast(errorMsg);
        // The error view replaces the list only when nothing is shown yet. Otherwise the current
        // items stay and a running load-more is marked failed.
        if(adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else if(adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The guards here and in dismissProgress change the spinner only when its state differs,
        // so repeated calls do nothing.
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
    public void setHotTopicList(List<NoteTopicItemBean> list) {

        // A non-empty hot list is cached and shown with load-more turned off, so hot topics come
        // as a single page. A null or empty list clears the adapter and shows the no-data view.
        if(list != null && list.size() != 0) {
            // hotTopicList is emptied and refilled rather than aliased to the incoming list. The
            // adapter holds that list, and the cache stays a separate copy.
            if(hotTopicList == null) {
                hotTopicList = new ArrayList<>();
            } else {
                hotTopicList.clear();
            }
            hotTopicList.addAll(list);
            adapter.setNewData(list);
            adapter.setEnableLoadMore(false);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_note_topic_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setTopicList(List<NoteTopicItemBean> list) {

        // Search results have arrived, so the keyboard and the dim mask over the list are removed.
        InputMethodUtil.hiddenInputMethod(this);
        mMaskView.setVisibility(View.GONE);

        // The count shown in the title is the size of this page only, and 0 when the list is null.
        int count = 0;
        if(list != null) {
            count = list.size();
        }
        // The transparent dot image replaces the hot-topic marker and keeps the same spacing, so
        // the title text stays aligned.
        mHotTopicTitle.setText(new SpanUtils()
                .appendImage(R.drawable.bg_note_hot_topic_point_transparent, 2)
                .appendSpace(DisplayUtil.dip2px(this, 8))
                .append(getString(R.string.note_topic_search_title))
                .append(getString(R.string.note_topic_search_count_format, count))
                .setFontProportion(0.9f)
                .setForegroundColor(Color.rgb(200, 200, 200))
                .create());

        if(list != null && list.size() != 0) {
            adapter.setNewData(list);
            // A page of 20 or more results is taken as possibly having more, so load-more is
            // turned on. With 15 results, for example, it is turned off because that is already
            // the last page.
            if(list.size() >= 20) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                adapter.setEnableLoadMore(false);
            }
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_note_topic_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreTopicList(List<NoteTopicItemBean> list) {

        if(list != null && list.size() != 0) {
            // A non-empty page is appended and load-more stays ready for the next page. An empty
            // page ends paging with loadMoreEnd.
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the current search keyword while in search mode, and otherwise reloads
        // hot topics.
        if(searching) {
            mPresenter.getTopic(searchKeyword);
        } else {
            mPresenter.getHotTopic();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is turned on only in setTopicList, so it always continues the search for
        // searchKeyword.
        mPresenter.getMoreTopic(searchKeyword);
    }

    @OnClick({R.id.content_search_bar, R.id.txt_search_cancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.content_search_bar:
                setSearchMode(true);
                break;
            case R.id.txt_search_cancel:
                setSearchMode(false);
                break;
        }
    }

    private void setSearchMode(boolean search) {

        searching = search;

        if(mToolbar != null) {
            mToolbar.setVisibility(search ? View.GONE : View.VISIBLE);
        }
        mSearchCancel.setVisibility(search ? View.VISIBLE : View.GONE);
        mSearchEdit.setVisibility(search ? View.VISIBLE : View.GONE);
        mSearchText.setVisibility(search ? View.GONE : View.VISIBLE);
        mMaskView.setVisibility(search ? View.VISIBLE : View.GONE);
        // The search text is cleared both when entering and when leaving search mode, so no old
        // keyword shows up.
        mSearchEdit.setText(null);
        // The edit box is focusable only in search mode, so while hidden it cannot take focus or
        // open the keyboard.
        mSearchEdit.setEnabled(search);
        mSearchEdit.setFocusable(search);
        mSearchEdit.setFocusableInTouchMode(search);

        if(search) {
            InputMethodUtil.showInputMethod(this);
            mSearchEdit.requestFocus();
        } else {
            InputMethodUtil.hiddenInputMethod(this);
            mHotTopicTitle.setText(new SpanUtils()
                    .appendImage(R.drawable.bg_note_hot_topic_point, 2)
                    .appendSpace(DisplayUtil.dip2px(this, 8))
                    .append(getString(R.string.note_topic_hot_title))
                    .create());
            // Leaving search mode shows the cached hot topics again without a request. If none
            // were cached, the empty list shows the no-data view.
            searchKeyword = null;
            // A copy is passed because setHotTopicList clears hotTopicList before adding the new
            // items. Passing hotTopicList itself would empty it first.
            List<NoteTopicItemBean> list = new ArrayList<>();
            if(hotTopicList != null) {
                list.addAll(hotTopicList);
            }
            setHotTopicList(list);
        }
    }
}
