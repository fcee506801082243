/*
 * Shows the picture sets of one category in a two-column staggered grid, with a popup grid for
 * switching categories. If the network is available at start, it fetches the category list, marks
 * the first category checked and loads page 1 of its sets with loadType 0, which builds the grid
 * adapter. Pull-to-refresh and a popup selection reload page 1 with loadType 1 (replace), and the
 * adapter's load-more callback asks for mCurrentPage + 1 with loadType 2 (append). currentCatId,
 * mCurrentPage and classification are shared between the network callbacks and the UI handlers.
 * Tapping a grid item opens AtlasDetailActivity with that item's id, url and thumbnail.
 */
package com.welrefen.app.activity.home.atlas;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.AtlasListAdapter;
import com.welrefen.app.adapter.home.AtlasListPopupAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiAtlas;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.AtlasListModel;
import com.welrefen.app.model.home.HomeAtlasClassification;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.StaggeredGridLayoutManagerWrapper;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class AtlasListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private StaggeredGridLayoutManagerWrapper layoutManager;
    private static final int SPAN_COUNT = 2;
    private AtlasListAdapter atlasAdapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout allTitleLayout;
    private ImageView rightIcon;
    /**
     * Category whose sets are shown; stays null until the category list loads, then changes on
     * each popup selection, and refresh and load-more request this id.
     */
    private String currentCatId;
    //弹出框的adapter
    private AtlasListPopupAdapter classificationAdapter;
    //当前展开状态的标志位
    private boolean iconDown = true;
    private PopupWindow popupWindow;
    private RecyclerView popupRecyclerView;
    /**
     * Category list from the server; null until loadClassifications succeeds, and title taps do
     * nothing until then.
     */
    private HomeAtlasClassification.DataBean classification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_atlas_list_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("全部图集");
        rightIcon = (ImageView) findViewById(R.id.activity_atlas_right_icon);
        allTitleLayout = (LinearLayout) findViewById(R.id.activity_atlas_all_title);
        allTitleLayout.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.content_video_list);
        //设置颜色主题样式
        refreshLayout.setColorSchemeResources(R.color.menses_color);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // Offline, the title is disabled and no request is made, so the grid stays without an
        // adapter.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.note_send_error);
            allTitleLayout.setEnabled(false);
        }else {
            allTitleLayout.setEnabled(true);
            loadClassifications();
        }
    }

    private void setupAtlasList(AtlasListModel.DataBean data) {
        // The adapter is created only here, on the first successful page load (loadType 0, or a
        // replace load while no adapter exists yet). Append loads use atlasAdapter, so they must
        // come after this.
        atlasAdapter = new AtlasListAdapter(data.getList());
        layoutManager = new StaggeredGridLayoutManagerWrapper(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off the layout manager does not move items between spans on its own,
        // so the scroll listener below forces span reassignment whenever scrolling starts or
        // stops.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        //滚动状态改变时重新分配span
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // A transparent divider of sliding_overlay_blur_size acts as vertical spacing between
        // cards, including after the last one.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.transparent)
                        .size(getResources().getDimensionPixelSize(R.dimen.sliding_overlay_blur_size))
                        .showLastDivider()
                        .build());
        atlasAdapter.setOnLoadMoreListener(AtlasListActivity.this);
        recyclerView.setAdapter(atlasAdapter);
        // The position indexes atlasAdapter's current data, so after appends or a replace it still
        // matches what is on screen.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("atlas_detail_id", atlasAdapter.getData().get(position).getId());
                bundle.putString("atlas_share_url", atlasAdapter.getData().get(position).getUrl());
                bundle.putString("atlas_share_mThumbUrl", atlasAdapter.getData().get(position).getThumb());
                openActivity(AtlasDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage only advances when the server answers with a success code, so a failed
        // append asks for the same page again; for example mCurrentPage 3 requests page 4 and
        // becomes 4 only on success.
        loadAtlasPictures(currentCatId, mCurrentPage + 1, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_atlas_all_title:
                if (classification == null) {
                    break;
                }
                // A new popup is built on every tap; the icon flips to "on" here, and the dismiss
                // listener flips it back to "down" whatever closes the popup.
                showClassificationPopup(classification);
                if (iconDown) {
                    rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.atlas_detail_icon_on));
                    iconDown = false;
                } else {
                    rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.atlas_detail_icon_down));
                    iconDown = true;
                }
                break;
        }
    }

    private void showClassificationPopup(final HomeAtlasClassification.DataBean data) {
        // The popup view and adapter are recreated each time, but they wrap the same
        // classification beans, so the check flags set on them carry over to the next opening.
        View popupView = getLayoutInflater().inflate(R.layout.popup_atlas_choose_layout, null);
        popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.popup_atlast_recyclerview);
        classificationAdapter = new AtlasListPopupAdapter(data.getList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 2);
        //设置RecyclerView 布局
        popupRecyclerView.setLayoutManager(gridLayoutManager);
        //设置分割线
        popupRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .build());
        //设置Adapter
        popupRecyclerView.setAdapter(classificationAdapter);
        //设置Item加载动画
        classificationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        popupRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //上面标题改变
                currentCatId = data.getList().get(position).getCatid();
                // Page 1 with loadType 1 replaces the grid contents for the new category instead
                // of appending.
                loadAtlasPictures(data.getList().get(position).getCatid(), 1, 1);
                setTitle(data.getList().get(position).getCatname());
                //改变list的状态
                data.getList().get(position).setCheck(true);
                // Every item is unchecked and the chosen item is checked again after the loop, so
                // exactly one category shows as selected.
                for (HomeAtlasClassification.DataBean.ListBean listBean : classificationAdapter.getData()) {
                    listBean.setCheck(false);
                }
                data.getList().get(position).setCheck(true);
                //adapter更新
                classificationAdapter.notifyDataSetChanged();
                //消失
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
        });

        popupWindow = null;
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //顶部显示PopupWindow
        popupWindow.showAsDropDown(mAppBarLayout, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every dismissal, whether from an outside tap, the back key or a
                // category selection.
                rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.atlas_detail_icon_down));
                iconDown = true;
            }
        });

    }

    private void loadClassifications() {
        String url = "http://app.example/index.php/V3/Picture/getPicCatList";
        // GET with no parameters; onBefore shows the progress dialog and onAfter hides it whether
        // the call succeeded or not.
        ApiHttpUtils.get(url, this, null,
                new JsonCallback<ApiResponse<HomeAtlasClassification.DataBean>>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<HomeAtlasClassification.DataBean> response, Call call, Response response2) {
                        if (response != null) {
                            refreshLayout.setRefreshing(false);
                            if (response.code == ApiConstants.SUCCESS) {
                                // The first category becomes the default: loadType 0 builds the
                                // grid, the check flag makes the popup highlight it, and storing
                                // classification enables title taps.
                                loadAtlasPictures(response.data.getList().get(0).getCatid(), 1, 0);
                                currentCatId = response.data.getList().get(0).getCatid();
                                response.data.getList().get(0).setCheck(true);
                                classification = response.data;
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<HomeAtlasClassification.DataBean> homeAtlasClassificationApiResponse, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    private void loadAtlasPictures(String id, final int page, final int loadType) {
        String url = "http://app.example/index.php/V3/Picture/postPicList";
        // The POST body is JSON of the category id, page number and a page size of 20.
        final String content = GsonConvertUtil.toJson(new ApiAtlas(id, page, 20));
        ApiHttpUtils.post(url, this, content,
                new JsonCallback<ApiResponse<AtlasListModel.DataBean>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<AtlasListModel.DataBean> response, Call call, Response response2) {
                        if (response != null) {
                            if (response.code == ApiConstants.SUCCESS) {
                                // For the initial load and appends the page is recorded on any
                                // success; for a replace only when a list came back, so a refresh
                                // returning no list leaves mCurrentPage unchanged.
                                if (loadType != 1 || (response.data != null && response.data.getList() != null)) {
                                    mCurrentPage = page;
                                }
                                refreshLayout.setRefreshing(false);
                                // A replace load also builds the grid when no adapter exists yet,
                                // for example when the initial load returned an error and the user
                                // then pulls to refresh.
                                if (loadType == 0 || (atlasAdapter == null && response.data != null)) {
                                    setupAtlasList(response.data);
                                } else if (loadType == 1) {
                                    if (response.data != null && response.data.getList() != null) {
                                        atlasAdapter.setNewData(response.data.getList());
                                        // Load-more is re-enabled because the previous category
                                        // may have reached its last page and turned it off.
                                        atlasAdapter.setEnableLoadMore(true);
                                    }
                                } else if (loadType == 2) {
                                    if (response.data != null && response.data.getList() != null) {
                                        atlasAdapter.addData(response.data.getList());
                                    }
                                }
                                if (response.data != null) {
                                    // Compares the requested page with the server's total: page 3
                                    // of 3 ends load-more, page 2 of 3 leaves it ready for another
                                    // page.
                                    if (page >= response.data.getTotalPage()) {
                                        atlasAdapter.loadMoreEnd();
                                    } else {
                                        atlasAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<AtlasListModel.DataBean> response, Exception e) {
                        // onAfter runs after both success and error, so the refresh spinner always
                        // stops here even if onSuccess returned early.
                        refreshLayout.setRefreshing(false);
                        // For an append with no usable response the adapter shows its load-more
                        // failure state, from which another load can be started.
                        if (loadType == 2 && (response == null || response.code != ApiConstants.SUCCESS || response.data == null)) {
                            atlasAdapter.loadMoreFail();
                        }
                        dismissLoadingProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 of the current category and replaces the list.
        loadAtlasPictures(currentCatId, 1, 1);
    }
}
