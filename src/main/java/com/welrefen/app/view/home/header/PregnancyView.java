/*
 * Home header card for pregnant users, combining a day countdown, baby size, care reminder, week
 * media and a day timeline. setData passes the day model to initHeaderInfo, which fills the texts
 * and positions the timeline, then passes the week model to initWeekBanner for the avatar image,
 * audio entry and fruit tip. The timeline holds 282 entries, and a position p maps to the schedule
 * calendar shifted by p minus 279 days. A scroll stop or a tap on a neighbour of the highlighted
 * item moves the highlight and reports that date to timelineChangeListener. A repeating scale
 * animation pulses the avatar mask; it starts in initView, restarts on window attach and is
 * cancelled on detach.
 */
package com.welrefen.app.view.home.header;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.adapter.home.HomeTimeLineAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomeWeekModel;
import com.welrefen.app.model.home.HomeWeekVoiceModel;
import com.welrefen.app.module.home.activity.BabyGrowthActivity;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.CircleProgressView;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.app.view.HorizontalRecyclerView;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PregnancyView extends BaseHomeTopView<HomeIndexBean> implements View.OnClickListener {

    private RelativeLayout mContentView;
    private RoundedImageView mAvatar;
    private TextView mBabyAge, mBabyInfo, mBabyIntro;
    private TextView mCareReminding;
    private View mCareRemindingLine;
    private ImageView mAvatarMask;
    /**
     * Created by scaleValueAnimator. onDetachedFromWindow cancels it and onAttachedToWindow
     * restarts it when it is not running.
     */
    private ValueAnimator mAnimation;

    private RelativeLayout mMediaPlayLayout;
    private TextView mMediaPlayerView;
    private CircleProgressView mProgress;
    private ImageButton mPlayBtn;
    private FrameLayout mReturnBtn;
    private TextView mBabyVolume;
    private TextView mWeekIntro;

    private RecyclerView mTimeLineRecyclerView;
    private HomeTimeLineAdapter mAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * The day model, the week model and its audio model are kept so that onClick can read them
     * later. Each may be null, so onClick checks them before use.
     */
    private HomeDayModel mDayModel;
    private HomeWeekModel mWeekModel;
    private HomeWeekVoiceModel mHomeWeekVoiceModel;

    /**
     * refreshTag attaches this span to the countdown text. Tapping it opens the baby info screen
     * with the change guide type.
     */
    private ClickableSpan clickableSpan =new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
            PregnancyView.this.openActivity(BabyInfoSetActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so that the colour and underline set below override the default
            // link styling.
            super.updateDrawState(ds);
            ds.setColor(Color.rgb(255, 245, 134));
            ds.setUnderlineText(false);

        }
    };

    public PregnancyView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_state_pregnancy_item, this);
        mAvatar = (RoundedImageView) mContentView.findViewById(R.id.baby_avatar);
        // Lookups on this view find the same children as lookups on mContentView, because the
        // inflate call attached the layout here.
        mBabyAge = (TextView) findViewById(R.id.baby_age);
        mBabyInfo = (TextView) findViewById(R.id.baby_info);
        mBabyIntro = (TextView) findViewById(R.id.baby_intro);
        mCareReminding = (TextView) findViewById(R.id.care_reminding);
        mCareRemindingLine = findViewById(R.id.line);

        mAvatarMask = (ImageView) mContentView.findViewById(R.id.baby_avatar_mask);
        mMediaPlayLayout = (RelativeLayout) mContentView.findViewById(R.id.video_play_layout);
        mReturnBtn = (FrameLayout) findViewById(R.id.back_today);

        mMediaPlayerView = (TextView) mContentView.findViewById(R.id.week_media_player);
        mProgress = (CircleProgressView) mContentView.findViewById(R.id.play_progress);
        mPlayBtn = (ImageButton) mContentView.findViewById(R.id.play_btn);

        mBabyVolume = (TextView) mContentView.findViewById(R.id.volume);
        mPlayBtn.setOnClickListener(this);
        mBabyVolume.setOnClickListener(this);
        mMediaPlayLayout.setOnClickListener(this);

        mWeekIntro = (TextView) findViewById(R.id.week_intro);
        mWeekIntro.setOnClickListener(this);
        // The pulse starts as soon as the view is built, before it is attached to a window.
        scaleValueAnimator();

        mTimeLineRecyclerView = (HorizontalRecyclerView) findViewById(R.id.time_recycler);
        mTimeLineRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        List<Integer> data = new ArrayList<>();
        // Fills 282 entries, values 0 through 281. Position 279 is the schedule calendar's own
        // date.
        for (int i = 0; i <= 281; i++) {
            data.add(i);
        }
        mAdapter = new HomeTimeLineAdapter(data, 2);
        mTimeLineRecyclerView.setAdapter(mAdapter);
        mTimeLineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops. It moves the highlight and notifies the listener
                // only if the middle item changed, but the snap below runs on every stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter.getHighlight() != getMiddlePosition()) {
                        mAdapter.highlightItem(getMiddlePosition());
                        if (timelineChangeListener != null) {
                            Calendar scheduleCalendar = SpStateUtil.getScheduleCalendar();
                            // The date is the schedule date shifted by scroll position minus 279
                            // days. Scroll position 270 reports 9 days before the schedule date.
                            scheduleCalendar.add(Calendar.DATE, getScrollPosition() - 279);
                            timelineChangeListener.onTimelineChange(scheduleCalendar);
                        }
                    }
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), 0);
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int highlight = mAdapter.getHighlight();
                // Taps on the highlighted item or on either end item are ignored. Only the two
                // neighbours of the highlight step the timeline by one day.
                if (position == highlight || position == 0 || position == adapter.getData().size() - 1) {
                    return;
                }
                if (position == highlight - 1) {
                    ((LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition() - 1, 0);
                    mAdapter.highlightItem(getScrollPosition());
                    if (timelineChangeListener != null) {
                        Calendar scheduleCalendar = SpStateUtil.getScheduleCalendar();
                        // Reports the schedule date shifted by getScrollPosition() minus 280 days,
                        // one day earlier than the scroll-stop formula gives.
                        scheduleCalendar.add(Calendar.DATE, getScrollPosition() - 279 - 1);
                        timelineChangeListener.onTimelineChange(scheduleCalendar);
                    }
                }

                if (position == highlight + 1) {
                    ((LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition() + 1, 0);
                    mAdapter.highlightItem(getScrollPosition() + 2);
                    if (timelineChangeListener != null) {
                        Calendar scheduleCalendar = SpStateUtil.getScheduleCalendar();
                        // Reports the schedule date shifted by getScrollPosition() minus 278 days,
                        // one day later than the scroll-stop formula gives.
                        scheduleCalendar.add(Calendar.DATE, getScrollPosition() - 279 + 1);
                        timelineChangeListener.onTimelineChange(scheduleCalendar);
                    }
                }

            }
        });

        mReturnBtn.setOnClickListener(this);
        mBabyIntro.setOnClickListener(this);
        mCareReminding.setOnClickListener(this);
        mWeekIntro.setOnClickListener(this);

    }

    /**
     * Divides the horizontal scroll offset by the item width and rounds half up by adding 0.5
     * before truncating. Offset 1049 with width 100 gives 10.99, which becomes 10; offset 1050
     * gives 11.
     */
    private int getScrollPosition() {
        return (int) (((double) mTimeLineRecyclerView.computeHorizontalScrollOffset() / mAdapter.getItemWidth()) + 0.5);
    }

    /**
     * ITEM_NUM / 2 uses integer division, so an odd count lands on the exact centre and an even
     * count lands just right of centre.
     */
    private int getMiddlePosition() {
        return getScrollPosition() + mAdapter.ITEM_NUM / 2;
    }

    @Override
    public void refreshAvatar() {

    }

    /**
     * A null model clears mDayModel and leaves every view unchanged.
     */
    private void initHeaderInfo(HomeDayModel model) {
        mDayModel = model;
        if (model != null) {
            SpanUtils spanUtils = new SpanUtils();

            // Only the height and weight numbers are enlarged, to 1.3 times the surrounding text
            // size.
            spanUtils.append(getContext().getString(R.string.pregnancy_info_height_format)).append(String.valueOf(model.height)).setFontProportion(1.3f)
                    .append(getContext().getString(R.string.pregnancy_info_weight_format)).append(String.valueOf(model.weight)).setFontProportion(1.3f).append(getContext().getString(R.string.pregnancy_info_weight_unit));
            mBabyInfo.setText(spanUtils.create());
            mBabyIntro.setText(model.growth);

            // TextUtils.isEmpty treats null and "" alike, hiding the divider and the reminder
            // together. The text is still set below even when hidden.
            mCareRemindingLine.setVisibility(TextUtils.isEmpty(model.care_remind) ? View.GONE : View.VISIBLE);
            mCareReminding.setVisibility(TextUtils.isEmpty(model.care_remind) ? View.GONE : View.VISIBLE);

            spanUtils = new SpanUtils();
            spanUtils.append(getContext().getString(R.string.home_care_reminding))
                    .setForegroundColor(Color.rgb(248, 133, 152))
                    .append(model.care_remind);
            mCareReminding.setText(spanUtils.create());

            refreshTag(model);

            // endTime is in seconds, and the back-today button moves only when it is positive. If
            // the shown day is today, the button slides left by its own width and
            // "user_click_date" becomes "1". Otherwise it slides back to 0, becomes visible and
            // the flag becomes "0".
            if (model.endTime > 0) {
                Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
                endCalendar.setTimeInMillis(model.endTime * 1000L);
                if (isToady(endCalendar)) {
                    mReturnBtn.animate().translationX(-mReturnBtn.getWidth()).setDuration(200);
                    SpUtil.getInstance().putString("user_click_date", "1");
                } else {
                    mReturnBtn.animate().translationX(0).setDuration(200);
                    if (mReturnBtn.getVisibility()== View.INVISIBLE){
                        mReturnBtn.setVisibility(View.VISIBLE);
                    }
                    SpUtil.getInstance().putString("user_click_date", "0");
                }
            }
            // firstDay is the date of timeline position 0, matching the minus-279 mapping used by
            // the scroll and tap handlers.
            Calendar firstDay = SpStateUtil.getScheduleCalendar();
            firstDay.add(Calendar.DATE, -279);
            Calendar shownDay = Calendar.getInstance(Locale.CHINA);
            shownDay.setTimeInMillis(model.endTime * 1000L);
            // The list scrolls to i and highlights i + 1. When getDateSpace returns 279, position
            // 279 sits at the start and 280 is highlighted.
            int i = BirthUtil.getDateSpace(firstDay.getTime(), shownDay.getTime());
            ((LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            mAdapter.highlightItem(i + 1);
        }
    }

    /**
     * Compares only year, month and day with the current date, so any time on the same calendar
     * day counts as today.
     */
    private boolean isToady(Calendar cal) {
        Calendar todayCal = Calendar.getInstance(Locale.CHINA);
        return todayCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                todayCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                todayCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
    }

    private void initWeekBanner(HomeWeekModel model) {
        mWeekModel = model;
        // The intro hides with GONE when there is no week data. The media layout below uses
        // INVISIBLE and keeps its space. mHomeWeekVoiceModel is kept only while the week brings
        // audio with a positive id.
        mWeekIntro.setVisibility(model == null ? View.GONE : View.VISIBLE);
        mMediaPlayLayout.setVisibility(View.INVISIBLE);
        mHomeWeekVoiceModel = null;
        if (model != null) {
            if (model.audio_info != null && model.audio_info.id > 0) {
                mMediaPlayLayout.setVisibility(View.VISIBLE);
                mHomeWeekVoiceModel = model.audio_info;
            } else {
                mMediaPlayLayout.setVisibility(View.INVISIBLE);
            }
            // Loads the week picture into the avatar. The default baby drawable is shown if
            // loading fails.
            ImageLoader loader = new ImageLoader.Builder()
                    .url(model.picture)
                    .errorHolder(R.drawable.home_header_pregnancy_ic_baby)
                    .imgView(mAvatar)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
            // An empty or null fruit tip hides the volume label completely.
            if (TextUtils.isEmpty(model.fetus_tips)) {
                mBabyVolume.setVisibility(View.GONE);
            } else {
                mBabyVolume.setVisibility(View.VISIBLE);
                mBabyVolume.setText(mWeekModel.fetus_tips);
            }
        }
    }

    public void refreshTag(HomeDayModel model) {
        // Remaining days are 280 minus the week times 7 minus the day. Week 38 day 3 gives 280 -
        // 266 - 3 = 11, and week 40 day 2 gives -2, which is clamped to 0.
        int days = 280 - model.yearMonthDays.week * 7 - model.yearMonthDays.day;
        days = days < 0 ? 0 : days;
        boolean showRemindHint = SpUtil.getInstance().getBoolean("key_show_remind_layout", false);
        SpanUtils spanUtils = new SpanUtils();
        // The day count is drawn at twice the text size, followed by a line break and then the
        // caption.
        spanUtils.append(getContext().getString(R.string.pregnancy_born_format, days)).setFontProportion(2f)
                .appendLine(getContext().getString(R.string.pregnancy_born_format_day))
                .append(getContext().getString(R.string.pregnancy_born_format_text));
        // The clickable hint appears only when the "key_show_remind_layout" preference is true and
        // the week is 38 or later.
        if (showRemindHint && model.yearMonthDays.week >= 38 ) {
            spanUtils.append(getContext().getString(R.string.pregnancy_born_hint_text)).setClickSpan(clickableSpan);
        }
        // LinkMovementMethod is what lets the click span in the countdown receive taps.
        mBabyAge.setMovementMethod(LinkMovementMethod.getInstance());
        mBabyAge.setText(spanUtils.create());
    }

    /**
     * Any earlier animator is cancelled first, so a repeat call does not leave two animators
     * scaling the mask. The scale runs from 1 toward 0.88 over 2000 ms and then reverses,
     * repeating without end.
     */
    public void scaleValueAnimator() {
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", 1, 0.88f);
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", 1, 0.88f);
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        mAnimation = ValueAnimator.ofPropertyValuesHolder(pvhx, pvhy);
        mAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // getAnimatedValue by name returns an Object, which is unboxed here to the float
                // built by ofFloat.
                float scaValuex = (float) valueAnimator.getAnimatedValue("scaleX");
                float scaValuey = (float) valueAnimator.getAnimatedValue("scaleY");
                mAvatarMask.setScaleX(scaValuex);
                mAvatarMask.setScaleY(scaValuey);
            }
        });
        mAnimation.setInterpolator(new EaseInInterpolator());
        mAnimation.setDuration(2000);
        mAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mAnimation.setRepeatMode(ValueAnimator.REVERSE);
        mAnimation.setTarget(mAvatarMask);
        mAnimation.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach cancels it, isStarted is false, so reattaching starts the pulse again. An
        // animator that is still running is not restarted.
        if (mAnimation != null && !mAnimation.isStarted()) {
            mAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before super stops further update callbacks on a view that is leaving the
        // window.
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns (0.8 × input)². Input 0.5 gives 0.16, and input 1 gives 0.64, so the scale stops at
     * 1 - 0.12 × 0.64 = 0.9232 rather than 0.88.
     */
    private class EaseInInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            float scaled = 0.8f * input;
            return scaled * scaled;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baby_intro:
                if (mDayModel != null)
                    BabyGrowthActivity.start(getContext(), mDayModel.page, mDayModel.page_index);
                ApiManager.getInstance().dmpEvent(getContext(), "to_my_change");
                break;
            case R.id.back_today:
                if (timelineChangeListener != null) {
                    // Passes the current instant to the listener so that the host can move back to
                    // today.
                    timelineChangeListener.returnToday(Calendar.getInstance(Locale.CHINA));
                }
                break;
            case R.id.care_reminding:
                if (mDayModel != null)
                    BabyGrowthActivity.start(getContext(), mDayModel.page, mDayModel.page_index);
                ApiManager.getInstance().dmpEvent(getContext(), "to_care_remind");
                break;
            case R.id.play_btn:
            case R.id.video_play_layout:
                if (mHomeWeekVoiceModel != null) {
                    // If the guide voice is already playing, the player's current queue position
                    // is used instead of the week's own index.
                    int index = isGestationGuideVoicePlaying() ? MusicPlayer.getQueuePosition() : mHomeWeekVoiceModel.index;
                    GestationGuideVoiceActivity.start(getContext(), mHomeWeekVoiceModel.state, index);
                    ApiManager.getInstance().dmpEvent(getContext(), "to_pregnancy_voice");
                }
                break;
            case R.id.volume:
                if (mWeekModel != null) {
                    ApiManager.getInstance().dmpEvent(getContext(), "to_fruits_picture");
                    // The volume label and the week intro open the same week page but log
                    // different event names.
                    GestationWeekActivity.start(getContext(), getContext().getString(R.string.gestation_week_pregnancy),
                            mWeekModel.url);
                }

                break;
            case R.id.week_intro:
                if (mWeekModel != null) {
                    ApiManager.getInstance().dmpEvent(getContext(), "to_pregnancy_this_week");
                    GestationWeekActivity.start(getContext(), getContext().getString(R.string.gestation_week_pregnancy),
                            mWeekModel.url);
                }
                break;

        }
    }

    @Override
    public void setData(HomeIndexBean bean, int state) {
        // The header runs before the week banner; the two work on separate views and separate
        // fields.
        initHeaderInfo(bean.day_message);
        initWeekBanner(bean.week_message);
        // Makes any links in the growth text respond to taps.
        mBabyIntro.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
        // Every media event re-reads the playing state and updates the play button icon.
        setPlayState(isGestationGuideVoicePlaying());
    }

    private void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            // Playing shows the playing icon; any other state shows the pause icon.
            mPlayBtn.setImageResource(R.drawable.ic_home_audio_btn_playing);
        } else {
            mPlayBtn.setImageResource(R.drawable.ic_home_audio_btn_pause);
        }
    }
    @Override
    public int getState() {
        return Constants.USER_STATE_ALREADY_PREGNANCY;
    }
}
