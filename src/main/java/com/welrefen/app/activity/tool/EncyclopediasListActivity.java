/*
 * Lists the entries of one encyclopedia category. It reads the category id and title from the
 * extras, posts the id to the category-list endpoint, and hands the returned categories to an
 * expandable adapter. showCategories copies each category's dict_list into its sub-items so that
 * expanding a category shows its entries; a null or empty list shows the no-data view instead. The
 * request is tagged with the activity and cancelled in onDestroy.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.EncyclopediasListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.EncyclopediasListBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 百科分类下的词条列表（extra "ID" 分类 id，"TITLE" 分类名）：子分类可展开，点词条进入详情
 */
public class EncyclopediasListActivity extends BaseToolbarActivity {

    private RecyclerView recyclerView;
    private EncyclopediasListAdapter adapter;
    private String catId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_encyclopedias_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read with literal keys; a missing ID leaves catId null.
        catId = getIntentString("ID");
        String title = getIntentString("TITLE");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.inoculation_tool_encyclopedia) : title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new EncyclopediasListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
    }

    @Override
    protected void initData() {
        // The body is a single-key JSON object, for example {"cat_id":"12"} when catId is "12".
        String body = GsonConvertUtil.toJson(Collections.singletonMap("cat_id", catId));
        ApiHttpUtils.post(ApiConstants.BAIKE_GETCATEGORYLIST, this, body, new JsonCallback<ApiResponse<EncyclopediasListBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<EncyclopediasListBean> result, Call call, Response response) {
                if (result == null) {
                    showToast(R.string.response_error);
                } else if (result.code != ApiConstants.SUCCESS) {
                    showToast(result.msg);
                } else {
                    // A success with null data is passed on as a null list, so it reaches the
                    // no-data branch.
                    showCategories(result.data == null ? null : result.data.getList());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
                adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            }

            @Override
            public void onAfter(ApiResponse<EncyclopediasListBean> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 分类为 0 级，词条作为其子项，展开后显示
     */
    void showCategories(List<EncyclopediasListBean.ListBean> list) {
        // An empty list shows the no-data layout and leaves the adapter's current items in place.
        if (list == null || list.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
            return;
        }
        List<MultiItemEntity> items = new ArrayList<>();
        for (EncyclopediasListBean.ListBean category : list) {
            // Sub-items are filled only when the category has none yet, so calling this again with
            // the same beans does not add each entry twice.
            if (category.getSubItems() == null || category.getSubItems().isEmpty()) {
                if (category.getDict_list() != null) {
                    for (EncyclopediasListBean.ListBean.DictListBean dict : category.getDict_list()) {
                        category.addSubItem(dict);
                    }
                }
            }
            // Every category becomes a top-level row, even one that has no entries.
            items.add(category);
        }
        adapter.setNewData(items);
        adapter.onNotifyDataSetChanged();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        ApiHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
