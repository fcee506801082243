/*
 * Shows one video category: a header with the category's icon, blurred background, title and
 * counts, above a list of its videos loaded 20 per request. loadVideoList posts the category id
 * and page to the server. The callback's handleResponse then either rebuilds header and list
 * through showColumn, replaces the list, or appends a page, depending on loadType. handleFinish,
 * reached from onAfter, clears the progress dialog and the refresh spinner. Pull-to-refresh
 * reloads page 1 with the header, and the adapter's load-more asks for mCurrentPage + 1.
 */
package com.welrefen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.adapter.video.VideoListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiVideo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.video.VideoColumnBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class VideoColumnActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra keys written by start and read back in initViews.
     */
    public static final String CATE_TYPE_TITLE = "cate_type_title";
    public static final String CATE_ID = "cate_id";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent to the server as the category filter in every list request; it is null if the activity
     * was launched without the extra.
     */
    private String cateId;
    /**
     * Shown as the header title in place of any name from the server.
     */
    private String cateTypeTitle;

    private LinearLayout headerView;
    private RelativeLayout playLayout;
    private TextView columnName;
    private TextView sumText;
    private TextView dateText;
    private TextView typeIntro;
    private ImageView blurImage;
    private RoundedImageView typeImage;
    /**
     * Created in initData, so it is still null while initViews runs; showColumn and showEmptyView
     * re-attach it to the RecyclerView after changing its contents.
     */
    private VideoListAdapter adapter;
    /**
     * Kept so showEmptyView can remove the same decoration instance that initViews added.
     */
    private HorizontalDividerItemDecoration divider;
    private RelativeLayout noNetworkLayout;

    /**
     * Opens this screen for one category; cateTypeTitle becomes the header title and cateId the
     * server filter.
     */
    public static void start(Context context, String cateTypeTitle, String cateId) {
        Intent intent = new Intent(context, VideoColumnActivity.class);
        intent.putExtra(CATE_TYPE_TITLE, cateTypeTitle);
        intent.putExtra(CATE_ID, cateId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_column;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cateId = intent.getStringExtra(CATE_ID);
        cateTypeTitle = intent.getStringExtra(CATE_TYPE_TITLE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // showLastDivider also draws a line under the final row.
        divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(divider);

        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // resolve, but it is handed to the adapter as a header in initData rather than attached
        // here.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_header_video_list, (ViewGroup) recyclerView.getParent(), false);
        columnName = (TextView) headerView.findViewById(R.id.column_name);
        blurImage = (ImageView) headerView.findViewById(R.id.blur_image);
        typeImage = (RoundedImageView) headerView.findViewById(R.id.type_image);
        typeIntro = (TextView) headerView.findViewById(R.id.type_intro);
        playLayout = (RelativeLayout) headerView.findViewById(R.id.play_layout);
        sumText = (TextView) headerView.findViewById(R.id.txt_sum);
        dateText = (TextView) headerView.findViewById(R.id.txt_date);
    }

    @Override
    protected void initData() {
        // Starts with no data; setHeaderAndEmpty(true) keeps the header visible while the empty
        // view is shown, which showEmptyView relies on.
        adapter = new VideoListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // loadType 0 loads page 1 and fills the header as well as the list.
        loadVideoList(1, 0);
    }

    @Override
    protected void initListeners() {

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without a URL shows a tip instead of opening an empty page; otherwise the
                // URL passes through WebViewUtil.getFormatUserIdString before VideoWebActivity
                // opens it.
                VideoItemBean videoItem = (VideoItemBean) adapter.getData().get(position);
                if (videoItem != null && !TextUtils.isEmpty(videoItem.url)) {
                    String url = WebViewUtil.getFormatUserIdString(videoItem.url);
                    VideoWebActivity.start(VideoColumnActivity.this, videoItem.title, url);
                } else {
                    showToast(getString(R.string.video_url_empty_tips));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Same call as the first load: page 1 with loadType 0, so header and list are both
        // rebuilt.
        loadVideoList(1, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage holds the last page that loaded successfully; after pages 1 and 2 this asks
        // for page 3.
        loadVideoList(mCurrentPage + 1, 2);
    }

    // loadType: 0 refreshes header and list, 1 refreshes the list only, 2 appends the next page
    private void loadVideoList(final int page, final int loadType) {
        String url = "http://app.videoservice.example/index.php/V3/Video/getVideoListByCateId";

        // Page size is fixed at 20 per request.
        ApiVideo apiVideo = new ApiVideo(page, 20, cateId);

        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiVideo), new JsonCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog appears only for a full reload while the list is hidden behind the
                // no-network view; otherwise the swipe spinner or the load-more footer already
                // shows progress.
                if (loadType == 0 && recyclerView.getVisibility() == View.GONE) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With no connection a full reload swaps the list for the no-network layout;
                // otherwise a toast is shown. For loadType 2 the load-more footer is switched to
                // its failed state.
                if (loadType == 0) {
                    if (!NetworkUtil.isNetworkAvailable(VideoColumnActivity.this)) {
                        recyclerView.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(R.string.response_error);
                        adapter.loadMoreFail();
                    }
                } else if (loadType == 2) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object response, Exception e) {
                handleFinish((ApiResponse) response, e);
            }


            @Override
            public void onSuccess(Object response, Call call, Response httpResponse) {
                handleResponse((ApiResponse) response, call, httpResponse);
            }


            // Runs once the request ends, so the dialog and the refresh spinner are cleared on
            // both success and failure.
            public void handleFinish(ApiResponse<VideoColumnBean> response, Exception e) {
                dismissLoadingProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            public void handleResponse(ApiResponse<VideoColumnBean> response, Call call, Response httpResponse) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // Recorded only on a success code, so load-more after a failure asks for
                        // the same page again.
                        mCurrentPage = page;
                        if (loadType == 0) {
                            showColumn(response.data);
                            // Restores the list if an earlier failure had replaced it with the
                            // no-network layout.
                            if (recyclerView.getVisibility() == View.GONE) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noNetworkLayout.setVisibility(View.GONE);
                            }
                        } else if (loadType == 1) {
                            if (response.data != null && response.data.video_list != null) {
                                adapter.setNewData(response.data.video_list);
                                // Re-enables paging and drops any footer left from the previous
                                // list.
                                adapter.setEnableLoadMore(true);
                                adapter.removeAllFooterView();
                            }
                        } else if (loadType == 2) {
                            if (response.data != null && response.data.video_list != null) {
                                adapter.addData(response.data.video_list);
                            }
                        }
                        // Example: with totalPage 3, page 3 calls loadMoreEnd so no further pages
                        // are requested, while page 2 calls loadMoreComplete to allow the next
                        // one. A totalPage of 0 ends paging at once.
                        if (response.data != null) {
                            if (page >= response.data.totalPage) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }

                    } else {
                        // A non-success code shows the server's message; only an append also marks
                        // the footer failed.
                        showToast(response.msg);
                        if (loadType == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    showToast(R.string.response_error);
                    if (loadType == 2) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Fills the header from category_info and puts the first page of videos into the list. A null
     * column or an empty list shows the empty view instead, and a null video_list leaves the list
     * as it was.
     */
    private void showColumn(final VideoColumnBean column) {
        if (column == null) {
            showEmptyView();
        } else {
            if (column.category_info != null) {
                ImageLoaderUtil.getInstance().loadImage(this, column.category_info.category_icon, typeImage);
                // Loaded through the application context, so the request is not bound to this
                // activity's lifecycle, which is why onDestroy clears it; the background is
                // blurred with radius 18 and sampling 4.
                Glide.with(getApplicationContext())
                        .load(column.category_info.category_background)
                        .placeholder(R.color.text_black)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(this, 18, 4))
                        .into(blurImage);
                columnName.setText(cateTypeTitle);
                // Each line is set to null when its field is empty, blanking the TextView instead
                // of showing the format string with nothing filled in.
                String sum = TextUtils.isEmpty(column.category_info.period_number) ? null : getString(R.string.video_total_num_format, column.category_info.period_number);
                sumText.setText(sum);
                String date = TextUtils.isEmpty(column.category_info.period) ? null : getString(R.string.video_update_format, column.category_info.period);
                dateText.setText(date);
                String intro = TextUtils.isEmpty(column.category_info.jbb_desc) ? null : getString(R.string.video_intro_format, column.category_info.jbb_desc);
                typeIntro.setText(intro);
            }

            if (column.video_list != null) {
                if (column.video_list.size() > 0) {
                    adapter.setNewData(column.video_list);
                    adapter.openLoadAnimation();
                    recyclerView.setAdapter(adapter);
                    // The play button opens the first video of this page; the listener captures
                    // column, so it keeps the list from the load that set it.
                    playLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoItemBean videoItemBean = column.video_list.get(0);
                            Bundle bundle = new Bundle();
                            String url = WebViewUtil.getFormatUserIdString(videoItemBean.url);
                            bundle.putString("video_title", videoItemBean.title);
                            bundle.putString("video_url", url);
                            openActivity(VideoWebActivity.class, bundle);
                        }
                    });
                } else {
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Drops footers and the divider so the no-data layout shows alone below the header, then
     * re-attaches the adapter.
     */
    private void showEmptyView() {
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) recyclerView.getParent());
        recyclerView.removeItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the blur load, which, being bound to the application context, would otherwise
        // outlive this activity.
        Glide.clear(blurImage);
    }
}
