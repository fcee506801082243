/*
 * Shows one list of audio tracks, chosen by the status argument, in a pull-to-refresh RecyclerView
 * with an optional expert header, and plays them through MusicPlayer. Loading starts in initData
 * and onRefresh through the presenter, whose results come back through setData, showError,
 * showProgress and dismissProgress. A tap schedules presenter.checkPermissions after 70 ms, and
 * grantedPermission, which takes the same position and flag, passes the adapter's items to
 * playVoiceList. playVoiceList turns the items into MusicInfo entries and then either replaces the
 * player queue, switches track, or toggles play and pause. playState and playPosition, read from
 * the arguments, let setData resume or scroll to a track once the list has loaded.
 */
package com.welrefen.app.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.home.ExpertItemBean;
import com.welrefen.app.model.bean.home.GestationGuideVoiceItemBean;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.music.MusicInfo;
import com.welrefen.app.module.home.adapter.GestationGuideVoiceAdapter;
import com.welrefen.app.module.home.contract.GestationGuideVoiceListContract;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceListPresenter;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.HandlerUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <p>类描述：[孕期指导音频FM列表]</p>
 */

public class GestationGuideVoiceListFragment extends BaseMvpFragment<GestationGuideVoiceListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener
        , GestationGuideVoiceListContract.View {
    /**
     * Static, so it is shared by every instance of this fragment; it is reassigned from
     * HandlerUtil on each initData call.
     */
    private static Handler handler;
    /**
     * Selects which list the presenter loads; setData also compares it with playState.
     */
    private int status;
    private GestationGuideVoiceAdapter adapter;
    private ExpertItemBean expertInfo;
    private ConstraintLayout headerView;
    private int playState;      //播放状态
    private int playPosition;   //播放位置

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status, playState and playPosition all stay 0.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
            playState = getArguments().getInt("play_state");
            playPosition = getArguments().getInt("play_position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gestation_guide_voice_list;
    }

    @Override
    protected void initData() {
        // Must be set before any postDelayed call below, since both the click listener and setData
        // post through it.
        handler = HandlerUtil.getInstance(mContext);
        // Inflated only once and not attached yet (false); the parent is passed only for layout
        // params, and setData adds or removes it on each load.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_gestation_guide_voice_list, (ViewGroup) mRecyclerView.getParent(), false);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());

        // Starts with no items; setHeaderAndEmpty(true) lets the header and the empty view show at
        // the same time.
        adapter = new GestationGuideVoiceAdapter(null);
        adapter.setHeaderAndEmpty(true);

        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // Requested after the adapter exists, so setData always has an adapter to fill.
        mPresenter.getData(status);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is final so the delayed runnable still sees it; flag false marks a user
                // tap, which in playVoiceList toggles play and pause when the tapped track is
                // already current.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.checkPermissions(new RxPermissions(mActivity),
                                position, false);
                    }
                }, 70);
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        // With -1, the next setData only scrolls to the track the player is on and does not start
        // a chosen one again.
        playPosition = -1;
        mPresenter.getData(status);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);

        // No rows means the first load failed, so the empty view is shown; otherwise the failure
        // is reported on the load-more footer.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data_gestation_guide_voice, (ViewGroup) mRecyclerView.getParent());
            // Setting the adapter again makes the RecyclerView pick up the empty view.
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The checks keep the spinner from being set again when it is already in the wanted state.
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
    public void setData(final GestationGuideVoiceListBean data) {
        // Cleared first so repeated loads, such as a refresh, never stack more than one header.
        adapter.removeAllHeaderView();
        // A null result shows the empty view, and the header stays removed.
        if (data == null) {
            adapter.setEmptyView(R.layout.layout_no_data_gestation_guide_voice, (ViewGroup) mRecyclerView.getParent());
        } else {
            // expertInfo is kept so playVoiceList can use the expert name as album name.
            if (data.expert_info != null) {
                expertInfo = data.expert_info;

                ImageView avatar = (ImageView) headerView.findViewById(R.id.avatar);
                ImageView bgImg = (ImageView) headerView.findViewById(R.id.bg_img);
                TextView name = (TextView) headerView.findViewById(R.id.name);
                TextView positionalTitles = (TextView) headerView.findViewById(R.id.positional_titles);
                TextView intro = (TextView) headerView.findViewById(R.id.intro);
                TextView countName = (TextView) headerView.findViewById(R.id.count_name);
                TextView producer = (TextView) headerView.findViewById(R.id.producer);

                // Added before it is filled; the child views looked up above are the ones shown.
                adapter.addHeaderView(headerView);

                ImageLoader imageLoader = new ImageLoader.Builder()
                        .placeHolder(R.drawable.user_ic_def_avatar)
                        .errorHolder(R.drawable.user_ic_def_avatar)
                        .url(data.expert_info.thumb)
                        .imgView(avatar)
                        .build();
                // Rounded corners of 8 dp, converted to pixels for the loader.
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 8.0F));
                ImageLoaderUtil.getInstance().loadImage(mContext, data.expert_info.thumb, bgImg);
                name.setText(data.expert_info.expert_name);
                positionalTitles.setText(data.expert_info.main_title);
                intro.setText(data.expert_info.other_title1);
                producer.setText(getString(R.string.producer_format, data.expert_info.expert_intro));
                // Counts the tracks in this result, 0 when list is null; with 12 tracks the format
                // string receives 12.
                countName.setText(getString(R.string.voice_count_format, (data.list == null ? 0 : data.list.size())));
            }

            // A null or empty list shows the empty view instead of new rows.
            if (data.list != null && data.list.size() > 0) {
                adapter.setNewData(data.list);
            } else {
                adapter.setEmptyView(R.layout.layout_no_data_gestation_guide_voice, (ViewGroup) mRecyclerView.getParent());
            }
        }

        // Setting the adapter again makes the header, rows or empty view show at once.
        mRecyclerView.setAdapter(adapter);

        // Only the list that matches the recorded play state resumes or scrolls.
        if (playState == status) {  //当前状态有播放数据
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // flag true makes playVoiceList start the track but never pause it if it
                    // already plays; with playPosition 3 the list scrolls to adapter row 4.
                    if (playPosition > -1) {    //指定播放
                        mPresenter.checkPermissions(new RxPermissions(mActivity),
                                playPosition, true);
                        RecyclerViewHelper.moveToPosition(mRecyclerView, playPosition + 1);    //头部也占一个index，所以每次+1
                    } else {    //判断当前playServer是否已开启音乐播放，是则跳转位置
                        // Without a chosen track, the list only scrolls when the player is already
                        // playing, using the player's queue index.
                        if (MusicPlayer.isPlaying()) {
                            RecyclerViewHelper.moveToPosition(mRecyclerView, MusicPlayer.getQueuePosition() + 1);    //头部也占一个index，所以每次+1
                        }
                    }
                }
            }, 70);
        }
    }


    @Override
    public void setMoreData(GestationGuideVoiceListBean data) {
    }

    /**
     * Does nothing for a null or empty list; otherwise builds one MusicInfo per item in list
     * order, so position indexes both the list and the queue.
     */
    private void playVoiceList(List<GestationGuideVoiceItemBean> list, int position, boolean flag) {
        if (list != null && list.size() > 0) {
            List<MusicInfo> musicInfoList = new ArrayList<MusicInfo>();

            MusicInfo musicInfo;
            for (GestationGuideVoiceItemBean item : list) {
                musicInfo = new MusicInfo();
                musicInfo.songId = item.id;
                musicInfo.url = item.play_url;
                musicInfo.musicName = item.title;
                musicInfo.artist = item.introduce;
                musicInfo.artistId = 0L;
                musicInfo.lrc = item.introduce;
                musicInfo.duration = item.play_time_seconds;
                musicInfo.islocal = false;
                musicInfo.albumId = 10080;
                musicInfo.albumData = item.picture;
                // albumName stays unset when no header data has arrived.
                if (expertInfo != null) {
                    musicInfo.albumName = expertInfo.expert_name;
                }
                musicInfoList.add(musicInfo);
            }

            //添加音乐playserver
            final HashMap<Long, MusicInfo> musicMap = new HashMap<>();
            // ids keeps list order and musicMap looks each id up; with duplicate ids, the later
            // item overwrites the earlier one in the map while ids keeps both.
            final long[] ids = new long[musicInfoList.size()];

            for (int i = 0, len = musicInfoList.size(); i < len; i++) {
                musicInfo = musicInfoList.get(i);
                ids[i] = musicInfo.songId;
                musicMap.put(ids[i], musicInfo);
            }

            // An empty player queue always starts the new list at position.
            if (MusicPlayer.getQueue() == null || MusicPlayer.getQueue().length == 0) {
                MusicPlayer.playAll(musicMap, ids, position, false);
            } else {
                long[] lastIds = MusicPlayer.getQueue();

                // Arrays.equals compares order as well as contents, so the same tracks in another
                // order also rebuild the queue.
                if (!Arrays.equals(ids, lastIds)) {    //播放的列表不一致，重新加入列表
                    MusicPlayer.playAll(musicMap, ids, position, false);
                } else {    //一致，判断当前播放状态
                    // Same list but another track restarts playback at the requested position.
                    if (MusicPlayer.getQueuePosition() != position) {
                        MusicPlayer.playAll(musicMap, ids, position, false);
                    } else {
                        // Example: tapping the track that is playing pauses it, and tapping it
                        // again resumes it.
                        if (!flag) {    //切换暂停状态
                            MusicPlayer.playOrPause();
                        } else {    //主动切换音频
                            if (!MusicPlayer.isPlaying()) {
                                MusicPlayer.playOrPause();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshVoiceState() {
        // adapter is null until initData runs, so calls made before then are ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void grantedPermission(boolean isGranted, int position, boolean flag) {
        // Passes the adapter's current items, so position matches the row that was tapped.
        if (isGranted) {
            playVoiceList(adapter.getData(), position, flag);
        } else {
            ToastUtils.showToast("播放语音需要访问手机SD卡权限,播放失败!");
        }
    }
}
