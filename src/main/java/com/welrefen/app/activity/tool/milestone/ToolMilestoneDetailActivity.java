/*
 * Shows one milestone category. It requests the category's detail from the API, flattens the
 * result into typed rows (intro, info entries, class header, class entries) for a vertical list,
 * and may show a horizontal category strip whose taps reload the detail for another category.
 * Tapping a row's audio label drives the shared MediaManager player and a MediaCountDownTimer
 * registered in MediaTimerManager. Playback text arrives as MediaEvent over EventBus and is
 * written into the tapped label. initData registers with EventBus and onDestroy unregisters.
 */
package com.welrefen.app.activity.tool.milestone;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.milestone.ToolMilestoneDetailContentAdapter;
import com.welrefen.app.adapter.tool.milestone.ToolMilestoneDetailTopAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolMilestoneDetail;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.tool.ToolMilestoneDetailCateBean;
import com.welrefen.app.model.tool.ToolMilestoneDetailClassBean;
import com.welrefen.app.model.tool.ToolMilestoneDetailIndexBean;
import com.welrefen.app.model.tool.ToolMilestoneDetailInfoBean;
import com.welrefen.app.model.tool.ToolMilestoneDetailItemBean;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both MediaPlayer listeners because it passes itself to playSound as both the prepared
 * and the completion callback.
 */
