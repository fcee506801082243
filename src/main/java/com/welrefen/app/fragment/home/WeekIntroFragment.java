/*
 * Shows a week's introduction list, fetched from the endpoint path given in the "api_url"
 * argument. When the response includes audio info, the list also gets a header that plays, pauses
 * and resumes that audio. Playback goes through the shared MediaManager player and the single
 * timer held by MediaTimerManager, whose voice id shows which audio is current, so separate
 * instances of this fragment can coordinate. The fragment is the player's prepare and completion
 * listener. It also subscribes to MediaEvent on EventBus from initData until onDestroyView: code 1
 * resets the header, and code 2 for this audio's id updates its label.
 */
package com.welrefen.app.fragment.home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.PregnantWeekActivity;
import com.welrefen.app.activity.tool.WeekIntroDetailActivity;
import com.welrefen.app.adapter.home.WeekIntroAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.HomeWeekVoiceModel;
import com.welrefen.app.model.home.WeekIntroModel;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as both listeners to MediaManager.playSound, so the player calls back into onPrepared and
 * onCompletion.
 */
public class WeekIntroFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private RecyclerView recyclerView;
    private WeekIntroAdapter adapter;
    private String apiUrl;
    private String titleText;
    private ImageView playImage;
    private TextView typeText;
    private RelativeLayout headerLayout;

    /**
     * This fragment's own countdown; onPrepared also registers it as the global timer in
     * MediaTimerManager.
     */
    private MediaCountDownTimer countDownTimer;
    /**
     * Set in showIntro. Until it is non-null, media events are ignored and the play header is
     * never added.
     */
    private HomeWeekVoiceModel audioInfo;
    /**
     * Tracks the icon on the play button: 1 after a pause or completion, 2 while playing. It
     * starts at 1 in initData.
     */
    private int playState;
    private LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "api_url" argument is a path appended to the API base in loadIntro.
        apiUrl = getArguments().getString("api_url");
        titleText = getArguments().getString("title_text");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week_intro, container, false);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build());
        // Inflated but not attached; showIntro adds it to the adapter only when the response
        // includes audio info.
        headerLayout = (RelativeLayout) inflater.inflate(R.layout.header_home_week_intro_layout, (ViewGroup) recyclerView.getParent(), false);
        playImage = (ImageView) headerLayout.findViewById(R.id.play_image);
        typeText = (TextView) headerLayout.findViewById(R.id.type);
        playState = 1;
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Copies every list item into an ArrayList so that the detail screen receives the
                // whole list as parcelables, together with the tapped position.
                ArrayList list = new ArrayList<>();
                list.addAll(adapter.getData());
                bundle.putParcelableArrayList("args_data", list);
                bundle.putInt("args_position", position);
                openActivity(WeekIntroDetailActivity.class, bundle);
            }
        });
        // Paired with the unregister call in onDestroyView; from here on, every posted MediaEvent
        // reaches onMediaEvent on the main thread.
        EventBus.getDefault().register(this);

        loadIntro(apiUrl);
    }

    private void loadIntro(String url) {
        ApiHttpUtils.get("http://api.example/index.php/V3/" + url, this, null,
                new JsonCallback<ApiResponse<WeekIntroModel>>() {
                    @Override
                    public void onSuccess(ApiResponse<WeekIntroModel> weekIntroModelApiResponse, Call call, okhttp3.Response response) {
                        if (weekIntroModelApiResponse != null) {
                            if (weekIntroModelApiResponse.code == ApiConstants.SUCCESS) {
                                showIntro(weekIntroModelApiResponse.data);
                            } else {
                                showToast(weekIntroModelApiResponse.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog shown here is dismissed in onAfter, which runs on both
                        // success and failure.
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(ApiResponse<WeekIntroModel> weekIntroModelApiResponse, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                }
        );
    }

    private void showIntro(WeekIntroModel data) {
        if (data != null) {
            if (data.week_message != null) {
                // The list and its adapter are built only when the list has items; otherwise no
                // adapter is ever set and the list stays blank.
                if (data.week_message.list != null && data.week_message.list.size() != 0) {
                    audioInfo = data.week_message.audio_info;
                    adapter = new WeekIntroAdapter(data.week_message.list);
                    if (audioInfo != null) {
                        typeText.setText(audioInfo.play_time);
                        adapter.removeAllHeaderView();
                        adapter.addHeaderView(headerLayout);
                        playImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((PregnantWeekActivity) getActivity()).setUserPlaying(true);
                                String playUrl = WeekIntroFragment.this.audioInfo.play_url;
                                if (playUrl != null) {
                                    MediaCountDownTimer tempTimer = MediaTimerManager.getInstance().getTimer();
                                    // A global timer that has a voice id means some audio was
                                    // started through onPrepared; comparing ids decides whether
                                    // this tap controls this audio or replaces another one.
                                    if (tempTimer != null && tempTimer.getVoiceId() != null) {
                                        if (String.valueOf(audioInfo.id).equals(tempTimer.getVoiceId())) {
                                            // Same audio and playing: pause it, post code 1 so
                                            // every subscribed header resets to its play time and
                                            // icon 1, and stop the countdown.
                                            if (MediaManager.getInstance().isPlaying()) {
                                                MediaManager.getInstance().pause();
                                                EventBus.getDefault().post(new MediaEvent(1, null));
                                                tempTimer.cancel();
                                            } else if (MediaManager.getInstance().isPause()) {
                                                MediaManager.getInstance().resume();
                                                tempTimer.resume();
                                                updatePlayIcon(2);
                                            } else {
                                                typeText.setText("缓冲中...");
                                                // The label shows a buffering text and stays
                                                // disabled until onPrepared enables it again.
                                                typeText.setEnabled(false);
                                                MediaManager.getInstance().playSound(playUrl, WeekIntroFragment.this, WeekIntroFragment.this);
                                            }
                                        } else {
                                            // Another audio is current: stop and release it and
                                            // post code 1 before this one is loaded.
                                            pausePlayback();
                                            typeText.setText("缓冲中...");
                                            typeText.setEnabled(false);
                                            MediaManager.getInstance().playSound(playUrl, WeekIntroFragment.this, WeekIntroFragment.this);
                                        }
                                    } else {
                                        // No audio has been started yet, so the shared player is
                                        // cleared first and this audio is loaded.
                                        pausePlayback();
                                        typeText.setText("缓冲中...");
                                        typeText.setEnabled(false);
                                        MediaManager.getInstance().playSound(playUrl, WeekIntroFragment.this, WeekIntroFragment.this);
                                    }
                                }
                            }
                        });
                    }
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaEvent(MediaEvent mediaEvent) {
        // Events are ignored until showIntro has received audio info.
        if (audioInfo != null) {
            switch (mediaEvent.getCode()) {
                // Code 1 carries no voice id, so every header resets, whichever audio caused the
                // event.
                case 1:
                    typeText.setText(audioInfo.play_time);
                    updatePlayIcon(1);
                    break;
                case 2:
                    // Code 2 updates only the header whose audio id matches the event, and uses
                    // the event's value as the label.
                    if (String.valueOf(audioInfo.id).equals(mediaEvent.getVoiceId())) {
                        typeText.setText(mediaEvent.getValue());
                        updatePlayIcon(2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void updatePlayIcon(int state) {
        // The ImageView changes only when the state changes. State 1 sets the stop drawable and
        // state 2 the play drawable; any other value only updates playState.
        if (playState != state) {
            playState = state;
            switch (state) {
                case 1:
                    playImage.setImageResource(R.drawable.home_media_player_icon_stop);
                    break;
                case 2:
                    playImage.setImageResource(R.drawable.home_media_player_icon_play);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //播放完成
        MediaManager.getInstance().release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updatePlayIcon(1);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //播放开始并启动定时器
        MediaManager.getInstance().setPlaying(true);
        mp.start();
        typeText.setEnabled(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A new countdown tagged with this audio's id, over mp.getDuration(), which is in
        // milliseconds, replaces any earlier local one.
        countDownTimer = new MediaCountDownTimer(String.valueOf(audioInfo.id), mp.getDuration(), null);
        MediaCountDownTimer tempTimer = MediaTimerManager.getInstance().getTimer();
        // Cancels the timer that is globally current, which may belong to another fragment, before
        // registering this one, so that one countdown runs at a time.
        if (tempTimer != null) {
            tempTimer.cancel();
        }
        MediaTimerManager.getInstance().setMediaCountDownTimer(countDownTimer);
        countDownTimer.start();
        updatePlayIcon(2);
    }

    private void pausePlayback() {
        //暂停播放
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        EventBus.getDefault().post(new MediaEvent(1, null));
        MediaCountDownTimer tempTimer = MediaTimerManager.getInstance().getTimer();
        if (tempTimer != null) {
            tempTimer.cancel();
        }
    }
}
