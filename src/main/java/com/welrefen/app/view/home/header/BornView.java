/*
 * Home header for the born-baby state. It shows the avatar with a looping scale animation on its
 * mask, plus the name, growth text, care reminder, height and weight, a weekly link with optional
 * audio, and a horizontal day timeline. setData passes the day part to initHeaderInfo and the week
 * part to initWeekBanner. The timeline then scrolls so its left-most item index equals the days
 * from birth to the model's endTime, and the item after it is highlighted. Settling a scroll or
 * tapping a neighbouring day turns the new left-most index back into a date (birth calendar plus
 * that many days) and hands it to timelineChangeListener. The animator starts in initView, is
 * cancelled on detach and restarts on attach.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.HeightWeightActivity;
import com.welrefen.app.activity.tool.ParentingGuideActivity;
import com.welrefen.app.activity.user.BabyInfoActivity;
import com.welrefen.app.adapter.home.HomeTimeLineAdapter;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomeWeekModel;
import com.welrefen.app.model.home.HomeWeekVoiceModel;
import com.welrefen.app.module.home.activity.BabyGrowthActivity;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.app.view.HorizontalRecyclerView;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acting as the adapter's load-more listener lets the timeline grow by 366 days each time its end
 * is reached; every tappable header view is routed through the single onClick switch.
 */
