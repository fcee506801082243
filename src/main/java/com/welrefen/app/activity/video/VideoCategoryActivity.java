/*
 * Shows the video tags grouped by type in a grid and opens a tag's video list when that tag is
 * tapped. initData and each pull-to-refresh call loadCategories. Its callback either passes the
 * returned groups to showCategories or falls into onError. showCategories flattens the groups with
 * buildCategoryItems into title rows (view type 1) and tag rows (view type 2). The span lookup and
 * the click listener both branch on that view type. The callback and these helpers share the
 * adapter, the recycler view and the refresh layout.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.video.VideoCategoryAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.video.VideoCategoryBean;
import com.welrefen.app.model.bean.video.VideoCategoryTagIndexBean;
import com.welrefen.app.model.bean.video.VideoTagBean;
import com.welrefen.app.model.bean.video.VideoTagListBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoCategoryActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Holds one flat list that mixes title rows and tag rows. It is created with null data in
     * initViews, refilled by showCategories and cleared on error.
     */
    private VideoCategoryAdapter categoryAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_category;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(swipeRefreshLayout, this);
        categoryAdapter = new VideoCategoryAdapter(null);
        // With a grid of 2 spans, a title row returns 2 and fills its row, while each tag row
        // returns 1, so tags sit two to a row under their title.
        categoryAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // section titles (type 1) span the whole row
                return categoryAdapter.getItemViewType(position) == 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, categoryAdapter, 2);

    }

    @Override
    protected void initData() {
        ApiManager.getInstance().dmpEvent(this, "video_category_list");
        loadCategories();
    }

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int viewType = baseQuickAdapter.getItemViewType(i);
                // Only tag rows navigate, and title rows are ignored. The cast to VideoTagBean
                // holds because buildCategoryItems stores a VideoTagBean as the data of every
                // type-2 row.
                if (viewType == 2) {
                    VideoCategoryBean categoryBean = (VideoCategoryBean) baseQuickAdapter.getData().get(i);
                    VideoTagBean videoTagBean = (VideoTagBean) categoryBean.data;
                    VideoCategoryListActivity.start(VideoCategoryActivity.this, videoTagBean.tag_name, videoTagBean.tag_id);
                }
            }
        });
    }

    private void loadCategories() {
        // Posts an empty body. The callback turns the refresh spinner on before the request and
        // off afterwards, and it routes failed responses to onError.
        ApiHttpUtils.post("http://api.example/index.php/V3/Video/listTags", this, "", new JsonCallback() {

            @Override
            public void onAfter(Object o, Exception e) {
                handleAfter((ApiResponse) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response2) {
                handleResponse((ApiResponse) o, call, response2);
            }

            public void handleResponse(ApiResponse<VideoCategoryTagIndexBean> response, Call call, Response response2) {
                VideoCategoryTagIndexBean tagIndexBean = null;
                // A null response skips the toast. Both a null response and a non-success code end
                // in onError, so the list is replaced by the error view.
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        tagIndexBean = response.data;
                        showCategories(tagIndexBean);
                        return;
                    } else {
                        showToast(response.msg);
                    }
                }
                onError(call, response2, null);

            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Turns the spinner on for loads not started by a swipe, such as the first load
                // from initData. A swipe has already turned it on.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            public void handleAfter(ApiResponse<VideoCategoryTagIndexBean> response, Exception e) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if(categoryAdapter!=null){
                    List<VideoCategoryBean> videoCategoryBeans = categoryAdapter.getData();
                    videoCategoryBeans.clear();
                    categoryAdapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent());
                    // Clearing the backing list does not notify the adapter, so setting the
                    // adapter again forces the RecyclerView to rebind and show the error layout in
                    // place of the old rows.
                    recyclerView.setAdapter(categoryAdapter);
                }
            }
        });
    }

    private void showCategories(VideoCategoryTagIndexBean videoCategoryTagIndexBean) {
        // A null bean, a null list or an empty list all show the no-data layout rather than the
        // error layout.
        if (videoCategoryTagIndexBean == null || videoCategoryTagIndexBean.list == null || videoCategoryTagIndexBean.list.size() == 0) {
            List<VideoCategoryBean> videoCategoryBeans = categoryAdapter.getData();
            videoCategoryBeans.clear();
            categoryAdapter.setEmptyView(R.layout.layout_video_index_no_data, (ViewGroup) recyclerView.getParent());

        } else {
            List<VideoCategoryBean> categoryBeans = buildCategoryItems(videoCategoryTagIndexBean.list);
            categoryAdapter.setNewData(categoryBeans);
        }
        // Reattaching the adapter on both branches makes either the cleared list with its empty
        // view or the new rows appear, as in onError.
        recyclerView.setAdapter(categoryAdapter);


    }

    /**
     * Flattens the groups in order, each as a title row followed by its tags; a group with null or
     * no tags still gets its title. Example: group A with tags t1, t2 and group B with null tags
     * yield [title A, t1, t2, title B].
     */
    private List<VideoCategoryBean> buildCategoryItems(List<VideoTagListBean> videoTagListBeanList) {
        List<VideoCategoryBean> categoryBeans = new ArrayList<>();
        for (VideoTagListBean videoTagListBean : videoTagListBeanList) {
            categoryBeans.add(new VideoCategoryBean(1, videoTagListBean.type_name));
            if (videoTagListBean.tags != null && videoTagListBean.tags.size() != 0) {
                for (VideoTagBean videoTagBean : videoTagListBean.tags) {
                    categoryBeans.add(new VideoCategoryBean(2, videoTagBean));
                }
            }
        }
        return categoryBeans;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole tag list and replaces every row.
        loadCategories();
    }
}
