/*
 * Plays a bedtime story album through the shared MusicPlayer and shows its controls. The story
 * list passed in the intent becomes a play queue, a two-page pager shows spinning album art and
 * the story intro, and a seek bar tracks progress and buffering. Next and previous requests go as
 * messages to a background thread with its own Looper, while play/pause, seeking and UI refreshes
 * run on the main thread. Callbacks from the base music activity (updateTrack, updateTrackInfo,
 * updateBuffer, loading) keep the title, background, button icon, rotation and seek bar in step
 * with the player. Sharing builds a link for the current track and reports the result through a
 * listener.
 */
package com.welrefen.app.activity.tool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseMusicActivity;
import com.welrefen.app.fragment.tool.PlayQueueFragment;
import com.welrefen.app.fragment.tool.RoundFragment;
import com.welrefen.app.fragment.tool.StoryIntroFragment;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.music.MusicInfo;
import com.welrefen.app.model.tool.BedtimeItemBean;
import com.welrefen.app.model.tool.BedtimeStoryBean;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.HandlerUtil;
import com.welrefen.app.util.MusicUtils;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.tool.PlayerSeekBar;
import com.welrefen.core.base.BaseFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.relex.circleindicator.CircleIndicator;

/**
 * 播放页面
 */
public class BedtimeStoryPlayingActivity extends BaseMusicActivity {
    /**
     * Intent extra keys read in initViews: ARGS_TITLE carries the screen title and ARGS_DATA a
     * serializable BedtimeItemBean. start() writes both.
     */
    public static final String ARGS_TITLE = "content";
    public static final String ARGS_DATA = "data";

    /**
     * Message codes handled by PlayerThread's handler; the previous and next buttons send these
     * instead of calling the player directly.
     */
    private static final int MSG_NEXT = 0;
    private static final int MSG_PREVIOUS = 1;
    /**
     * Static, so it is shared by every instance of this activity. It is set from
     * PlayerThread.run() once that thread's Looper is prepared.
     */
    private static Handler playerHandler;

    private ImageView backgroundImage;
    private ImageView previousButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView playlistButton;
    private TextView playedTimeText, durationText;
    private PlayerSeekBar seekBar;
    /**
     * A loading dialog is shown when sharing starts and dismissed on every outcome; only a
     * successful share shows the success toast and reports the SHARE integral event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoadingProgressDialog();
            BedtimeStoryPlayingActivity.this.showToast(R.string.share_success);
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissLoadingProgressDialog();
            BedtimeStoryPlayingActivity.this.showToast(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissLoadingProgressDialog();
            BedtimeStoryPlayingActivity.this.showToast(R.string.share_cancel);
        }
    };
    /**
     * Main-thread handler from HandlerUtil, used for the delayed queue setup and for the first
     * progress update in onResume.
     */
    private Handler uiHandler;

    private View rotatingView;
    private ObjectAnimator rotateAnimator;
    private AnimatorSet  animatorSet;
    private RoundFragment roundFragment;
    private StoryIntroFragment introFragment;
    private ViewPager viewPager;
    private CircleIndicator pageIndicator;
    private PlayerPagerAdapter pagerAdapter;
    private PlayQueueFragment playQueueFragment;
    private TextView titleText;
    private PlayerThread playerThread;

    // 传递过来的数据
    private BedtimeItemBean bedtimeItem;

