/*
 * Shows a two-column grid of video items with a "more" link, and hides itself when there is
 * nothing to show. The constructors chain to initView, which inflates the layout into this view,
 * attaches an adapter that starts with no data, and sets both click handlers. setData supplies the
 * list later: it sizes the RecyclerView to hold every row at once and hands the list to the
 * adapter. Tapping an item logs an event and opens a web activity with the item's title and URL;
 * tapping "more" logs an event and posts an event-bus message.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.adapter.home.HomePerspectiveAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.home.VideoItemModel;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝宝视界
 */

public class BabyPerspectiveView extends BaseRelativeLayout implements View.OnClickListener {
    private RecyclerView mVideoList;
    private RelativeLayout mContentView;
    private HomePerspectiveAdapter mAdapter;

    public BabyPerspectiveView(Context context) {
        this(context, null);
    }

    public BabyPerspectiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyPerspectiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // With this as the root, the layout is attached to this view and inflate returns that
        // root, so mContentView refers to this view itself.
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_baby_perspective_item, this);
        mVideoList = (RecyclerView) mContentView.findViewById(R.id.video_list);

        mVideoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter starts without data; items arrive only through setData.
        mAdapter = new HomePerspectiveAdapter(null);
        mVideoList.setAdapter(mAdapter);

        LinearLayout moreVideo = (LinearLayout) mContentView.findViewById(R.id.more_video);
        moreVideo.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which is the list last passed to
                // setData.
                VideoItemModel item = (VideoItemModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                ApiManager.getInstance().dmpEvent(getContext(), "home_video_detail");
                // The item URL goes through WebViewUtil before it is stored under "video_url".
                String url = WebViewUtil.getFormatUserIdString(item.url);
                bundle.putString("video_title", item.title);
                bundle.putString("video_url", url);

                openActivity(VideoWebActivity.class, bundle);
            }
        });
    }

    /**
     * A null or empty list hides the whole view, including the "more" link. Otherwise each grid
     * row is given a 16:9 thumbnail at half of (screen width − 32dp), plus 96dp. For example, take
     * a 1080 px screen at 3x density: 32dp is 96 px, and (1080 − 96) / 2 × 9 / 16 gives 276 px
     * after the cast. Adding 96dp (288 px) makes 564 px per row.
     */
    public void setData(List<VideoItemModel> data) {
        if (data != null && data.size() != 0) {
            setVisibility(VISIBLE);
            // 需要动态修改RecycleView的高度
            int singleHeight = (int) ((DisplayUtil.getDisplayWidthPixels(getContext()) - DisplayUtil.dip2px(getContext(), 32)) / 2 * 9 / 16F)
                    + DisplayUtil.dip2px(getContext(), 96);
            int recycleViewHeight;
            // Row count is the item count divided by two, rounded up to match the two columns. For
            // example, 5 items give 3 rows, so 3 × 564 = 1692 px.
            if (data.size() % 2 == 0) {
                recycleViewHeight = singleHeight * (data.size() / 2);
            } else {
                recycleViewHeight = singleHeight * (data.size() / 2 + 1);
            }

            // The height is fixed so that every row is laid out at full size rather than scrolling
            // inside the RecyclerView.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoList.getLayoutParams();
            params.height = recycleViewHeight;
            mVideoList.setLayoutParams(params);

            mAdapter.setNewData(data);
            mVideoList.setAdapter(mAdapter);
        }else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_video:
                ApiManager.getInstance().dmpEvent(getContext(), "home_video_channel");
                // Subscribers to MAIN_CHECK_ITEM receive the string "video" as the payload.
                EventBus.getDefault().post(
                        new BaseEvent(
                                EventCode.MAIN_CHECK_ITEM,
                                "video"));
                break;
            default:
                break;
        }
    }
}
