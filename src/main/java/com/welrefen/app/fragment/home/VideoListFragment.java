/*
 * Shows one video category as a paged list with pull-to-refresh and load-more, under a header that
 * describes the category, and opens a tapped video in VideoWebActivity. initData builds the list,
 * the header and the adapter, then calls loadVideoList for page 1. onRefresh and
 * onLoadMoreRequested call the same method with page 1 or the next page and a loadType code. The
 * callback applies the result by that code: the first load goes through showVideoList, which also
 * fills the header, a refresh replaces the items, and a load more appends them. cateId comes from
 * the arguments and picks the category, and the inherited mCurrentPage records the last page that
 * loaded with a success code.
 */
package com.welrefen.app.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.adapter.home.VideoListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiVideo;
import com.welrefen.app.model.home.VideoItemModel;
import com.welrefen.app.model.home.VideoListModel;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

/**
 * The fragment is its own refresh and load-more listener, so both gestures end up in
 * loadVideoList.
 */
public class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Category id, read from the "cate_id" argument in onCreate and sent with every list request.
     */
    private String cateId;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private LinearLayout headerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView blurImage;
    private RoundedImageView typeImage;
    private TextView typeTitle;
    private TextView typeIntro;
    private RelativeLayout playLayout;
    /**
     * Held in a field so that showEmptyState can remove this same decoration and a refresh that
     * brings items back can add it again.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, because every request uses the category id read
        // here.
        cateId = getArguments().getString("cate_id");
    }

    @Override
    protected void initData(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(dividerDecoration);
        // The header takes its layout parameters from the RecyclerView's parent but is not
        // attached to it; it joins the list only through addHeaderView below.
        headerLayout = (LinearLayout) inflater.inflate(R.layout.header_video_list, (ViewGroup) recyclerView.getParent(), false);
        blurImage = (ImageView) headerLayout.findViewById(R.id.blur_image);
        typeImage = (RoundedImageView) headerLayout.findViewById(R.id.type_image);
        typeTitle = (TextView) headerLayout.findViewById(R.id.type_title);
        typeIntro = (TextView) headerLayout.findViewById(R.id.type_intro);
        playLayout = (RelativeLayout) headerLayout.findViewById(R.id.play_layout);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Gets the item at the reported position from the adapter's data. Its title and
                // its url, rewritten by WebViewUtil.getFormatUserIdString, go to VideoWebActivity
                // under "video_title" and "video_url".
                VideoItemModel videoItemModel = (VideoItemModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                String url = WebViewUtil.getFormatUserIdString(videoItemModel.url);
                bundle.putString("video_title", videoItemModel.title);
                bundle.putString("video_url", url);
                openActivity(VideoWebActivity.class, bundle);
            }
        });
        // The adapter starts with no data; items arrive only through the load callbacks.
        adapter = new VideoListAdapter(null);
        adapter.setOnLoadMoreListener(this);
        // Keeps the category header above the empty view, so the category is still described when
        // showEmptyState runs.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerLayout);
        recyclerView.setAdapter(adapter);
        // The first request is page 1 with loadType 0, the only type that shows the progress
        // dialog.
        loadVideoList(1, 0);
    }

    @Override
    public void onRefresh() {
        loadVideoList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that succeeded. mCurrentPage changes only in
        // onSuccess, so a failed load more asks for the same page again.
        loadVideoList(mCurrentPage + 1, 2);
    }

    // loadType: 0 = first load, 1 = pull to refresh, 2 = load more
    private void loadVideoList(final int page, final int loadType) {
        // Each request asks for 20 items of the cateId category, on the given page.
        ApiVideo apiVideo = new ApiVideo(page, 20, cateId);
        ApiHttpUtils.post("http://api.example/index.php/V3/Video/getVideoListByCateId", this,
                GsonConvertUtil.toJson(apiVideo),
                new JsonCallback<ApiResponse<VideoListModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<VideoListModel> videoListModelApiResponse, Call call, okhttp3.Response response) {
                        if (videoListModelApiResponse != null) {
                            if (videoListModelApiResponse.code == ApiConstants.SUCCESS) {
                                // Stored only when the code is a success, so load more continues
                                // from here; a refresh sets it back to 1.
                                mCurrentPage = page;
                                if (loadType == 0) {
                                    showVideoList(videoListModelApiResponse.data);
                                } else if (loadType == 1) {
                                    if (videoListModelApiResponse.data != null && videoListModelApiResponse.data.video_list != null) {
                                        // A refresh replaces the whole list, including any pages
                                        // that load more appended earlier.
                                        adapter.setNewData(videoListModelApiResponse.data.video_list);
                                        if (videoListModelApiResponse.data.video_list.size() > 0) {
                                            // Removing before adding leaves exactly one copy of
                                            // the divider, whether or not showEmptyState took it
                                            // off before.
                                            recyclerView.removeItemDecoration(dividerDecoration);
                                            recyclerView.addItemDecoration(dividerDecoration);
                                        }
                                        // Turns load more back on for the new first page and
                                        // clears footers left over from the earlier paging state.
                                        adapter.setEnableLoadMore(true);
                                        adapter.removeAllFooterView();
                                    }
                                } else if (loadType == 2) {
                                    if (videoListModelApiResponse.data != null && videoListModelApiResponse.data.video_list != null) {
                                        // Appends the page after the existing items. Null data
                                        // adds nothing, and the check below then marks the load as
                                        // failed.
                                        adapter.addData(videoListModelApiResponse.data.video_list);
                                    }
                                }
                                // Paging stops once the requested page reaches totalPage. For
                                // example, with totalPage 3 the response for page 3 calls
                                // loadMoreEnd and no page 4 is requested. With null data a load
                                // more is marked failed.
                                if (videoListModelApiResponse.data != null) {
                                    if (page >= videoListModelApiResponse.data.totalPage) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else if (loadType == 2) {
                                    adapter.loadMoreFail();
                                }
                            } else {
                                // A non-success code shows the server message and leaves both the
                                // list and mCurrentPage unchanged.
                                showToast(videoListModelApiResponse.msg);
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

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        if (loadType == 0) {
                            // Only the first load shows a dialog; a refresh relies on the swipe
                            // spinner and a load more on the adapter footer.
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<VideoListModel> videoListModelApiResponse, Exception e) {
                        // Runs after success or failure, and dismisses the dialog for every load
                        // type.
                        dismissLoadingProgressDialog();
                        // A network or parsing error never reaches onSuccess, so a failed load
                        // more is marked here, which takes the footer out of its loading state.
                        if (e != null && loadType == 2) {
                            adapter.loadMoreFail();
                        }
                        // Stops the pull-to-refresh spinner, whichever load just finished.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * Applies the first-load response. It fills the header from category_info and sets the list,
     * or it shows the empty view when the model is null or video_list is empty. A null video_list
     * leaves the list unchanged.
     */
    private void showVideoList(final VideoListModel videoListModel) {
        if (videoListModel == null) {
            showEmptyState();
        } else {
            if (videoListModel.category_info != null) {
                // The same icon is loaded twice: plainly into typeImage, and through Glide into
                // blurImage as the header background, with a blur radius of 18, sampling of 4, a
                // black placeholder and a 1000 ms cross-fade.
                ImageLoaderUtil.getInstance().loadImage(getActivity(), videoListModel.category_info.category_icon, typeImage);
                Glide.with(getActivity()).load(videoListModel.category_info.category_icon)
                        .placeholder(R.color.text_black)
                        .crossFade(1000)
                        .bitmapTransform(new BlurTransformation(getActivity(), 18, 4))
                        .into(blurImage);
                typeTitle.setText(videoListModel.category_info.title);
                typeIntro.setText(videoListModel.category_info.jbb_desc);
            }
            if (videoListModel.video_list != null) {
                if (videoListModel.video_list.size() > 0) {
                    adapter.setNewData(videoListModel.video_list);
                    adapter.openLoadAnimation();
                    recyclerView.setAdapter(adapter);
                    playLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The header's play area always opens the first video of this
                            // first-load response, not the adapter's current data, so a later
                            // refresh does not change what it opens.
                            VideoItemModel videoItemModel = videoListModel.video_list.get(0);
                            Bundle bundle = new Bundle();
                            String url = WebViewUtil.getFormatUserIdString(videoItemModel.url);
                            bundle.putString("video_title", videoItemModel.title);
                            bundle.putString("video_url", url);
                            openActivity(VideoWebActivity.class, bundle);
                        }
                    });
                } else {
                    showEmptyState();
                }
            }
        }
    }

    /**
     * Clears the footers, shows the no-data layout below the header, and removes the divider so
     * that no lines are drawn around the empty view. A later refresh that returns items adds the
     * divider back.
     */
    private void showEmptyState() {
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_video_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }
}