public class BornView extends BaseHomeTopView<HomeIndexBean> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RoundedImageView mAvatar;
    private ImageView mAvatarMask;
    private RelativeLayout mContentView;
    private TextView mBabyName;
    private TextView mBabyInfo;
    private TextView mBabyIntro;
    private TextView mCareReminding;
    private TextView mWeekIntro;
    private RecyclerView mTimeLineRecyclerView;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mReturnBtn;
    private View mCareRemindingLine;
    private RelativeLayout mMediaPlayLayout;
    private ImageButton mPlayBtn;

    /**
     * Audio entry of the current week. initWeekBanner resets it to null on every call and sets it
     * only when audio_info has an id above 0, so a non-null value means the play row is visible.
     */
    private HomeWeekVoiceModel mHomeWeekVoiceModel;
    /**
     * Week model from the last setData, possibly null; the week intro tap reads its url.
     */
    private HomeWeekModel mWeekModel;
    /**
     * Last non-null day model: a null model in initHeaderInfo leaves the previous one in place.
     * The growth and care-reminder taps and clickableSpan read its page data and age.
     */
    private HomeDayModel mDayModel;


    /**
     * Its data is the list of day indices, built so that each item's value equals its position.
     */
    private HomeTimeLineAdapter mAdapter;

    //头像呼吸动画
    private ValueAnimator mAnimator;

    public BornView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // mContentView is this view and findViewById on either gives the same result.
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_state_born_item, this);
        mAvatar = (RoundedImageView) mContentView.findViewById(R.id.baby_avatar);
        mAvatarMask = (ImageView) mContentView.findViewById(R.id.baby_avatar_mask);
        mBabyName = (TextView) mContentView.findViewById(R.id.baby_name);
        mBabyInfo = (TextView) mContentView.findViewById(R.id.baby_info);
        mBabyIntro = (TextView) mContentView.findViewById(R.id.baby_intro);
        mReturnBtn = (FrameLayout) findViewById(R.id.back_today);
        mCareReminding = (TextView) findViewById(R.id.care_reminding);
        mCareRemindingLine = findViewById(R.id.line);
        mWeekIntro = (TextView) findViewById(R.id.week_intro);

        // Must come after mAvatarMask is found, because the animator's update listener scales that
        // view.
        scaleValueAnimator();

        mTimeLineRecyclerView = (HorizontalRecyclerView) findViewById(R.id.time_recycler);
        mTimeLineRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<Integer> timeList = new ArrayList<>();
        // Seeds 7301 day indices, 0 through 7300 inclusive, about twenty years;
        // onLoadMoreRequested appends more later.
        for (int i = 0; i <= 365 * 20; i++) {
            timeList.add(i);
        }
        mAdapter = new HomeTimeLineAdapter(timeList, 3);
        mTimeLineRecyclerView.setAdapter(mAdapter);
        mTimeLineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work is done only once the list is idle. The highlight moves to the item
                // ITEM_NUM / 2 past the left-most one, the listener gets birth plus the left-most
                // index in days, and the list snaps that item flush to the left edge. Example:
                // left-most index 40 with ITEM_NUM / 2 of 1 highlights item 41 and reports birth +
                // 40 days.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The listener fires only when the middle item really changed; a settle on the
                    // same day reports nothing, though the snap below still runs.
                    if (mAdapter.getHighlight() != getMiddlePosition()) {
                        mAdapter.highlightItem(getMiddlePosition());
                        if (timelineChangeListener != null) {
                            Calendar calendar = SpStateUtil.getBabyCalendar();
                            calendar.add(Calendar.DATE, getScrollPosition());
                            timelineChangeListener.onTimelineChange(calendar);
                        }
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(getScrollPosition(), 0);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mTimeLineRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int currentSelect = mAdapter.getHighlight();
                // Taps on the highlighted item, the first item or the last item do nothing. Only
                // the direct neighbours of the highlight move the timeline, one day per tap; items
                // farther away are ignored.
                if (position == currentSelect || position == 0 || position == adapter.getData().size() - 1) return;
                if (position == currentSelect - 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager();
                    // scrollToPositionWithOffset only requests a new layout, so
                    // getScrollPosition() here and below still returns the old left-most index p.
                    // The view jumps to p - 1, the highlight moves to p (one past the new left
                    // edge) and the reported date is birth + (p - 1) days.
                    layoutManager.scrollToPositionWithOffset(getScrollPosition() - 1, 0);
                    mAdapter.highlightItem(getScrollPosition());
                    if (timelineChangeListener != null) {
                        Calendar calendar = SpStateUtil.getBabyCalendar();
                        calendar.add(Calendar.DATE, getScrollPosition() - 1);
                        timelineChangeListener.onTimelineChange(calendar);
                    }
                }
                if (position == currentSelect + 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager();
                    // Mirror of the left case: jump to p + 1, highlight p + 2, report birth + (p +
                    // 1) days.
                    layoutManager.scrollToPositionWithOffset(getScrollPosition() + 1, 0);
                    mAdapter.highlightItem(getScrollPosition() + 2);
                    if (timelineChangeListener != null) {
                        Calendar calendar = SpStateUtil.getBabyCalendar();
                        calendar.add(Calendar.DATE, getScrollPosition() + 1);
                        timelineChangeListener.onTimelineChange(calendar);
                    }
                }
            }
        });

        mMediaPlayLayout = (RelativeLayout) mContentView.findViewById(R.id.video_play_layout);
        // The audio row and its play button share one branch in onClick and open the same player
        // screen.
        mMediaPlayLayout.setOnClickListener(this);
        mPlayBtn = (ImageButton) mContentView.findViewById(R.id.play_btn);
        mPlayBtn.setOnClickListener(this);
        mReturnBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mBabyInfo.setOnClickListener(this);
        mWeekIntro.setOnClickListener(this);
        mCareReminding.setOnClickListener(this);
        mBabyIntro.setOnClickListener(this);
    }

    private void initHeaderInfo(HomeDayModel model) {
        //设置头像和名字
        setUserAvatar();
        if (model != null) {
            this.mDayModel = model;
            mBabyIntro.setText(model.growth);

            // The divider and the reminder text use the same emptiness test, so they hide and show
            // together.
            mCareRemindingLine.setVisibility(TextUtils.isEmpty(model.care_remind) ? View.GONE : View.VISIBLE);

            mCareReminding.setVisibility(TextUtils.isEmpty(model.care_remind) ? View.GONE : View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils();
            // Accent-coloured prefix followed by the reminder text.
            spanUtils.append(getContext().getString(R.string.home_care_reminding))
                    .setForegroundColor(Color.rgb(80, 213, 210))
                    .append(model.care_remind);
            mCareReminding.setText(spanUtils.create());

            if (model.yearMonthDays != null) {
                // True only past exactly six years. 6 years 0 months 0 days still shows the
                // figures; 6 years 0 months 1 day shows only the fixed height string.
                if (model.yearMonthDays.year >= 6 && !(model.yearMonthDays.year == 6 && model.yearMonthDays.month == 0 && model.yearMonthDays.day == 0)) {
                    //设置宝宝身高
                    mBabyInfo.setText(R.string.pregnancy_info_height);
                } else {
                    SpanUtils spanUtils_1 = new SpanUtils();
                    // Two lines, height in cm then weight in kg, each number drawn at 1.2 times
                    // the text size.
                    spanUtils_1.append(getContext().getString(R.string.pregnancy_info_height_format))
                            .append(String.valueOf(model.height)).setFontProportion(1.2f)
                            .appendLine(getContext().getString(R.string.pregnancy_info_height_unit_cm))
                            .append(getContext().getString(R.string.pregnancy_info_weight_format_2))
                            .append(String.valueOf(model.weight)).setFontProportion(1.2f)
                            .append(getContext().getString(R.string.pregnancy_info_weight_unit_kg));

                    mBabyInfo.setText(spanUtils_1.create());
                }
            }

            String babyName = SpUtil.getInstance().getString("key_baby_name", null);
            mBabyName.setText(babyName);

            // endTime holds seconds, and the L suffix keeps the millisecond product in long
            // arithmetic. On today's date the back-to-today button slides left by its own width
            // and "1" is stored under user_click_date. On any other day it slides back to 0, is
            // made visible, and "0" is stored.
            if (model.endTime > 0) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(model.endTime * 1000L);
                if (isToady(calendar)) {
                    mReturnBtn.animate().translationX(-mReturnBtn.getWidth()).setDuration(200);
                    SpUtil.getInstance().putString("user_click_date", "1");
                } else {
                    mReturnBtn.animate().translationX(0).setDuration(200);
                    if (mReturnBtn.getVisibility() == View.INVISIBLE) {
                        mReturnBtn.setVisibility(View.VISIBLE);
                    }
                    SpUtil.getInstance().putString("user_click_date", "0");
                }
            }

            Calendar birthCalendar = SpStateUtil.getBabyCalendar();
            Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
            endCalendar.setTimeInMillis(model.endTime * 1000L);
            // position is the day count from birth to the end day, which is also the timeline
            // index placed at the left edge.
            int position = BirthUtil.getDateSpace(birthCalendar.getTime(), endCalendar.getTime());
            LinearLayoutManager layoutManager = (LinearLayoutManager) mTimeLineRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
            int realPosition = position;
            // The highlight goes to position + 1, so position is capped at size - 2 to keep it on
            // a real item. Example: with 7301 items, position 9000 is capped to 7299 and item
            // 7300, the last, is highlighted; position 100 highlights 101.
            if (realPosition >= mAdapter.getData().size() - 2) {
                realPosition = mAdapter.getData().size() - 2;
            }
            mAdapter.highlightItem(realPosition + 1);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.baby_avatar://宝宝头像
                bundle = new Bundle();
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(BabyInfoActivity.class, bundle);
                break;
            case R.id.baby_intro://宝宝成长特征
            case R.id.care_reminding://宝宝养护提醒
                // Ignored until a day model has arrived.
                if (mDayModel != null) {
                    BabyGrowthActivity.start(getContext(), mDayModel.page, mDayModel.page_index);
                }
                break;
            case R.id.baby_info://宝宝信息
                // Without a login only the login reminder dialog appears.
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    checkBabyAge();
                } else {
                    showRemindDialog(R.string.remind_dialog_login_title);
                }
                break;
            case R.id.back_today://回到今天
                if (timelineChangeListener != null) {
                    timelineChangeListener.returnToday(Calendar.getInstance(Locale.CHINA));
                }
                break;
            case R.id.video_play_layout:
            case R.id.play_btn:
                if (mHomeWeekVoiceModel != null) {
                    // Starts from the model's index. If guide audio is already playing, the player
                    // queue's current position is passed instead, so the screen opens on the track
                    // that is playing.
                    int position = mHomeWeekVoiceModel.index;
                    if (isGestationGuideVoicePlaying()) {
                        position = MusicPlayer.getQueuePosition();
                    }
                    GestationGuideVoiceActivity.start(getContext(), mHomeWeekVoiceModel.state, position);
                }
                break;
            case R.id.week_intro:
                if (mWeekModel != null) {
                    GestationWeekActivity.start(getContext(), getContext().getString(R.string.gestation_week_baby), mWeekModel.url);
                }
                break;
            default:
                break;
        }
    }

    private void checkBabyAge() {
        int age = BirthUtil.getAge(SpStateUtil.getBabyCalendar().getTime());
        // Six or older gets the age dialog; younger opens height and weight entry.
        if (age >= 6) {
            showRemindDialog(R.string.remind_dialog_age_title);
        } else {
            openActivity(HeightWeightActivity.class);
        }
    }

    /**
     * content is a string resource id; the dialog has one confirm button and no callback.
     */
    private void showRemindDialog(int content) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.remind_dialog_title)
                .content(content)
                .positiveText(R.string.ensure)
                .show();
    }

    /**
     * 设置头像
     */
    private void setUserAvatar() {
        // Source order is remote URL, then local file path, then the default drawable; the URL
        // load also uses that drawable as its error image.
        String userUrl = SpUtil.getInstance().getString("key_baby_avatar", null);
        if (userUrl != null) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(userUrl)
                    .errorHolder(R.drawable.ic_baby_avatar_home_def)
                    .imgView(mAvatar)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
        } else {
            String userFilePath = SpUtil.getInstance().getString("key_baby_avatar_file", null);
            if (userFilePath != null) {
                ImageLoaderUtil.getInstance().loadImage(getContext(), new File(userFilePath), mAvatar);
            } else {
                ImageLoaderUtil.getInstance().loadImage(getContext(), R.drawable.ic_baby_avatar_home_def, mAvatar);
            }
        }
    }

    @Override
    public void setData(HomeIndexBean dataBean, int state) {
        // Both models come from the same bean, and the header part runs before the week part.
        initHeaderInfo(dataBean.day_message);
        initWeekBanner(dataBean.week_message);
        //允许mBabyIntro中TextView中的链接响应点击事件
        mBabyIntro.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initWeekBanner(HomeWeekModel model) {
        this.mWeekModel = model;

        // The audio row is reset first and shown only for audio_info with a positive id. INVISIBLE
        // keeps the row's space in the layout, unlike the GONE used for the week intro.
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
        }
    }

    @Override
    public void refreshAvatar() {
        // Reloads avatar and name from preferences.
        setUserAvatar();
        String userName = SpUtil.getInstance().getString("key_baby_name", null);
        mBabyName.setText(userName);
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
        // The event's contents are not inspected; the icon follows whatever
        // isGestationGuideVoicePlaying reports at this moment.
        boolean isPlaying = isGestationGuideVoicePlaying();
        setPlayState(isPlaying);
    }

    private void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            mPlayBtn.setImageResource(R.drawable.ic_home_audio_btn_playing);
        } else {
            mPlayBtn.setImageResource(R.drawable.ic_home_audio_btn_pause);
        }
    }

    @Override
    public int getState() {
        return Constants.USER_STATE_BABY_BORN;
    }

    private boolean isToady(Calendar cal) {
        Calendar todayCal = Calendar.getInstance(Locale.CHINA);
        // Compares year, month and day of month only, so the time of day does not matter.
        if (todayCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                todayCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                todayCal.get(Calendar.DATE) == cal.get(Calendar.DATE)) {
            return true;
        } else {
            return false;
        }
    }

    private int getScrollPosition() {
        // Scroll offset divided by item width, rounded to the nearest item by adding 0.5 before
        // truncating. Example: offset 250 px with width 100 gives 3; 249 gives 2.
        return (int) (((double) mTimeLineRecyclerView.computeHorizontalScrollOffset() / mAdapter.getItemWidth()) + 0.5);
    }

    private int getMiddlePosition() {
        // ITEM_NUM / 2 is integer division, the slot count from the left edge to the highlighted
        // item.
        return getScrollPosition() + (mAdapter.ITEM_NUM / 2);
    }


    /**
     * Picks the ParentingGuideActivity status from the age: 0 up to exactly one year or with no
     * age, 1 from past one year up to exactly three, 2 from past three up to exactly six, and 0
     * again past six. Example: 2 years 5 months gives 1, 4 years gives 2. The link is drawn in a
     * teal colour without underline.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (mDayModel != null) {
                int status = 0;
                if (mDayModel.yearMonthDays != null) {
                    HomeDayModel.YearMonthDaysEntity yeasMonth = mDayModel.yearMonthDays;
                    if (yeasMonth.year >= 1 && !(yeasMonth.year == 1 && yeasMonth.month == 0 && yeasMonth.day == 0)) {
                        if (yeasMonth.year >= 3 && !(yeasMonth.year == 3 && yeasMonth.month == 0 && yeasMonth.day == 0)) {
                            if (yeasMonth.year < 6 || (yeasMonth.year == 6 && yeasMonth.month == 0 && yeasMonth.day == 0)) {
                                status = 2;
                            }
                        } else {
                            status = 1;
                        }
                    }
                }


                ParentingGuideActivity.start(getContext(), status);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4eb8b4"));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        List<Integer> timeList = new ArrayList<>();
        int size = mAdapter.getData().size();
        // Appends 366 indices that continue from the current size; size 7301 adds 7301 through
        // 7666. This keeps each item's value equal to its position.
        for (int i = size; i <= size + 365; i++) {
            timeList.add(i);
        }
        mAdapter.addData(timeList);
        // Tells the adapter this load finished, so it can request more when the end is reached
        // again.
        mAdapter.loadMoreComplete();
    }

    /**
     * Delivered on the main thread because it touches views. Without a URL, setUserAvatar picks
     * the local file or the default image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyAvatarEvent(BabyAvatarEvent event) {
        String url = SpUtil.getInstance().getString("key_baby_avatar", null);
        if (url == null) {
            setUserAvatar();
            return;
        }
        ImageLoader loader = new ImageLoader.Builder()
                .url(url)
                .errorHolder(R.drawable.ic_baby_avatar_home_def)
                .imgView(mAvatar)
                .build();
        ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
    }


    private class EaseInInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            // (0.8t)² = 0.64t², which reaches only 0.64 at t = 1. The mask therefore shrinks to 1
            // - 0.12 × 0.64 ≈ 0.923, not 0.88; at t = 0.5 the fraction is 0.16, a scale of about
            // 0.981.
            return (input * 0.8f) * (input * 0.8f);
        }
    }

    /**
     * 头像呼吸动画
     */
    public void scaleValueAnimator() {

        // Scale runs from full size down to 0.88, on both axes together.
        PropertyValuesHolder xScale = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.88f);
        PropertyValuesHolder yScale = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.88f);

        mAnimator = ValueAnimator.ofPropertyValuesHolder(xScale, yScale);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x, y;
                // Values are applied to the mask only; the avatar itself is never scaled.
                x = (float) animation.getAnimatedValue("scaleX");
                y = (float) animation.getAnimatedValue("scaleY");
                mAvatarMask.setScaleX(x);
                mAvatarMask.setScaleY(y);
            }
        });
        mAnimator.setInterpolator(new EaseInInterpolator());
        mAnimator.setDuration(2000);
        // Repeats forever, shrinking and growing back every 2 s each way. It keeps running until
        // the view leaves the window or releaseAnimator cancels it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setTarget(mAvatarMask);
        mAnimator.start();
    }

    /**
     * 释放动画
     */
    public void releaseAnimator() {
        //释放动画
        if (mAnimator != null) {
            // Cancelling only a started animator; onAttachedToWindow restarts it later.
            if (mAnimator.isStarted()) {
                mAnimator.cancel();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that detaching cancelled; the isStarted check avoids restarting
        // one already running.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animation before the view leaves the window.
        releaseAnimator();
        super.onDetachedFromWindow();
    }
}
