/*
 * Renders a detail page for one week: a header with an image, a size line, an introduction, a
 * two-column growth grid and a horizontal keyword row, followed by a list of voice, video and
 * question sections. initData builds the header and adapters, wires the click handlers and asks
 * the presenter for data at the URL passed in the arguments. The presenter answers through
 * setData, which fills the header and builds the typed row list. A voice row first goes through
 * the presenter's permission check. playVoice then either reuses the current MusicPlayer queue or
 * asks the presenter for the voice list, which returns through setVoiceData and is played by
 * playVoiceList.
 */
package com.welrefen.app.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.Tool100AskActivity;
import com.welrefen.app.activity.tool.Tool100AskDetailsActivity;
import com.welrefen.app.activity.video.VideoCategoryActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.GestationGuideVoiceItemBean;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.bean.home.GestationWeekAskItemBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailItemBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailTitleBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailVoiceBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.app.model.music.MusicInfo;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GrowthDetailActivity;
import com.welrefen.app.module.home.adapter.GestationWeekDetailAdapter;
import com.welrefen.app.module.home.adapter.GestationWeekGrowthAdapter;
import com.welrefen.app.module.home.adapter.GestationWeekKeywordAdapter;
import com.welrefen.app.module.home.contract.GestationWeekDetailContract;
import com.welrefen.app.module.home.presenter.GestationWeekDetailPresenter;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.HandlerUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.VpSwipeRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GestationWeekDetailFragment extends BaseMvpFragment<GestationWeekDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, GestationWeekDetailContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VpSwipeRefreshLayout mSwipeRefreshLayout;

    private ImageView headerImage;
    private TextView volumeText;
    private TextView introText;
    private RecyclerView keywordList;
    private TextView keywordTitle;
    private View headerView;

    private GestationWeekDetailAdapter detailAdapter;
    private GestationWeekGrowthAdapter growthAdapter;
    private GestationWeekKeywordAdapter keywordAdapter;
    /**
     * Static, so every instance of this fragment shares the handler assigned in initData;
     * setVoiceData relies on it having been set.
     */
    private static Handler mainHandler;

    private String apiUrl;
    /**
     * Set only in setData, so the growth click passes null if it fires before any data has
     * arrived.
     */
    private String weekTitle;
    /**
     * When true, setData shows the week image even for a user whose baby is born, instead of the
     * baby avatar.
     */
    private boolean fromToolIndex = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle holding "api_url"; "from_tool_index" is optional and defaults to false.
        Bundle bundle = getArguments();
        apiUrl = bundle.getString("api_url");
        fromToolIndex = bundle.getBoolean("from_tool_index", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gestation_week_detail;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        mainHandler = HandlerUtil.getInstance(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating against the list's parent with attachToRoot false gives the header layout
        // params from that parent without attaching it there; the adapter adds it as a header row
        // instead.
        ConstraintLayout header = (ConstraintLayout) inflater.inflate(R.layout.header_home_gestation_week_detail, (ViewGroup) mRecyclerView.getParent(), false);
        // Kept so setData can add the header back after an empty response has removed it.
        headerView = header;
        headerImage = (ImageView) header.findViewById(R.id.image);
        volumeText = (TextView) header.findViewById(R.id.size);
        introText = (TextView) header.findViewById(R.id.intro);
        RecyclerView growthList = (RecyclerView) header.findViewById(R.id.growth_list);
        keywordList = (RecyclerView) header.findViewById(R.id.keyword_list);
        keywordTitle = (TextView) header.findViewById(R.id.keyword_title);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        detailAdapter = new GestationWeekDetailAdapter(null);
        detailAdapter.addHeaderView(header);
        // Lets the header stay visible while the adapter shows its empty view, so an empty section
        // list still shows the week header.
        detailAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, detailAdapter);

        keywordAdapter = new GestationWeekKeywordAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, keywordList, keywordAdapter);

        growthAdapter = new GestationWeekGrowthAdapter(null);
        // The grid sits inside the outer list's header, so turning off its own nested scrolling
        // lets the outer list handle the scroll.
        growthList.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerViewG(mContext, growthList, growthAdapter, 2);

        growthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the grid's current data into a new list and passes it with the tapped
                // position, so the detail screen can start on that growth item.
                ArrayList list = new ArrayList<>();
                list.addAll(growthAdapter.getData());
                GrowthDetailActivity.start(mContext, list, position, weekTitle);
            }
        });
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel item = (HomeDailyModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The analytics event is recorded before the encyclopedia screen opens with the
                // entry's id and title.
                ApiManager.getInstance().dmpEvent(getContext(), "home_encyclopedias_detail");
                bundle.putString("DICT_ID", item.id);
                bundle.putString("TITLE", item.title);
                openActivity(EncyclopediasDetailsActivity.class, bundle);
            }
        });
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem takes a data position, which excludes header rows.
                GestationWeekDetailItemBean item = (GestationWeekDetailItemBean) adapter.getItem(position);
                if (item == null)
                    return;
                // getItemViewType takes an adapter position that counts header rows, so the header
                // count is added back; with the header present, data item 0 is at adapter position
                // 1. The types match those built in setData: 1 title, 2 voice, 3 video, 4
                // question. Title rows fall to default and do nothing here.
                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                switch (type) {
                    case 2:
                        GestationWeekDetailVoiceBean voiceBean = (GestationWeekDetailVoiceBean) item.data;
                        // Playback does not start here; the presenter requests the permission and
                        // answers through grantedPermission with the same bean.
                        mPresenter.checkPermissions(new RxPermissions(mActivity), voiceBean);
                        break;
                    case 3:
                        VideoItemBean videoBean = (VideoItemBean) item.data;
                        // The video URL is first passed through WebViewUtil's user-id formatting
                        // before the web video screen is opened.
                        String videoUrl = WebViewUtil.getFormatUserIdString(videoBean.url);
                        VideoWebActivity.start(mContext, videoBean.title, videoUrl);
                        break;
                    case 4:
                        GestationWeekAskItemBean askBean = (GestationWeekAskItemBean) item.data;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", askBean.jump_url);
                        bundle.putString("content", askBean.q_title);
                        bundle.putString("shareUrl", askBean.share_url);
                        bundle.putString("shareContent", askBean.q_answer);
                        bundle.putString("shareThumb", askBean.thumb);
                        openActivity(Tool100AskDetailsActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only the more button is handled, and setData puts that button on title rows, so
                // the item's data is cast to a title bean.
                if (i == R.id.more_btn) {
                    GestationWeekDetailItemBean item = (GestationWeekDetailItemBean) adapter.getItem(position);
                    if (item == null)
                        return;

                    GestationWeekDetailTitleBean bean = (GestationWeekDetailTitleBean) item.data;
                    switch (bean.type) {
                        case 1:
                            // setData always adds the voice row directly after the type-1 title,
                            // so position + 1 is that voice row, and its state opens the voice
                            // list screen.
                            item = (GestationWeekDetailItemBean) adapter.getItem(position + 1);
                            if (item != null) {
                                GestationWeekDetailVoiceBean voiceBean = (GestationWeekDetailVoiceBean) item.data;
                                GestationGuideVoiceActivity.start(mContext, voiceBean.state, -1);
                            }
                            break;
                        case 2:
                            VideoCategoryActivity.start(mContext);
                            break;
                        case 3:
                            openActivity(Tool100AskActivity.class);
                            break;
                        default:
                            break;

                    }

                }

            }
        });

        mPresenter.getData(apiUrl);
        // The "state" query value is read from the same URL; only the exact string "1" records the
        // extra event.
        String state =  WebViewUtil.getValueByName(apiUrl, "state");
        if ("1".equals(state)) {
            ApiManager.getInstance().dmpEvent(getContext(), "to_pregnancy_week_detail");
        }
    }

    @Override
    public void showProgress() {
        // The null check covers calls after the views have been unbound, when the bound fields are
        // cleared to null.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(int code, String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void setData(GestationWeekDetailBean bean) {

        // A response without week_message removes the header and shows the generic no-data view in
        // its place.
        if (bean.week_message == null) {
            detailAdapter.removeAllHeaderView();
            detailAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            // Puts the header back only if an earlier empty response removed it, so a refresh
            // never adds it twice.
            if (detailAdapter.getHeaderLayoutCount() == 0) {
                detailAdapter.addHeaderView(headerView);
            }
            int user_state = SpUtil.getInstance().getInt("key_user_state", 0);
            // A born-baby user state shows the saved baby avatar unless the page was opened with
            // from_tool_index. Otherwise the week image is shown, using fetus_picture when it is
            // non-empty and picture as the fallback, with corners rounded by 44 dp.
            if (user_state == Constants.USER_STATE_BABY_BORN && !fromToolIndex) {
                loadBabyAvatar();
            } else {
                String url = TextUtils.isEmpty(bean.week_message.fetus_picture) ? bean.week_message.picture : bean.week_message.fetus_picture;
                ImageLoader loader = new ImageLoader.Builder()
                        .url(url)
                        .placeHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .errorHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .imgView(headerImage)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 44));
            }
            weekTitle = bean.week_message.title;
            // The volume line is made visible only for a non-empty value that differs from the
            // literal shown here.
            if (!TextUtils.isEmpty(bean.week_message.volume) && !"无".equals(bean.week_message.volume)) {
                volumeText.setVisibility(View.VISIBLE);
                volumeText.setText(bean.week_message.volume);
            }
            introText.setText(bean.week_message.introduction);

            growthAdapter.setNewData(bean.week_message.list);

            // The keyword title and row are hidden together when there are no entries and shown
            // together otherwise.
            if (bean.week_message.baike_data == null || bean.week_message.baike_data.size() == 0) {
                keywordList.setVisibility(View.GONE);
                keywordTitle.setVisibility(View.GONE);
            } else {
                keywordList.setVisibility(View.VISIBLE);
                keywordTitle.setVisibility(View.VISIBLE);
                keywordAdapter.setNewData(bean.week_message.baike_data);
            }

            // Rows are built in a fixed order: voice title and one voice row, then video title and
            // each video, then question title and each question. For example, audio plus two
            // videos and no questions gives [title 1, voice, title 2, video, video]. Each title
            // bean's type tells the more button which screen to open.
            List<GestationWeekDetailItemBean> list = new ArrayList<>();
            if (bean.week_message.audio_info != null) {
                list.add(new GestationWeekDetailItemBean(1,
                        new GestationWeekDetailTitleBean(1,
                                "语音版")));
                list.add(new GestationWeekDetailItemBean(2, bean.week_message.audio_info));
            }
            if (bean.week_message.video_data != null && bean.week_message.video_data.size() > 0) {
                list.add(new GestationWeekDetailItemBean(1,
                        new GestationWeekDetailTitleBean(2,
                                "视频")));
                for (VideoItemBean video : bean.week_message.video_data) {
                    list.add(new GestationWeekDetailItemBean(3, video));
                }
            }

            if (bean.week_message.ask_data != null && bean.week_message.ask_data.size() > 0) {
                list.add(new GestationWeekDetailItemBean(1,
                        new GestationWeekDetailTitleBean(3,
                                "新手父母必读")));
                for (GestationWeekAskItemBean ask : bean.week_message.ask_data) {
                    list.add(new GestationWeekDetailItemBean(4, ask));
                }
            }

            // No sections at all clears the rows and shows a week-specific empty view below the
            // header, which stays because of setHeaderAndEmpty(true).
            if (list.size() == 0) {
                detailAdapter.setNewData(null);
                detailAdapter.setEmptyView(R.layout.layout_no_data_gestation_week_detail_empty, (ViewGroup) mRecyclerView.getParent());
            } else {
                detailAdapter.setNewData(list);
            }
        }
        // The adapter is set again on every response, including the no-data branch.
        mRecyclerView.setAdapter(detailAdapter);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the whole page from the same URL, and the result goes back
        // through setData.
        mPresenter.getData(apiUrl);
    }

    private void loadBabyAvatar() {
        // A saved avatar URL wins. Without one, a placeholder icon is chosen from the saved sex.
        String avatarUrl = SpUtil.getInstance().getString("key_baby_avatar", null);
        if (avatarUrl != null) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(avatarUrl)
                    .errorHolder(R.drawable.user_ic_boy)
                    .imgView(headerImage)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(getContext(), loader, DisplayUtil.dip2px(mContext, 44));
        } else {
            // 1 = boy, -1 = girl
            int babySex = SpUtil.getInstance().getInt("key_baby_sex", 1);
            int res = R.drawable.user_ic_boy;
            if (babySex != 1) {
                if (babySex == -1)
                    res = R.drawable.user_ic_girl;
            }
            ImageLoaderUtil.getInstance().loadImage(mContext, res, headerImage);
        }
    }

    /**
     * -------------------- 音频相关 --------------------
     */

    private void playVoice(GestationWeekDetailVoiceBean bean) {
        // An empty or missing queue means nothing is loaded, so the voice list is fetched from the
        // presenter.
        if (MusicPlayer.getQueue() != null && MusicPlayer.getQueue().length > 0) {
            boolean isVoiceInList = false;
            int index;
            // The scan does not stop at the first match. On each match, the player toggles if it
            // is already playing that queue position; otherwise it restarts the existing queue
            // from that index with its current infos.
            for (index = 0; index < MusicPlayer.getQueue().length; index++) {
                if (MusicPlayer.getQueue()[index] == bean.id) {
                    isVoiceInList = true;
                    if (MusicPlayer.isPlaying() && MusicPlayer.getQueuePosition() == index) {
                        MusicPlayer.playOrPause();
                    } else {
                        MusicPlayer.playAll(MusicPlayer.getPlayinfos(), MusicPlayer.getQueue(), index, false);
                    }
                }
            }
            // A voice whose id is not in the current queue needs the list for its state, fetched
            // from the presenter with the voice's index.
            if (!isVoiceInList) {
                mPresenter.getVoiceData(bean.state, bean.index);
            }
        } else {
            mPresenter.getVoiceData(bean.state, bean.index);
        }
    }

    @Override
    public void grantedPermission(boolean granted, GestationWeekDetailVoiceBean bean) {
        // A denied permission only shows a toast; nothing is played.
        if (granted) {
            playVoice(bean);
        } else {
            ToastUtils.showToast("播放语音需要访问手机SD卡权限,播放失败!");
        }
    }

    @Override
    public void refreshVoiceState() {
        // Redraws every row so the voice row reflects the player's current state; the null check
        // covers calls before initData has built the adapter.
        if (detailAdapter != null)
            detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVoiceData(final GestationGuideVoiceListBean listBean, final int index) {
        // Playback of the fetched list runs on the shared main handler 70 ms later rather than
        // immediately.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVoiceList(listBean, index);
            }
        }, 70);
    }

    private void playVoiceList(GestationGuideVoiceListBean listBean, int index) {
        // An empty or missing list plays nothing.
        if (listBean.list != null && listBean.list.size() > 0) {
            List<MusicInfo> infoList = new ArrayList<>();
            for (GestationGuideVoiceItemBean media : listBean.list) {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.songId = media.id;
                musicInfo.url = media.play_url;
                musicInfo.musicName = media.title;
                musicInfo.artist = media.title;
                musicInfo.artistId = 0;
                musicInfo.lrc = media.title;
                musicInfo.duration = media.play_time_seconds;
                musicInfo.islocal = false;
                // Each item gets the same fixed album id and artist id; the title also fills the
                // artist and lyric fields.
                musicInfo.albumId = 10080;
                musicInfo.albumData = media.picture;
                if (listBean.expert_info != null) {
                    musicInfo.albumName = listBean.expert_info.expert_name;
                }
                infoList.add(musicInfo);
            }
            // ids keeps the list order, and the map links each id to its info. With a duplicate
            // id, the map keeps the later item's info, while both ids stay in the array.
            HashMap<Long, MusicInfo> musicInfoHashMap = new HashMap<Long, MusicInfo>();
            long[] ids = new long[infoList.size()];
            for (int i = 0; i < ids.length; i++) {
                MusicInfo musicInfo = infoList.get(i);
                ids[i] = musicInfo.songId;
                musicInfoHashMap.put(ids[i], musicInfo);
            }
            if (MusicPlayer.getQueue() == null || MusicPlayer.getQueue().length == 0) {
                MusicPlayer.playAll(musicInfoHashMap, ids, index, false);
            } else {
                // Arrays.equals compares the ids in order. The same list at the same position
                // toggles play and pause; the same list at another position, or a different list,
                // restarts playback from index.
                if (Arrays.equals(ids, MusicPlayer.getQueue())) {
                    if (MusicPlayer.getQueuePosition() != index) {
                        MusicPlayer.playAll(musicInfoHashMap, ids, index, false);
                    } else {
                        MusicPlayer.playOrPause();
                    }
                } else {
                    MusicPlayer.playAll(musicInfoHashMap, ids, index, false);
                }
            }

        }
    }
}
