/*
 * Recipe search entry screen. It shows hot keywords fetched from the server and up to ten recent
 * searches read from Realm, and tapping any tag opens MealSearchDetailActivity with that text
 * under "keyword". Pressing the keyboard search action trims the input and saves it as history:
 * any existing record with the same key is deleted, and a new one is written with the current
 * time. The screen then reloads the history list and opens the detail screen. History rows share
 * the HomeSearchModel table with other search types and are told apart by the type field, so every
 * query here filters on TYPE_MEAL. The clear icon deletes all TYPE_MEAL rows and rebuilds the
 * section.
 */
package com.welrefen.app.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiSearch;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.HomeSearchModel;
import com.welrefen.app.model.home.HomeSearchHotTag;
import com.welrefen.app.model.home.HomeSearchTag;
import com.welrefen.app.module.home.search.activity.HomeSearchActivity;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.app.view.flow.TagView;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 菜谱首页搜索
 */
public class MealSearchActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Stored on every history record saved here and used as a filter in each query, so rows of
     * other search types in the same table are never shown or deleted here.
     */
    public static final int TYPE_MEAL = 1; // 搜索类型为“菜谱菜名”

    private TagFlowLayout hotTagLayout;
    private TagFlowLayout historyTagLayout;
    private CleanableEditText searchEdit;
    private RelativeLayout hotLayout, historyLayout;
    private ImageView historyClear;
    private TextView hotSearchView, historySearchView;

    private LayoutInflater inflater;
    /**
     * Rebuilt on each successful response. Hot tag clicks index into it by position, and onDestroy
     * empties it.
     */
    private List<String> hotKeywords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The up arrow is hidden. The menu's action_modify item performs back navigation instead.
        mActionBarHelper.setDisplayHomeAsUpEnabled(false);
        inflater = LayoutInflater.from(this);
        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        searchEdit.setHint(R.string.search_meal);
        hotLayout = (RelativeLayout) findViewById(R.id.hot_layout);
        historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
        historyTagLayout = (TagFlowLayout) findViewById(R.id.history_tag);
        hotTagLayout = (TagFlowLayout) findViewById(R.id.hot_tag);
        historyClear = (ImageView) findViewById(R.id.history_clear);
        hotSearchView = (TextView) findViewById(R.id.hot_search);
        historySearchView = (TextView) findViewById(R.id.history_search);

    }

    @Override
    protected void initData() {
        // The titles are styled first. The hot keyword request is asynchronous, while history is
        // read from Realm right away, so the history section can appear before the hot tags.
        styleSectionTitles();
        requestHotKeywords();
        loadHistory();
    }

    @Override
    protected void initListeners() {
        historyClear.setOnClickListener(this);

        // 设置回车搜索
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other editor action returns false and
                // falls through to default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the history clear icon registers this listener.
        switch (v.getId()) {
            case R.id.history_clear:
                clearHistory();
                break;
        }
    }

    /**
     * 设置搜索标题的样式与图标
     */
    private void styleSectionTitles() {
        historyClear.setImageResource(R.drawable.search_delete_icon);
        hotSearchView.setTextColor(getResources().getColor(R.color.color_pre_pregnancy_risk));
        historySearchView.setTextColor(getResources().getColor(R.color.color_pre_pregnancy_risk));
        historySearchView.setText(getResources().getString(R.string.history_search_meal));

        // 热门搜索 Icon
        Drawable hotIcon = getResources().getDrawable(R.drawable.search_hot_icon);
        // setCompoundDrawables draws using the drawable's own bounds, which start empty, so
        // without this call the icon would not appear.
        hotIcon.setBounds(0,0,hotIcon.getMinimumWidth(),hotIcon.getMinimumHeight());
        hotSearchView.setCompoundDrawables(hotIcon,null,null,null);
        // 历史搜索 Icon
        Drawable historyIcon = getResources().getDrawable(R.drawable.search_history_icon);
        historyIcon.setBounds(0,0,historyIcon.getMinimumWidth(),historyIcon.getMinimumHeight());
        historySearchView.setCompoundDrawables(historyIcon,null,null,null);
    }

    /**
     * 拉取热门搜索词
     */
    private void requestHotKeywords() {
        // The request body is the JSON form of the ApiSearch object.
        String param = GsonConvertUtil.toJson(new ApiSearch("1", "10"));
        ApiHttpUtils.post("http://api.example/index.php/V3/Recipe/getHotKeyList", this, param, HomeSearchActivity.class.getSimpleName(),
                CacheMode.NO_CACHE, 60000L, new JsonCallback<ApiResponse<HomeSearchHotTag>>() {
                    /**
                     * 缓存命中时按请求成功处理
                     */
                    @Override
                    public void onCacheSuccess(ApiResponse<HomeSearchHotTag> data, Call call) {
                        // A cache hit is handled exactly like a network success, so both paths
                        // render the tags the same way.
                        handleCacheSuccess(data,call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<HomeSearchHotTag> hotKeywords, Call call, Response response) {
                        handleSuccess(hotKeywords,call,response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(ApiResponse<HomeSearchHotTag> hotKeywords, Exception e) {
                        handleAfter(hotKeywords, e);
                    }

                    public void handleSuccess(ApiResponse<HomeSearchHotTag> hotKeywords, Call call, Response response) {
                        // A null response shows a generic error toast. A non-success code or
                        // missing data shows the server message. In both cases the hot section is
                        // left as it was.
                        if (hotKeywords != null) {
                            if (hotKeywords.code == ApiConstants.SUCCESS && hotKeywords.data != null) {
                                showHotKeywords(hotKeywords);
                            } else {
                                showToast(hotKeywords.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    public void handleCacheSuccess(ApiResponse<HomeSearchHotTag> data, Call call) {
                        // A cache hit has no HTTP Response, so null is passed through.
                        handleSuccess(data, call, null);
                    }

                    public void handleAfter(ApiResponse<HomeSearchHotTag> hotKeywords, Exception e) {
                        // Runs after success or failure, so the dialog shown in onBefore is always
                        // dismissed.
                        dismissLoadingProgressDialog();
                    }
                });
    }

    /**
     * 展示热门搜索标签
     *
     * @param response
     */
    private void showHotKeywords(ApiResponse<HomeSearchHotTag> response) {
        // A fresh list each time keeps click positions aligned with the tags now shown.
        hotKeywords = new ArrayList<>();
        for (HomeSearchTag keywordItem : response.data.list) {
            hotKeywords.add(keywordItem.keywords);
        }

        // For example, keywords "a" and "b" make two tags, and tapping position 1 opens the detail
        // screen with "b". An empty list hides the whole hot section.
        if (hotKeywords.size() > 0) {
            String[] tab = hotKeywords.toArray(new String[hotKeywords.size()]);
            hotTagLayout.setAdapter(new TagAdapter<String>(tab) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with attachToRoot false because the flow layout adds the returned
                    // view itself.
                    TextView textView = (TextView) inflater.inflate(R.layout.layout_hot_meal_tag, hotTagLayout, false);
                    textView.setText(s);
                    return textView;
                }
            });

            hotTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(TagView view, int position, FlowLayout parent) {

                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", hotKeywords.get(position));
                    openActivity(MealSearchDetailActivity.class, bundle);
                    return true;
                }
            });
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 提交搜索
     */
    private void submitSearch() {
        // The trimmed text is both what gets checked and what gets saved, so input made only of
        // spaces shows the hint toast and nothing is stored.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            showToast(R.string.search_hint);
        } else {
            saveSearch(searchEdit.getText().toString().trim());
        }
    }

    /**
     * 加载历史记录
     */
    private void loadHistory() {
        final List<HomeSearchModel> searchList = RealmManager.getRealm().where(HomeSearchModel.class)
                .equalTo("type", MealSearchActivity.TYPE_MEAL).findAllSorted("timestamp", Sort.DESCENDING);
        if (searchList.size() > 0) {
            // Shows at most ten records. For example, 14 stored searches show positions 0 to 9.
            List<HomeSearchModel> recent = searchList.subList(0, Math.min(10, searchList.size()));
            historyLayout.setVisibility(View.VISIBLE);
            historyTagLayout.setAdapter(new TagAdapter<HomeSearchModel>(recent) {
                @Override
                public View getView(FlowLayout parent, int position, HomeSearchModel homeSearchModel) {
                    TextView textView = (TextView) inflater.inflate(R.layout.layout_hot_meal_tag, historyTagLayout, false);
                    textView.setText(homeSearchModel.getKey());
                    return textView;
                }
            });

            historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(TagView view, int position, FlowLayout parent) {
                    Bundle bundle = new Bundle();
                    // Clicks read from searchList, whose order is the same as recent, so position
                    // 0 to 9 maps to the same record.
                    bundle.putString("keyword", searchList.get(position).getKey());
                    openActivity(MealSearchDetailActivity.class, bundle);
                    return true;
                }
            });

        } else {
            // With no records the history section is hidden. This is how the section disappears
            // after clearHistory.
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 删除历史记录
     */
    private void clearHistory() {
        // Deletes only meal-type history. Rows of other types in the same table are kept.
        final RealmResults<HomeSearchModel> results = RealmManager.getRealm().where(HomeSearchModel.class).equalTo("type", TYPE_MEAL).findAll();
        if (!results.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
        // The input is cleared and history reloaded, so the section is re-evaluated and hidden now
        // that it is empty.
        searchEdit.setText(null);
        loadHistory();
    }

    /**
     * 保存搜索记录
     */
    private void saveSearch(String key) {
        // Any earlier rows with the same key are removed first, so a repeated search leaves a
        // single record with a fresh timestamp.
        final RealmResults<HomeSearchModel> searchList = RealmManager.getRealm().where(HomeSearchModel.class)
                .equalTo("type", TYPE_MEAL).equalTo("key", key).findAll();
        if (!searchList.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    searchList.deleteAllFromRealm();
                }
            });
        }

        // Realm allows createObject only inside a write transaction, so the new record is created
        // and filled between begin and commit.
        RealmManager.getRealm().beginTransaction();
        HomeSearchModel model = RealmManager.getRealm().createObject(HomeSearchModel.class);
        model.setKey(key);
        model.setType(TYPE_MEAL);
        // 记录搜索时间，用于历史记录排序
        model.setTimestamp(System.currentTimeMillis());
        RealmManager.getRealm().commitTransaction();

        // 保存成功后重新加载历史记录数据
        searchEdit.setText(null);
        loadHistory();

        Bundle bundle = new Bundle();
        bundle.putString("keyword", key);
        // Opens the detail screen the same way a tag tap does.
        openActivity(MealSearchDetailActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to ApiHttpUtils.cancelTag so requests still running for it are
        // cancelled when the screen is destroyed.
        ApiHttpUtils.cancelTag(this);

        if (hotKeywords != null) {
            hotKeywords.clear();
            hotKeywords = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_meal_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSelect;

        switch (item.getItemId()) {
            case R.id.action_modify:
                // Acts as the back action and reports the item as handled.
                onBackPressed();
                isSelect = true;
                break;
            default:
                // Any other item, such as the home button, is left to the base class.
                isSelect = super.onOptionsItemSelected(item);
                break;
        }
        return isSelect;
    }

}
