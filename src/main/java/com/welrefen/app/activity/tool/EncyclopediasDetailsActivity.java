/*
 * Shows one encyclopedia entry as a flat list of typed rows. It takes the entry id and title
 * either from a push message or from the launch extras, posts them to the detail endpoint, and
 * turns the returned bean into adapter items. initViews must run before initData, because the
 * request body uses dictId and selectId set there and the callbacks write to the adapter created
 * there. buildItems puts the entry name and its content paragraphs first, then one heading row and
 * one list row for each non-empty related group. The pending request is cancelled by tag when the
 * screen is destroyed.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.EncyclopediasDetailsAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.model.tool.EncyclopediasDetailsBean;
import com.welrefen.app.model.tool.EncyclopediasItemModel;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 百科词条详情（extra DICT_ID 词条 id，TITLE 标题，SELECT_ID 选中项 id；推送打开时取推送消息的 id 与标题）
 */
public class EncyclopediasDetailsActivity extends BaseToolbarActivity {

    /**
     * Extra keys read by initViews; start fills all three.
     */
    public static final String DICT_ID = "DICT_ID";
    public static final String TITLE = "TITLE";
    public static final String SELECT_ID = "SELECT_ID";

    private RecyclerView recyclerView;
    private EncyclopediasDetailsAdapter adapter;
    private String dictId;
    private String selectId;

    /**
     * Any argument may be null; an empty or null title later falls back to the default
     * encyclopedia title.
     */
    public static void start(Context context, String dictId, String title, String selectId) {
        Intent intent = new Intent(context, EncyclopediasDetailsActivity.class);
        intent.putExtra(DICT_ID, dictId);
        intent.putExtra(TITLE, title);
        intent.putExtra(SELECT_ID, selectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_encyclopedias_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title;
        // A push launch takes id and title from the JSON in PUSH_MESSAGE and leaves selectId null;
        // if parsing yields null, both id and title stay null and the default title is shown.
        if (getIntent().hasExtra(Constants.FROM_PUSH)) {
            PushMessageModel message = GsonConvertUtil.fromJson(getIntentString(Constants.PUSH_MESSAGE), PushMessageModel.class);
            dictId = message == null ? null : message.id;
            title = message == null ? null : message.title;
        } else {
            dictId = getIntentString(DICT_ID);
            selectId = getIntentString(SELECT_ID);
            title = getIntentString(TITLE);
        }
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.inoculation_tool_encyclopedia) : title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Starts with no rows; they arrive later through setNewData in the request callback.
        adapter = new EncyclopediasDetailsAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        Map<String, String> body = new HashMap<>();
        body.put("dict_id", dictId);
        body.put("id", selectId);
        // The request is tagged with this activity so onDestroy can cancel it by tag.
        ApiHttpUtils.post(ApiConstants.BAIKE_GETINFO, this, GsonConvertUtil.toJson(body), new JsonCallback<ApiResponse<EncyclopediasDetailsBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<EncyclopediasDetailsBean> result, Call call, Response response) {
                // A null result or a non-success code only shows a toast; a success with null data
                // leaves the list as it was, with no empty view.
                if (result == null) {
                    showToast(R.string.response_error);
                } else if (result.code != ApiConstants.SUCCESS) {
                    showToast(result.msg);
                } else if (result.data != null) {
                    adapter.setNewData(buildItems(result.data));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
                // The error layout is attached to the RecyclerView's parent so it takes over the
                // list area.
                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            }

            @Override
            public void onAfter(ApiResponse<EncyclopediasDetailsBean> result, Exception e) {
                // Closes the dialog opened in onBefore after either outcome.
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 词条名与内容段落在前（最后一段标记 last），其后每个非空的相关部分为一个标题行加一个列表行
     */
    List<EncyclopediasItemModel> buildItems(EncyclopediasDetailsBean bean) {
        List<EncyclopediasItemModel> items = new ArrayList<>();
        EncyclopediasDetailsBean.DictInfoBean info = bean.getDict_info();
        if (info != null) {
            // A missing or empty name adds no title row, but the paragraphs are still added.
            if (!TextUtils.isEmpty(info.getDict_name())) {
                items.add(new EncyclopediasItemModel<>(EncyclopediasDetailsAdapter.ITEM_Title, info.getDict_name()));
            }
            List<EncyclopediasDetailsBean.DictInfoBean.DictContentBean> contents = info.getDict_content();
            if (contents != null) {
                // With three paragraphs, indices 0 and 1 get last=false and index 2 gets
                // last=true; the flag is written onto the bean itself, so building twice from the
                // same bean gives the same flags.
                for (int i = 0; i < contents.size(); i++) {
                    contents.get(i).setLast(i == contents.size() - 1);
                    items.add(new EncyclopediasItemModel<>(EncyclopediasDetailsAdapter.ITEM_info, contents.get(i)));
                }
            }
        }
        // Groups are added in a fixed order: related entries, knowledge, tools, comics, videos; a
        // null group list is skipped just like an empty one.
        addSection(items, R.string.screens_baike_related, EncyclopediasDetailsAdapter.ITEM_baike, bean.getRelated_baike());
        addSection(items, R.string.screens_baike_knowledge, EncyclopediasDetailsAdapter.ITEM_knowledge, bean.getRelated_knowledge());
        addSection(items, R.string.screens_baike_tools, EncyclopediasDetailsAdapter.ITEM_tools, bean.getTools());
        addSection(items, R.string.screens_baike_comics, EncyclopediasDetailsAdapter.ITEM_comics, bean.getComics());
        addSection(items, R.string.screens_baike_videos, EncyclopediasDetailsAdapter.ITEM_videos, bean.getVideos());
        return items;
    }

    /**
     * Each non-empty group yields exactly two rows: a heading row of the title type holding the
     * resolved string, then one row of the given type holding the whole list, so the adapter draws
     * all of the group's items inside a single row.
     */
    private void addSection(List<EncyclopediasItemModel> items, int titleRes, int itemType, List<?> list) {
        if (list != null && !list.isEmpty()) {
            items.add(new EncyclopediasItemModel<>(EncyclopediasDetailsAdapter.ITEM_Title, getString(titleRes)));
            items.add(new EncyclopediasItemModel<>(itemType, list));
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before teardown.
        ApiHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