    public static void start(Context context, String title, BedtimeItemBean data) {
        Intent starter = new Intent(context, BedtimeStoryPlayingActivity.class);
        starter.putExtra(ARGS_TITLE, title);
        starter.putExtra(ARGS_DATA, data);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedtime_story_playing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must be set before initData, which posts to this handler.
        uiHandler = HandlerUtil.getInstance(this);

        if (getIntent().hasExtra(ARGS_TITLE))
            setTitle(getIntent().getStringExtra(ARGS_TITLE));

        // bedtimeItem stays null when the extra is missing; playBedtimeList and initData both
        // check for that.
        if (getIntent().hasExtra(ARGS_DATA))
            bedtimeItem = (BedtimeItemBean) getIntent().getSerializableExtra(ARGS_DATA);

        titleText = (TextView) findViewById(R.id.title_small);
        backgroundImage = (ImageView) findViewById(R.id.play_background);
        playedTimeText = (TextView) findViewById(R.id.music_duration_played);
        durationText = (TextView) findViewById(R.id.music_duration);
        seekBar = (PlayerSeekBar) findViewById(R.id.play_seek);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CircleIndicator) findViewById(R.id.indicator);
        playButton = (ImageView) findViewById(R.id.playing_play);
        nextButton = (ImageView) findViewById(R.id.playing_next);
        previousButton = (ImageView) findViewById(R.id.playing_pre);
        playlistButton = (ImageView) findViewById(R.id.playing_playlist);
        // The bar uses a 0–1000 scale, and progress and buffer values elsewhere are scaled to it
        // (1000 * position / duration, percent * 10).
        seekBar.setIndeterminate(false);
        seekBar.setProgress(1);
        seekBar.setMax(1000);
        // Installs the album-art/intro pager; updateTrack rebuilds it if roundFragment is still
        // null.
        setupPager();
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        showDarkStatus = false;
    }

    @Override
    protected void initData() {
        // 开启线程
        playerThread = new PlayerThread();
        // The thread must be running before previous/next clicks, because its run() creates
        // playerHandler. The story list below is queued 70 ms later on the UI handler, while the
        // title is set right away.
        playerThread.start();

        // 延迟将故事列表加入播放队列
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playBedtimeList(bedtimeItem);
            }
        }, 70);

        if (bedtimeItem != null) {
            titleText.setText(bedtimeItem.title);
        }
    }

    // 将睡前故事列表中的数据添加到播放队列中
    private void playBedtimeList(BedtimeItemBean bedtimeItem) {
        // Nothing is queued when the item or its child list is null or the list is empty, so the
        // player keeps whatever queue it had.
        if (bedtimeItem != null && bedtimeItem.child_play_list != null && bedtimeItem.child_play_list.size() > 0) {
           List<MusicInfo> infoList = new ArrayList<>();
            // Each story maps onto a MusicInfo. The story id becomes songId, and its introduce
            // text fills both artist and lrc; lrc is later shown as the intro and used as share
            // content. The album fields come from the parent item, with the story's picture as
            // albumData.
            for (BedtimeStoryBean data : bedtimeItem.child_play_list) {
                MusicInfo info = new MusicInfo();
                info.songId = data.id;
                info.url = data.play_url;
                info.musicName = data.title;
                info.artist = data.introduce;
                info.artistId = 0;
                info.lrc = data.introduce;
                info.duration = data.duration;
                info.islocal = false;
                info.albumName = bedtimeItem.title;
                info.albumId = bedtimeItem.id;
                info.albumData = data.picture;
                infoList.add(info);
            }

            // Track ids go into an ordered array and into a map keyed by id. If two stories share
            // an id, the array holds it twice but the map keeps only the later MusicInfo.
            HashMap<Long, MusicInfo> mTrackInfos = new HashMap<>();
            int size = infoList.size();
            long[] mTrackIds = new long[size];
            for (int i = 0; i < size; i++) {
                MusicInfo info = infoList.get(i);
                mTrackIds[i] = info.songId;
                mTrackInfos.put(mTrackIds[i], info);
            }
            // There are three cases. An empty player queue or a different id array starts this
            // list from index 0. An identical queue that is not playing restarts at the player's
            // current position. An identical queue that is already playing is left untouched, so
            // reopening the same album while its third story plays changes nothing.
            if (MusicPlayer.getQueue() == null || MusicPlayer.getQueue().length == 0) {
                MusicPlayer.playAll(mTrackInfos, mTrackIds, 0, false);
            } else if (!Arrays.equals(mTrackIds, MusicPlayer.getQueue())) {
                // 播放队列发生改变
                MusicPlayer.playAll(mTrackInfos, mTrackIds, 0, false);
            } else {
                if (!MusicPlayer.isPlaying()) {// 播放队列相同，但是有歌曲停止
                    MusicPlayer.playAll(mTrackInfos, mTrackIds, MusicPlayer.getQueuePosition(), false);
                }
            }
        }
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initListeners() {
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = MSG_PREVIOUS;
                // Handled on PlayerThread, which calls MusicPlayer.previous off the main thread.
                playerHandler.sendMessage(msg);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicPlayer.isPlaying())
                    playButton.setImageResource(R.drawable.ic_play_rdi_btn_pause);
                else
                    playButton.setImageResource(R.drawable.ic_play_rdi_btn_play);
                // playOrPause is skipped when the queue is empty, so the button does nothing to
                // playback before a list is loaded.
                if (MusicPlayer.getQueueSize() != 0) {
                    MusicPlayer.playOrPause();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = MSG_NEXT;
                playerHandler.sendMessage(msg);
            }
        });
        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The queue dialog fragment is created once and reused on later clicks;
                // updateTrack refreshes its adapter when it exists.
                if (playQueueFragment == null)
                    playQueueFragment = new PlayQueueFragment();
                playQueueFragment.show(getSupportFragmentManager(), "playlistframent");
            }
        });
        initSeekListener();
    }

    private void initSeekListener() {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps the 0–1000 bar value to a player position in duration()'s units, so
                    // progress 250 with duration 200000 gives 50000. Only user drags seek;
                    // setProgress calls from progressUpdater also land here but are ignored.
                    int position = (int) (progress * MusicPlayer.duration() / 1000);
                    if (fromUser) {
                        MusicPlayer.seek(position);
                        playedTimeText.setText(MusicUtils.makeTimeString(position));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_story_playing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Nothing is shared when the player has no info map or no entry for the current audio
            // id, and the menu item still goes on to super.
            HashMap<Long, MusicInfo> mPlayinfos = MusicPlayer.getPlayinfos();
            if (mPlayinfos == null)
                return true;
            MusicInfo musicInfo = mPlayinfos.get(MusicPlayer.getCurrentAudioId());
            if (musicInfo != null) {
                String title;
                String url;
                // 根据音频的类型分为不同的样式
                switch (musicInfo.albumId) {
                    // albumId 10080 selects the gestation-guide title format and a link with an
                    // extra type=14 parameter. Every other album uses the bedtime-story title and
                    // the plain link with the song id.
                    case 10080:
                        title = getString(R.string.gestation_guide_voice_format, musicInfo.musicName);
                        url = "http://app.example/h5/v3/music/index.html?mid=" + musicInfo.songId + "&type=14";
                        break;
                    default:
                        title = getString(R.string.bedtime_story_format, musicInfo.musicName);
                        url = "http://app.example/h5/v3/music/index.html?mid=" + musicInfo.songId;
                        break;
                }
                // The shared text is the lrc field, which playBedtimeList fills with the story's
                // introduce text. The icon is the picture stored in albumData.
                String content = musicInfo.lrc;
                String icon = musicInfo.albumData;
                // Results come back through shareListener; the dmp event below is logged as soon
                // as the share is started, whatever its outcome.
                ShareManager.getInstance().shareCustom(4, this, url, title, icon, content, shareListener);
                ApiManager.getInstance().dmpEvent(mContext, "share_bedtime_stories");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A local track counts as fully buffered (100, drawn as 1000). Otherwise the player's
        // reported secondary position is used.
        if (MusicPlayer.isTrackLocal())
            updateBuffer(100);
        else
            updateBuffer(MusicPlayer.secondPosition());
        // Starts the progress loop at once; progressUpdater reposts itself only while playing.
        uiHandler.postDelayed(progressUpdater, 0);
        dismissLoadingProgressDialog();
    }

    @Override
    public void showError(int errorCode, String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed first, then this instance's looper is quit. That ends
        // Looper.loop() in PlayerThread, so the thread finishes. The static field is cleared only
        // while it still holds this instance's handler.
        if (playerHandler != null && playerHandler.getLooper() == playerThread.looper) {
            playerHandler.removeCallbacksAndMessages(null);  // 清除handler消息队列
            playerHandler = null;
        }
        if (playerThread.looper != null) {
            playerThread.looper.quit();  // 停止handler的Looper
        }
        // Stops the 200 ms progress loop that progressUpdater schedules on the seek bar, then ends
        // the rotation animators.
        seekBar.removeCallbacks(progressUpdater);
        stopAnimators();
        introFragment = null;
        roundFragment = null;
    }

    @Override
    public void updateTrack() {
        super.updateTrack();
        // A null roundFragment means the pager never created the art page, so the pager is
        // rebuilt. Otherwise only the art and the blurred background are refreshed.
        if (roundFragment == null) {
            setupPager();
        } else {
            refreshBackground();
        }
        HashMap<Long, MusicInfo> mPlayinfos = MusicPlayer.getPlayinfos();
        if (mPlayinfos != null) {
            // Title, album name and intro text all come from the info map entry for the current
            // audio id. Without an entry they keep their old values.
            MusicInfo musicinfo = mPlayinfos.get(MusicPlayer.getCurrentAudioId());
            if (musicinfo != null) {
                if (introFragment != null) {
                    introFragment.setIntroText(musicinfo.lrc);
                }
                setTitle(musicinfo.musicName);
                titleText.setText(musicinfo.albumName);
            }
            if (playQueueFragment != null) {
                playQueueFragment.refreshAdapter();
            }
        }
    }

    private void refreshBackground() {
        // The album path feeds both the round art page and the background. The background is drawn
        // with a 100 ms cross-fade and a blur of radius 18 at sampling 4.
        roundFragment.setAlbumPath(MusicPlayer.getAlbumPath());
        Glide.with(this)
                .load(MusicPlayer.getAlbumPath())
                .crossFade(100)
                .bitmapTransform(new BlurTransformation(this, 18, 4))
                .into(backgroundImage);
        // Jumps back to the art page on each track change and notifies the adapter.
        if (viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(0);
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    // 更新缓冲
    @Override
    public void updateBuffer(int percent) {
        // Buffer percent 0–100 is scaled to the 0–1000 bar, so 45 becomes 450.
        seekBar.setSecondaryProgress(percent * 10);
    }

    @Override
    public void loading(boolean loading) {
        seekBar.setLoading(loading);
    }


    @Override
    public void updateTrackInfo() {
        super.updateTrackInfo();
        // With an empty queue, the button, progress loop and animation are left unchanged.
        if (MusicPlayer.getQueueSize() != 0) {
            if (roundFragment != null) {
                // The rotation animator is stored on the art fragment's view under tag_animator.
                // rotatingView keeps the last view found, so if the fragment has no view the
                // previous one is still used.
                View view = roundFragment.getView();
                if (view != null) {
                    rotatingView = view;
                }
            }
            if (rotatingView != null) {
                rotateAnimator = (ObjectAnimator) rotatingView.getTag(R.id.tag_animator);
            }
            // A new AnimatorSet is made on each update. It is started only when the rotation is
            // not already running, so repeated updates while playing don't restart it.
            animatorSet = new AnimatorSet();
            if (MusicPlayer.isPlaying()) {
                seekBar.removeCallbacks(progressUpdater);
                // Restarts the progress loop 70 ms later, removing any pending copy first so only
                // one loop runs.
                seekBar.postDelayed(progressUpdater, 70);
                playButton.setImageResource(R.drawable.ic_play_rdi_btn_pause);
                // 开始动画
                if (animatorSet != null && rotateAnimator != null && !rotateAnimator.isRunning()) {
                    animatorSet.play(rotateAnimator);
                    animatorSet.start();
                }
                releaseMedia();
            } else {
                seekBar.removeCallbacks(progressUpdater);
                playButton.setImageResource(R.drawable.ic_play_rdi_btn_play);
                // 暂停
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    // Pausing cancels the rotation and then rebases it to run from the current
                    // angle through one more full turn, so resuming continues where it stopped.
                    // For example, if cancelled at 120 degrees, the next run goes from 120 to 480.
                    rotateAnimator.cancel();
                    float currentValue = (float)rotateAnimator.getAnimatedValue();
                    rotateAnimator.setFloatValues(currentValue, currentValue + 360.0f);
                }

            }
        }
    }

    // 停止动画
    private void stopAnimators() {
        // Called from onDestroy. end() jumps each animator to its end value, and then the
        // references are dropped.
        rotatingView = null;
        if (rotateAnimator != null) {
            rotateAnimator.end();
            rotateAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
    }

    private void setupPager() {
        // A fresh adapter is made on each call; instantiateItem then reassigns roundFragment and
        // introFragment from what the fragment manager returns.
        pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * 通过和线程的handler进行操作Message来控制播放
     */
    private class PlayerThread extends Thread {
        /**
         * Written on this thread in run() and read on the main thread in onDestroy, hence
         * volatile. It stays null until run() has prepared the Looper.
         */
        private volatile Looper looper;

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // The check avoids a second Looper.prepare() on a thread that already has one, which
            // would throw.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            looper = Looper.myLooper();
            // Created after prepare(), so this handler is bound to this thread's Looper and
            // handleMessage runs here, not on the main thread.
            playerHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_NEXT:
                            MusicPlayer.asyncNext(BedtimeStoryPlayingActivity.this);
                            break;
                        case MSG_PREVIOUS:
                            MusicPlayer.previous(BedtimeStoryPlayingActivity.this, true);
                            break;
                        // Message code 3 sets the queue position to msg.arg1.
                        case 3:
                            MusicPlayer.setQueuePosition(msg.arg1);

                            break;

                        default:
                            break;
                    }
                }
            };
            // Blocks handling messages until onDestroy calls quit() on this Looper; after that
            // run() returns and the thread ends.
            Looper.loop();
        }
    }

    /**
     * ViewPager的适配器
     */
    private class PlayerPagerAdapter extends FragmentPagerAdapter {

        PlayerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
            // FragmentManager. Restored fragments are picked up in instantiateItem. Position 0 is
            // the album art, and every other position is the intro.
            if (position == 0) {
                roundFragment = RoundFragment.newInstance(MusicPlayer.getAlbumPath());
                fragment = roundFragment;
            } else {
                introFragment = StoryIntroFragment.newInstance(MusicPlayer.getArtistName());
                fragment = introFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Any position other than 0 is cast to StoryIntroFragment; with getCount() returning
            // 2, that is only position 1.
            if (position == 0) {
                roundFragment = (RoundFragment) item;
            } else {
                introFragment = (StoryIntroFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null) {
                // Position and duration share units, so position 7500 with duration 30000 sets
                // progress 250. Only a duration above zero and below 627080716 updates the bar and
                // time labels.
                long position = MusicPlayer.position();
                long duration = MusicPlayer.duration();
                // duration 为0是加载中
                if (duration > 0 && duration < 627080716L) {
                    seekBar.setProgress((int) (1000 * position / duration));
                    playedTimeText.setText(MusicUtils.makeTimeString(position));
                    durationText.setText(MusicUtils.makeTimeString(duration));
                }
                // Reposts itself every 200 ms while playing and stops once playback pauses;
                // updateTrackInfo and onResume start it again.
                if (MusicPlayer.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 200);
                } else {
                    seekBar.removeCallbacks(progressUpdater);
                }
            }
        }

    };
}