public class ToolMilestoneDetailActivity extends BaseToolbarActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Intent extra keys; start writes them and initData reads them back.
     */
    private static final String ARGS_TYPE_KEY = "args_type";
    private static final String ARGS_CATE_ID_KEY = "args_cate_id";
    private RecyclerView topList, contentList;
    private ToolMilestoneDetailTopAdapter topAdapter;
    private ToolMilestoneDetailContentAdapter contentAdapter;
    /**
     * Category kind from the intent; type % 6 picks the strip colour, and the value is passed to
     * the content adapter and to every row bean.
     */
    private int type;
    /**
     * Category currently requested; loadDetail overwrites it before each request, and showDetail
     * matches it against strip entries to pick the selected tab.
     */
    private String cateId;

    /**
     * Row view types, fixed on the first successful load: 1 and 3 when the strip is shown, 2 and 4
     * when it is hidden.
     */
    private int introType, infoType;
    private boolean hasCategories;
    /**
     * Set on any audio label tap; onDestroy tears down the shared player only when this is true.
     */
    private boolean audioStarted = false;
    /**
     * Makes showDetail build the strip and choose the view types only once, so later tab reloads
     * keep the same tabs and row types.
     */
    private boolean categoriesInitialized = false;
    /**
     * Timer this screen created in onPrepared; the same object is also handed to
     * MediaTimerManager.
     */
    private MediaCountDownTimer countDownTimer;
    /**
     * Row whose audio was last tapped. Its id as a string is the voice id compared with the shared
     * timer and with events. While it is null, onPrepared and onMediaEvent return at once.
     */
    private ToolMilestoneDetailItemBean playingItem;
    /**
     * Label of the tapped audio row; it shows buffering, progress and reset text.
     */
    private TextView audioTextView;

    public static void start(Context context, int type, String cateId) {
        Intent intent = new Intent(context, ToolMilestoneDetailActivity.class);
        intent.putExtra(ARGS_TYPE_KEY, type);
        intent.putExtra(ARGS_CATE_ID_KEY, cateId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_milestone_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        topList = (RecyclerView) this.findViewById(R.id.top_list);
        contentList = (RecyclerView) this.findViewById(R.id.content_layout);
    }

    @Override
    protected void initData() {
        // A missing extra gives type 0, which selects the sport colour below.
        type = getIntent().getIntExtra(ARGS_TYPE_KEY, 0);
        cateId = getIntent().getStringExtra(ARGS_CATE_ID_KEY);
        // Both adapters start empty; showDetail supplies their data once the request succeeds.
        topAdapter = new ToolMilestoneDetailTopAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(this, topList, topAdapter);
        contentAdapter = new ToolMilestoneDetailContentAdapter(null, type);
        RecyclerViewHelper.initRecyclerViewV(this, contentList, contentAdapter);

        // Maps the remainder to one of six colours, e.g. type 8 gives 2 and the know colour. A
        // negative type gives a negative remainder, matches no case, and leaves the background
        // unchanged.
        switch (type % 6) {
            case 0:
                topList.setBackgroundResource(R.color.milestone_round_small_sport);
                break;
            case 1:
                topList.setBackgroundResource(R.color.milestone_round_small_action);
                break;
            case 2:
                topList.setBackgroundResource(R.color.milestone_round_small_know);
                break;
            case 3:
                topList.setBackgroundResource(R.color.milestone_round_small_language);
                break;
            case 4:
                topList.setBackgroundResource(R.color.milestone_round_small_social_contact);
                break;
            case 5:
                topList.setBackgroundResource(R.color.milestone_round_small_sensory_organs);
                break;
        }

        loadDetail(cateId);
        // Registration is needed for onMediaEvent to receive playback updates; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToolMilestoneDetailItemBean bean = (ToolMilestoneDetailItemBean) adapter.getData().get(position);
                // Only type 6 rows, the parent class entries built in showDetail, react to a row
                // tap; they open the small class screen with their jump URL.
                if (bean.type == 6) {
                    if (TextUtils.isEmpty(bean.jump_url)) {
                        ToastUtils.showToast("跳转链接为空！");
                    } else {
                        ToolMilestoneSmallClassActivity.start(ToolMilestoneDetailActivity.this,bean.jump_url);
                    }
                }
            }
        });

        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Of the row's child views, only the audio label is handled.
                if (view.getId() == R.id.audio_text) {
                    // Set before the URL check, so onDestroy will tear down the player even when
                    // this row has no audio.
                    audioStarted = true;
                    playingItem = (ToolMilestoneDetailItemBean) adapter.getData().get(position);
                    if (!TextUtils.isEmpty(playingItem.audio_url)) {
                        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
                        // A shared timer holding a voice id means some audio was started earlier,
                        // possibly from another screen; its id tells whether this row is the one.
                        if (null != timer && null != timer.getVoiceId()) {//如果播放器定时器对象存在
                            if (String.valueOf(playingItem.id).equals(timer.getVoiceId())) {//如果是同一条音频
                                // For the same row: playing means stop (a toggle off); paused
                                // means resume both the player and the timer; any other state
                                // starts playback again from the URL.
                                if (MediaManager.getInstance().isPlaying()) {//正在播放时， 停止播放 ，并重置
                                    stopPlayback();
                                } else if (MediaManager.getInstance().isPause()) {
                                    MediaManager.getInstance().resume();
                                    timer.resume();
                                } else {
                                    // Shows buffering text and disables the label until onPrepared
                                    // enables it again.
                                    audioTextView = (TextView) view;
                                    audioTextView.setText("缓冲中...");
                                    audioTextView.setEnabled(false);
                                    MediaManager.getInstance().playSound(playingItem.audio_url, ToolMilestoneDetailActivity.this, ToolMilestoneDetailActivity.this);
                                }
                            } else {
                                // A different row: stopPlayback first posts code 1, which EventBus
                                // delivers at once on the main thread, so the previous label is
                                // reset before audioTextView is pointed at the new view.
                                stopPlayback();
                                audioTextView = (TextView) view;
                                audioTextView.setText("缓冲中...");
                                audioTextView.setEnabled(false);
                                MediaManager.getInstance().playSound(playingItem.audio_url, ToolMilestoneDetailActivity.this, ToolMilestoneDetailActivity.this);
                            }
                        } else {
                            // No shared timer: anything still sounding is stopped before fresh
                            // playback starts.
                            stopPlayback();
                            audioTextView = (TextView) view;
                            audioTextView.setText("缓冲中...");
                            audioTextView.setEnabled(false);
                            MediaManager.getInstance().playSound(playingItem.audio_url, ToolMilestoneDetailActivity.this, ToolMilestoneDetailActivity.this);
                        }
                    }
                }
            }
        });

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected tab does nothing; otherwise the highlight moves and
                // the detail for that tab's cat_id is loaded.
                if (((ToolMilestoneDetailTopAdapter) adapter).getSelectedIndex() != position) {
                    ((ToolMilestoneDetailTopAdapter) adapter).setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    ToolMilestoneDetailCateBean item = (ToolMilestoneDetailCateBean) adapter.getData().get(position);
                    if (item != null) {
                        loadDetail(item.cat_id);
                    }
                }
            }
        });
    }

    private void loadDetail(String cateId) {
        // Stored first so showDetail compares strip entries with the category that was requested.
        this.cateId = cateId;
        ApiManager.getInstance().getMilestoneDetail(new ApiToolMilestoneDetail(cateId), this, new JsonCallback<ApiResponse<ToolMilestoneDetailIndexBean>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog shows before the request and is dismissed in onAfter whatever the
                // outcome.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolMilestoneDetailIndexBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ToolMilestoneDetailIndexBean> response, Call call, Response response2) {
                // Success needs a non-null response, the SUCCESS code and non-null data; anything
                // else goes to onError with a null exception.
                if (response != null && response.code == ApiConstants.SUCCESS && response.data != null) {
                    showDetail(response.data);
                } else {
                    onError(call, response2, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Clears the rows and shows the error layout; setting the adapter again makes the
                // list rebind to the emptied data.
                if (contentAdapter != null) {
                    contentAdapter.getData().clear();
                    contentAdapter.setEmptyView(R.layout.layout_load_error, (ViewGroup) contentList.getParent());
                    contentList.setAdapter(contentAdapter);
                }
            }
        });
    }

    private void showDetail(ToolMilestoneDetailIndexBean data) {
        // An empty name keeps the current title.
        if (!TextUtils.isEmpty(data.cat_name)) {
            setTitle(data.cat_name);
        }

        if (!categoriesInitialized) {
            categoriesInitialized = true;
            // The strip appears only with at least two categories; for example, a single category
            // hides it and selects view types 2 and 4.
            if (data.cat_list != null && data.cat_list.size() >= 2) {
                topList.setVisibility(View.VISIBLE);
                topAdapter.setNewData(data.cat_list);
                topList.setAdapter(topAdapter);
                introType = 1;
                infoType = 3;
                hasCategories = true;
                for (int i = 0; i < data.cat_list.size(); i++) {
                    ToolMilestoneDetailCateBean cateBean = data.cat_list.get(i);
                    // Selects and scrolls to the tab whose cat_id equals the requested id. The
                    // loop visits every entry, so if ids repeat the last match wins.
                    if (cateId.equals(cateBean.cat_id) && topAdapter.getSelectedIndex() != i) {
                        topAdapter.setSelectedIndex(i);
                        RecyclerViewHelper.moveToPosition(topList, i);
                    }
                }
            } else {
                topList.setVisibility(View.GONE);
                introType = 2;
                infoType = 4;
                hasCategories = false;
            }
        }

        // The list always begins with the intro row built from data.intro.
        List<ToolMilestoneDetailItemBean> list = new ArrayList<>();
        //第一项介绍
        list.add(new ToolMilestoneDetailItemBean(introType, type, data.intro, null));

        // 一级，二级列表
        if (data.info_list != null && data.info_list.size() > 0) {
            ToolMilestoneDetailItemBean item;
            ToolMilestoneDetailInfoBean infoBean;
            for (int i = 0; i < data.info_list.size(); i++) {
                infoBean = data.info_list.get(i);
                // Each info entry becomes one row with its content and title; its audio URL is
                // copied only when non-empty.
                item = new ToolMilestoneDetailItemBean(infoType, type, infoBean.content, infoBean.title);
                if (!TextUtils.isEmpty(infoBean.audio_url)) {
                    item.audio_url = infoBean.audio_url;
                }

                // flag is set only on the first info row.
                if (i == 0) {
                    item.flag = true;
                }
                list.add(item);
            }
        }

        // 亲子课堂标题
        if (data.parent_classroom != null && data.parent_classroom.size() > 0) {
            // Type 5 is the class section header; it carries the title string and whether the
            // strip is shown.
            list.add(new ToolMilestoneDetailItemBean(5, type, getString(R.string.milestone_detail_class_title), null, hasCategories));

            // 亲子课堂列表
            ToolMilestoneDetailItemBean item;
            ToolMilestoneDetailClassBean classBean;
            for (int i = 0; i < data.parent_classroom.size(); i++) {
                classBean = data.parent_classroom.get(i);
                // Each class becomes a type 6 row titled by its title. Its jump_url is what the
                // row click listener opens.
                item = new ToolMilestoneDetailItemBean(6, type, classBean.title, null);
                item.id = classBean.id;
                item.jump_url = classBean.jump_url;
                item.share_url = classBean.share_url;
                list.add(item);
            }
        } else if (hasCategories) {
            list.add(new ToolMilestoneDetailItemBean(5, type, null, null,true));
        }

        if (list.size() > 0) {
            contentAdapter.setNewData(list);
        } else {
            contentAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) contentList.getParent());
        }
        // Setting the adapter after the data makes the list show the new rows or the empty view.
        contentList.setAdapter(contentAdapter);
    }

    /**
     * Pauses and releases the shared player, then posts code 1 so subscribers reset their label,
     * then cancels the shared timer. playingItem is left as is.
     */
    private void stopPlayback() {
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        EventBus.getDefault().post(new MediaEvent(1, null));
        MediaCountDownTimer countTimer = MediaTimerManager.getInstance().getTimer();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Preparation with no tapped row is ignored, and playback is not started.
        if (playingItem == null) {
            return;
        }
        // Records the playing state in the shared manager, which the click handler later reads
        // through isPlaying.
        MediaManager.getInstance().setPlaying(true);
        mediaPlayer.start();
        if (audioTextView != null) {
            audioTextView.setEnabled(true);
        }
        // Cancels this screen's old timer and any other timer in the shared manager, then
        // registers a new one keyed by the row id. A later tap compares its row id against that
        // key.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // MediaPlayer.getDuration gives the length in milliseconds once prepared.
        countDownTimer = new MediaCountDownTimer(String.valueOf(playingItem.id), mediaPlayer.getDuration(), null);
        MediaCountDownTimer countTimer = MediaTimerManager.getInstance().getTimer();
        if (countTimer != null) {
            countTimer.cancel();
        }
        MediaTimerManager.getInstance().setMediaCountDownTimer(countDownTimer);
        countDownTimer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the player and drops this screen's timer reference; the label is not reset
        // here.
        MediaManager.getInstance().release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaEvent(MediaEvent event) {
        // Events are ignored until an audio row has been tapped on this screen.
        if (playingItem == null) {
            return;
        }
        switch (event.getCode()) {
            // Code 1 comes from stopPlayback and onDestroy; it restores the label's default text.
            case 1:
                if (audioTextView != null) {
                    audioTextView.setText(R.string.voice_week_text_simple);
                }
                break;
            case 2:
                // Code 2 carries display text for one voice id and is applied only when that id is
                // the current row's.
                if (!event.getVoiceId().equals(String.valueOf(playingItem.id))) {
                    break;
                }
                if (audioTextView == null) {
                    break;
                }
                audioTextView.setText(event.getValue());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the stopPlayback teardown, only when audio was tapped here, so leaving the
        // screen stops playback and resets listening labels.
        if(audioStarted){
            MediaManager.getInstance().pause();
            MediaManager.getInstance().release();
            EventBus.getDefault().post(new MediaEvent(1, null));
            MediaCountDownTimer countTimer = MediaTimerManager.getInstance().getTimer();
            if (countTimer != null) {
                countTimer.cancel();
            }
        }
        // Unregisters before the activity is destroyed so no further events reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
