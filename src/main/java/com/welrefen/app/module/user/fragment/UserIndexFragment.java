/*
 * Renders the user's profile page and sends each tap to a feature screen, routing guests through
 * login first. On creation it draws the header from values cached in SpUtil preferences. On each
 * resume or unhide while logged in, it asks the presenter for fresh user info, and setUserInfo
 * writes that info back into the same cache before updating badges and counts. When the server's
 * baby status, dates or sex differ from the local copies, a dialog lets the user adopt the server
 * values, which saveBabyState stores and announces with a UserStateEvent so the page redraws.
 * EventBus handlers for login, logout, state and ovulation changes all lead back into
 * refreshUserView or the state line.
 */
package com.welrefen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.user.BabyInfoActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.activity.user.FeedbackActivity;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.SettingsActivity;
import com.welrefen.app.activity.user.UserInfoActivity;
import com.welrefen.app.activity.user.UserMessageActivity;
import com.welrefen.app.activity.user.UserStateActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.EventNewMessage;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.model.event.OvulationRefreshEvent;
import com.welrefen.app.model.event.QuitLoginEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.app.module.shop.activity.ShopMemberCardBindActivity;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.activity.UserCollectionActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.module.user.activity.UserMemberCardActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.module.user.contract.UserIndexContract;
import com.welrefen.app.module.user.presenter.UserIndexPresenter;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.app.view.PercentageCropImageView;
import com.welrefen.app.view.tool.util.OvulationUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of UserIndexContract; the injected presenter drives it through setUserInfo, showError,
 * showMobileBind and grantedLocationPermission. The "key_user_state" preference, read and written
 * by several methods, selects both the state line and the screen its tile opens. Values 1, 2 and 3
 * have dedicated branches, 0 shows the "none" name in updateStateInfo, and any other value falls
 * through without changes.
 */
public class UserIndexFragment extends BaseMvpFragment<UserIndexPresenter> implements UserIndexContract.View {
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.guide_image)
    ImageView mGuideImage;
    @BindView(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;

    @BindView(R.id.header_bg)
    PercentageCropImageView mHeaderBg;
    @BindView(R.id.message_layout)
    TextView mMessageLayout;
    @BindView(R.id.settings_layout)
    LinearLayout mSettingsLayout;

    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.nickname)
    TextView mNickname;

    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.message_count)
    TextView mMessageCount;

    @BindView(R.id.state_info)
    TextView mStateInfo;
    @BindView(R.id.state_info_title)
    TextView mStateInfoTitle;
    @BindView(R.id.state_name)
    TextView mStateName;
    @BindView(R.id.state_info_layout)
    LinearLayout mStateInfoLayout;
    @BindView(R.id.state_name_layout)
    LinearLayout mStateNameLayout;

    @BindView(R.id.user_level)
    TextView mUserLevel;
    @BindView(R.id.user_level_layout)
    LinearLayout mUserLevelLayout;
    @BindView(R.id.user_level_count)
    TextView mUserLevelCount;
    @BindView(R.id.user_integral)
    TextView mUserIntegral;
    @BindView(R.id.user_integral_layout)
    LinearLayout mUserIntegralLayout;
    @BindView(R.id.user_integral_count)
    TextView mUserIntegralCount;

    @BindView(R.id.user_note_layout)
    LinearLayout mUserNoteLayout;
    @BindView(R.id.user_note_count)
    TextView mUserNoteCount;
    @BindView(R.id.user_attention_layout)
    LinearLayout mUserAttentionLayout;
    @BindView(R.id.user_attention_count)
    TextView mUserAttentionCount;
    @BindView(R.id.user_fans_layout)
    LinearLayout mUserFansLayout;
    @BindView(R.id.user_fans_count)
    TextView mUserFansCount;

    @BindView(R.id.user_adviser_layout)
    LinearLayout mUserAdviserLayout;
    @BindView(R.id.shop_store_layout)
    LinearLayout mShopStoreLayout;
    @BindView(R.id.user_member_card_layout)
    LinearLayout mUserMemberCardLayout;
    @BindView(R.id.user_coupon_layout)
    RelativeLayout mUserCouponLayout;
    @BindView(R.id.coupon_count)
    TextView mCouponCount;
    @BindView(R.id.card_expiry_time)
    TextView mCardExpiryTime;
    @BindView(R.id.integral_mall_layout)
    LinearLayout mIntegralMallLayout;
    @BindView(R.id.welfare_area_layout)
    LinearLayout mWelfareAreaLayout;
    @BindView(R.id.wish_pool_layout)
    LinearLayout mWishPoolLayout;

    @BindView(R.id.user_collect_layout)
    LinearLayout mUserCollectLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout mFeedbackLayout;

    /**
     * Progress through the three-image first-run guide: 0 before initGuide shows it, then 1 to 3
     * for the image currently on screen. A tap while at 3 dismisses the guide.
     */
    private int guideStep = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_index;
    }

    @Override
    protected void initData() {
        // Registered before the view is drawn and unregistered in onDestroy, so the @Subscribe
        // handlers below receive events from initData until destruction.
        EventBus.getDefault().register(this);
        initHeaderBg();
        // Draws only from cached preferences; fresh server data arrives later, when onResume or
        // onHiddenChanged asks the presenter and it calls setUserInfo.
        refreshUserView();
        initClickListeners();
    }

    private void initClickListeners() {
        // Every tile handler uses throttleFirst, so only the first tap in each one-second window
        // passes; two taps 300 ms apart open one screen, not two. Guests go to LoginActivity with
        // a request code that onRequestEvent later maps back to the screen they tapped.
        addSubscribe(RxView.clicks(mMessageLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserMessageActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_MESSAGE);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mStateNameLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserStateActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_STATE);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mStateInfoLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            openStateActivity();
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_STATE_INFO);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mUserLevelLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserLevelActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_LEVEL);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserIntegralLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            IntegralActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_INTEGRAL);
                        }
                    }
                }));

        // The avatar starts login without one of this page's USER_INDEX_* request codes, unlike
        // the tiles whose targets onRequestEvent reopens.
        addSubscribe(RxView.clicks(mUserAvatar)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCenterActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                }));
        // The notes tile opens the same user center as the avatar, but its USER_INDEX_CENTER code
        // lets onRequestEvent open UserCenterActivity after login.
        addSubscribe(RxView.clicks(mUserNoteLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCenterActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_CENTER);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mUserAttentionLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserAttentionActivity.start(mContext, UserAttentionFragment.TYPE_ATTENTION, null);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_ATTENTION);
                        }
                    }
                }));
        addSubscribe(RxView.clicks(mUserFansLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserAttentionActivity.start(mContext, UserAttentionFragment.TYPE_FANS, null);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_FANS);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserMemberCardLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            openMemberCard();
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_MEMBER_CARD);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserAdviserLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            openShopAdviser();
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_ADVISER);
                        }
                    }
                }));

        // Asks the presenter for location permission with type 2; the answer comes back through
        // grantedLocationPermission, which opens the store index.
        addSubscribe(RxView.clicks(mShopStoreLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserCouponLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCouponListActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_COUPON);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mIntegralMallLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            IntegralMallIndexActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_INTEGRAL_MALL);
                        }
                    }
                }));

        // Welfare area, feedback and settings are the three tiles that open without a login check.
        addSubscribe(RxView.clicks(mWelfareAreaLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        WelfareAreaIndexActivity.start(mContext);
                    }
                }));

        addSubscribe(RxView.clicks(mWishPoolLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            WishActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_WISH_POLL);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserCollectLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserCollectionActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_COLLECTION);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mUserInfoLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isLogin()) {
                            UserInfoActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext, RequestCodes.USER_INDEX_INFO);
                        }
                    }
                }));

        addSubscribe(RxView.clicks(mFeedbackLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        FeedbackActivity.start(mContext);
                    }
                }));
        addSubscribe(RxView.clicks(mSettingsLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        SettingsActivity.start(mContext, false);
                    }
                }));
    }

    /**
     * Opens the editor for the stored user state: 1 the ovulation calendar, 2 the due date screen,
     * 3 the baby info screen. Each gets the same "key_guide_type" extra. State 0 or any other
     * value opens nothing.
     */
    private void openStateActivity() {
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", 4099);
        switch (state) {
            case 1:
                openActivity(OvulationCalendarActivity.class, bundle);
                break;
            case 2:
                openActivity(DueDateActivity.class, bundle);
                break;
            case 3:
                openActivity(BabyInfoActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void initHeaderBg() {
        mHeaderBg.setCropYCenterOffsetPct(0F);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setUserInfo(UserInfoModel userInfo) {
        ApiManager.getInstance().empiricalEvent("6", null, null);
        // 头像
        SpUtil.getInstance().putString("avatar_full_path",
                userInfo.photo == null ? null : userInfo.photo.medium);
        // The medium avatar URL was just cached under "avatar_full_path" for refreshUserView. A
        // null photo gives a null URL, and both the placeholder and the error drawable are the
        // default avatar.
        ImageLoader loader = new ImageLoader.Builder()
                .url(userInfo.photo == null ? null : userInfo.photo.medium)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .imgView(mUserAvatar).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        // 保存个性签名
        SpUtil.getInstance().putString("signature", userInfo.signature);
        // 保存手机号
        SpUtil.getInstance().putString("user_mobile", userInfo.mobile);
        // 保存默认地址
        SpUtil.getInstance().putString("user_def_address",
                userInfo.consignee == null ? null : GsonConvertUtil.toJson(userInfo.consignee));
        // 年卡过期时间
        if (userInfo.course_card != null) {
            // end_time counts seconds; the long literal keeps the product in long arithmetic and
            // yields milliseconds, e.g. 86,400 becomes 86,400,000.
            long expiryTimeMillis = userInfo.course_card.end_time * 1000L;
            // Only a future expiry is cached and shown, as the remaining day count from
            // BirthUtil.getTimeDistance; an expired card or a null course_card hides the label.
            if (expiryTimeMillis > System.currentTimeMillis()) {
                SpUtil.getInstance().putLong("key_year_card_time", expiryTimeMillis);

                int day = BirthUtil.getTimeDistance(System.currentTimeMillis(), expiryTimeMillis);
                mCardExpiryTime.setText(getString(R.string.user_index_coupon_end_time_format, day));
                mCardExpiryTime.setVisibility(View.VISIBLE);
            } else {
                mCardExpiryTime.setVisibility(View.GONE);
            }
        } else {
            mCardExpiryTime.setVisibility(View.GONE);
        }
        // Compared with the server's baby status to decide between an immediate sync prompt and
        // the detailed check in syncBabyState.
        int localState = SpUtil.getInstance().getInt("key_user_state", 0);

        // A status mismatch shows the sync dialog at once, e.g. local 1 against server 2. Only
        // when the statuses agree, or the server sends no baby, does syncBabyState run, and it
        // returns at once for a null baby.
        if (userInfo.baby != null && userInfo.baby.status != localState) {
            showSyncDialog(userInfo);
        } else {
            syncBabyState(userInfo);
        }
        // 新消息
        if (userInfo.messageNum > 0) {
            // A positive count sets the new-message flag and posts EventNewMessage before showing
            // the badge. Zero or a negative count only hides the badge and leaves the flag as it
            // was.
            SpUtil.getInstance().putBoolean("user_new_message", true);
            EventBus.getDefault().post(new EventNewMessage());
            mMessageCount.setText(String.valueOf(userInfo.messageNum));
            mMessageCount.setVisibility(View.VISIBLE);
        } else {
            mMessageCount.setVisibility(View.GONE);
        }
        // 等级
        if (userInfo.group != null) {
            // The level name and its visibility flag are cached for the grade label that
            // refreshUserView shows only when is_show equals 1. A null group leaves all level
            // views as they were.
            SpUtil.getInstance().putString("user_gname", userInfo.group.gname);
            SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == userInfo.group.is_show);
            mUserLevel.setText(String.valueOf(userInfo.group.empirical));
            try {
                // The next level is the numeric gname plus one: gname "3" gives 4, formatted
                // together with empirical_next. A non-numeric gname throws NumberFormatException
                // and the progress line is cleared instead.
                int nextLevel = Integer.parseInt(userInfo.group.gname) + 1;
                mUserLevelCount.setText(getString(R.string.user_index_user_level_format,
                        userInfo.group.empirical_next, nextLevel));
            } catch (NumberFormatException e) {
                mUserLevelCount.setText(null);
                e.printStackTrace();
            }
        }
        // 总积分
        mUserIntegral.setText(String.valueOf(userInfo.total_integral));
        // 当日积分
        mUserIntegralCount.setText(getString(R.string.user_index_user_integral_format, userInfo.today_integral));
        // 笔记条数
        mUserNoteCount.setText(String.valueOf(userInfo.notes_count));
        // 关注条数
        mUserAttentionCount.setText(String.valueOf(userInfo.follows_count));
        // 粉丝条数
        mUserFansCount.setText(String.valueOf(userInfo.fans_count));
        // 优惠券
        if (userInfo.coupon_noread > 0) {
            // The unread-coupon badge shows only for counts above zero.
            mCouponCount.setText(String.valueOf(userInfo.coupon_noread));
            mCouponCount.setVisibility(View.VISIBLE);
        } else {
            mCouponCount.setVisibility(View.GONE);
        }
        // 推送标签
        updatePushTags(userInfo.push_tags);
        // Receives the whole model after every view update above has run.
        SpStateUtil.saveUserStoreInfo(userInfo);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(int code, String msg) {
        // Only these two error codes are handled: the message is toasted and the stored login is
        // cleared. Every other code is dropped here without any feedback.
        if (code == -1006 ||
                code == -2000) {
            ToastUtils.showToast(msg);
            SpStateUtil.clearLoginInfo();
        }
    }

    /**
     * Rebuilds the header from preferences alone, so it can run right after login, logout or state
     * events without a network call. Logged in, it shows the cached avatar, nickname, an optional
     * grade label and the signature, makes the state, level, integral and message rows visible,
     * and starts the guide. Logged out, it shows the default avatar and placeholders and hides the
     * badges and state rows.
     */
    private void refreshUserView() {
        if (isLogin()) {
            String localAvatarPath = SpUtil.getInstance().getString("avatar_full_path", null);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(localAvatarPath)
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .imgView(mUserAvatar).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);

            String nickName = SpUtil.getInstance().getString("user_nickname", null);
            mNickname.setText(nickName);

            String gradeName = SpUtil.getInstance().getString("user_gname", null);
            boolean isShowGradeName = SpUtil.getInstance().getBoolean("user_gname_is_show", false);

            if (isShowGradeName) {
                mGradeName.setText(getContext().getString(R.string.user_level_name_format, gradeName));
                mGradeName.setVisibility(View.VISIBLE);
            } else {
                mGradeName.setVisibility(View.GONE);
            }

            String signature = SpUtil.getInstance().getString("signature", null);
            // A null or empty cached signature shows the default prompt string.
            mSignature.setText(TextUtils.isEmpty(signature) ?
                    getString(R.string.user_info_signature_null) : signature);

            // These rows are made visible before updateStateInfo runs, and it hides the state info
            // row again when the state is 0.
            mStateInfoLayout.setVisibility(View.VISIBLE);
            mStateNameLayout.setVisibility(View.VISIBLE);
            mUserLevelCount.setVisibility(View.VISIBLE);
            mUserIntegralCount.setVisibility(View.VISIBLE);
            mMessageLayout.setVisibility(View.VISIBLE);
            initGuide();
        } else {
            mUserAvatar.setImageResource(R.drawable.user_ic_def_avatar);
            mNickname.setText(R.string.user_index_nickname_not_login);
            mSignature.setText(R.string.user_index_not_login_placeholder);
            mGradeName.setVisibility(View.GONE);

            mStateInfoLayout.setVisibility(View.GONE);
            mStateNameLayout.setVisibility(View.GONE);

            mUserLevel.setText(R.string.user_index_not_login_placeholder);
            mUserLevelCount.setVisibility(View.GONE);

            mUserIntegral.setText(R.string.user_index_not_login_placeholder);
            mUserIntegralCount.setVisibility(View.GONE);

            mUserNoteCount.setText(R.string.user_index_not_login_placeholder);
            mUserAttentionCount.setText(R.string.user_index_not_login_placeholder);
            mUserFansCount.setText(R.string.user_index_not_login_placeholder);

            mMessageCount.setVisibility(View.GONE);
            mCouponCount.setVisibility(View.GONE);
            mMessageLayout.setVisibility(View.GONE);
            mCardExpiryTime.setVisibility(View.GONE);
        }
        // Runs in both branches. For states 1 to 3 it only sets texts and never changes
        // visibility, so rows hidden in the logged-out branch stay hidden.
        updateStateInfo();
    }

    /**
     * Shows the first guide image unless "show_user_index_guide" is already set; taps, throttled
     * to one per 500 ms, advance the images. The tap at step 2 scrolls to the bottom before
     * showing image three. The tap at step 3 scrolls back up, hides the overlay and sets the flag,
     * so later refreshes skip the guide.
     */
    private void initGuide() {
        // Reset on every call, so a refresh before the guide is finished starts again from the
        // first image.
        guideStep = 0;
        if (!SpUtil.getInstance().getBoolean("show_user_index_guide", false)) {
            mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_one);
            guideStep++;
            mGuideImage.setVisibility(View.VISIBLE);
            // The subscription is added only when the guide is shown; if the flag is already set,
            // no click handling is attached to the image.
            addSubscribe(RxView.clicks(mGuideImage)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            switch (guideStep) {
                                case 1:
                                    mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_two);
                                    guideStep++;
                                    break;
                                case 2:
                                    // The scroll comes before the image change so the third image
                                    // is shown with the page at its bottom.
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    mGuideImage.setBackgroundResource(R.drawable.img_user_index_guide_three);
                                    guideStep++;
                                    break;
                                case 3:
                                    // The image is cleared to a transparent color and the view
                                    // hidden before the flag is stored.
                                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                                    mGuideImage.setImageResource(R.color.transparent);
                                    mGuideImage.setVisibility(View.GONE);
                                    SpUtil.getInstance().putBoolean("show_user_index_guide", true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }));
        }
    }

    /**
     * Maps the stored state to a name and a detail line. 0 hides the detail row. 1 shows today's
     * ovulation day type. 2 shows BirthUtil's due date for the stored check-schedule date. 3 shows
     * a date built from the stored vaccination date. Any other value leaves both views untouched.
     */
    private void updateStateInfo() {
        int states = SpUtil.getInstance().getInt("key_user_state",
                0);
        switch (states) {
            case 0:
                mStateName.setText(R.string.state_none);
                mStateInfoLayout.setVisibility(View.GONE);
                break;
            case 1:
                mStateName.setText(R.string.state_prepare_for_pregnancy);
                mStateInfoTitle.setText(R.string.user_index_state_menses);
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                initOvulationData(calendar);
                break;
            case 2:
                mStateName.setText(R.string.state_pregnancy);
                mStateInfoTitle.setText(R.string.drawer_item_due_date);
                Calendar def = Calendar.getInstance(Locale.CHINA);
                // Each missing part falls back to today's field. The month is zero-based, as
                // Calendar.MONTH is, matching the value saveBabyState passes to
                // SpStateUtil.saveScheduleInfo.
                int year = SpUtil.getInstance().getInt("check_schedule_year", def.get(Calendar.YEAR));
                int month = SpUtil.getInstance().getInt("check_schedule_month", def.get(Calendar.MONTH));
                int day = SpUtil.getInstance().getInt("check_schedule_day", def.get(Calendar.DAY_OF_MONTH));
                mStateInfo.setText(BirthUtil.getDueDate(year, month, day));
                break;
            case 3:
                mStateName.setText(R.string.state_mom);
                mStateInfoTitle.setText(R.string.baby_info_birth);
                String babyName = SpUtil.getInstance()
                        .getString("key_baby_name", getString(R.string.baby_name_def));
                mStateInfo.setText(babyName);
                Calendar def2 = Calendar.getInstance(Locale.CHINA);
                // Missing parts default to today's year, zero-based month and day before being
                // formatted by BirthUtil.getDate with a final argument of 0.
                int year2 = SpUtil.getInstance().getInt("vaccination_year", def2.get(Calendar.YEAR));
                int month2 = SpUtil.getInstance().getInt("vaccination_month", def2.get(Calendar.MONTH));
                int day2 = SpUtil.getInstance().getInt("vaccination_day", def2.get(Calendar.DAY_OF_MONTH));
                mStateInfo.setText(BirthUtil.getDate(year2, month2, day2, 0));
                break;
        }
    }

    /**
     * Classifies the given day with OvulationUtil.ovulationDayType: results 1 to 4 select the
     * menses, risk, safety and ovulation strings. Any other result keeps the text already shown.
     */
    public void initOvulationData(Calendar calendar) {
        int ovulation = OvulationUtil.ovulationDayType(calendar);

        switch (ovulation) {
            case 1:
                mStateInfo.setText(R.string.menses);
                break;
            case 2:
                mStateInfo.setText(R.string.risk);
                break;
            case 3:
                mStateInfo.setText(R.string.safety);
                break;
            case 4:
                mStateInfo.setText(R.string.ovulation);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown or hidden among its siblings; it reloads only on
        // becoming visible while logged in, and only if the presenter is present.
        if (!hidden && isLogin()) {
            if (null != mPresenter) {
                mPresenter.loadUserInfo();
                mPresenter.checkMobileBind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another activity. The isHidden check skips a resumed but hidden
        // fragment, which onHiddenChanged reloads once it is shown.
        if (!isHidden() && isLogin()) {
            if (null != mPresenter) {
                mPresenter.loadUserInfo();
                mPresenter.checkMobileBind();
            }
        }
    }

    @Override
    public void showMobileBind() {
        // Offers to bind a phone number. Only a positive button is set, and it opens the security
        // center with true.
        new MaterialDialog.Builder(mContext)
                .content(R.string.user_info_bind_mobile_content)
                .positiveText(R.string.user_info_bind_mobile_go)
                .positiveColorRes(R.color.mother_course_red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SecurityCenterActivity.start(mContext, true);
                    }
                })
                .show();
    }

    /**
     * 更新推送标签
     *
     * @param pushTags 推送标签
     */
    private void updatePushTags(List<String> pushTags) {
        // A null or empty list leaves the existing push tags untouched. A non-empty list calls the
        // clear helper and then the add helper, in that order.
        if (null != pushTags && pushTags.size() != 0) {
            UMengUtil.clearTags(mContext);
            String[] tags = pushTags.toArray(new String[pushTags.size()]);
            UMengUtil.addTags(mContext, tags);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; EventBus keeps references to registered
        // subscribers until they are unregistered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Login, logout and state changes only redraw the header from preferences; none of these
     * handlers asks the presenter for a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        refreshUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        refreshUserView();
    }

    /**
     * After a login started from this page succeeds, the event's request code selects the screen
     * the user originally tapped. Each case must match a code passed to LoginActivity in
     * initClickListeners. Other event codes and unknown request codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        Bundle loginCallBlockBundle = new Bundle();
        switch (event.getCode()) {
            case EventCode.LOGIN_SUCCESS:
                // USER_INDEX_STATE_INFO, USER_INDEX_ADVISER and USER_INDEX_MEMBER_CARD go through
                // the same helpers as their tiles, so the state, binding and card checks apply
                // again.
                switch (event.requestCode) {
                    case RequestCodes.USER_INDEX_CENTER:
                        UserCenterActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_MESSAGE:
                        UserMessageActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_STATE:
                        UserStateActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_STATE_INFO:
                        openStateActivity();
                        break;
                    case RequestCodes.USER_INDEX_LEVEL:
                        UserLevelActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_INTEGRAL:
                        IntegralActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_ATTENTION:
                        UserAttentionActivity.start(mContext, UserAttentionFragment.TYPE_ATTENTION, null);
                        break;
                    case RequestCodes.USER_INDEX_FANS:
                        UserAttentionActivity.start(mContext, UserAttentionFragment.TYPE_FANS, null);
                        break;
                    case RequestCodes.USER_INDEX_WISH_POLL:
                        WishActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_COUPON:
                        UserCouponListActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_ADVISER:
                        openShopAdviser();
                        break;
                    case RequestCodes.USER_INDEX_INTEGRAL_MALL:
                        IntegralMallIndexActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_COLLECTION:
                        UserCollectionActivity.start(mContext);
                        break;
                    case RequestCodes.USER_INDEX_MEMBER_CARD:
                        openMemberCard();
                        break;
                    case RequestCodes.USER_INDEX_INFO:
                        UserInfoActivity.start(mContext);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        int state = SpUtil.getInstance().getInt("key_user_state", 0);

        if (state == 1) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            initOvulationData(calendar);
        }
    }

    /**
     * Checks details once the server and local statuses agree. Status 2 derives a day 279 days
     * before the server's birthday field and compares its year, zero-based month and day with the
     * stored check schedule. Status 3 compares the birthday and sex with the stored vaccination
     * date and baby sex, and also refreshes the cached baby avatar. Any mismatch shows the sync
     * dialog, and other statuses do nothing.
     */
    private void syncBabyState(UserInfoModel userInfo) {
        if (userInfo.baby == null) {
            return;
        }
        switch (userInfo.baby.status) {
            case 2:
                // 孕期
                Calendar dueDate = Calendar.getInstance(Locale.CHINA);
                dueDate.setTimeInMillis(userInfo.baby.birthday * 1000L);
                // The field is in seconds, so it is scaled to milliseconds first; then 279 days
                // are subtracted, with Calendar rolling month and year as needed.
                dueDate.add(Calendar.DAY_OF_MONTH, -279);
                int year = dueDate.get(Calendar.YEAR);
                int month = dueDate.get(Calendar.MONTH);
                int day = dueDate.get(Calendar.DAY_OF_MONTH);

                // Each default is the derived value itself, so a missing key counts as a match. A
                // present key that differs, e.g. a stored day 5 against a derived day 6, sets
                // isDiff and shows the dialog.
                int localYear = SpUtil.getInstance().getInt("check_schedule_year", dueDate.get(Calendar.YEAR));
                int localMonth = SpUtil.getInstance().getInt("check_schedule_month", dueDate.get(Calendar.MONTH));
                int localDay = SpUtil.getInstance().getInt("check_schedule_day", dueDate.get(Calendar.DAY_OF_MONTH));

                boolean isDiff = false;
                if (localYear != year) {
                    isDiff = true;
                }
                if (localMonth != month) {
                    isDiff = true;
                }
                if (localDay != day) {
                    isDiff = true;
                }

                if (isDiff) {
                    showSyncDialog(userInfo);
                }
                break;
            case 3:
                // 宝宝状态
                Calendar birthDay = Calendar.getInstance(Locale.CHINA);
                birthDay.setTimeInMillis(userInfo.baby.birthday * 1000L);
                int year1 = birthDay.get(Calendar.YEAR);
                int month1 = birthDay.get(Calendar.MONTH);
                int day1 = birthDay.get(Calendar.DAY_OF_MONTH);

                int localYear1 = SpUtil.getInstance().getInt("vaccination_year", year1);
                int localMonth1 = SpUtil.getInstance().getInt("vaccination_month", month1);
                int localDay1 = SpUtil.getInstance().getInt("vaccination_day", day1);

                // sexChanged treats a missing local sex as 1, so with nothing stored any server
                // sex other than 1 shows the dialog.
                if (sexChanged(userInfo.baby.sex) || localYear1 != year1 || localMonth1 != month1 || localDay1 != day1) {
                    showSyncDialog(userInfo);
                }

                // The avatar cache is rewritten and BabyAvatarEvent posted whether or not the
                // dialog above appears. A null photo or a null or empty medium URL stores null.
                if (userInfo.baby.photo != null) {
                    if (userInfo.baby.photo.medium != null && !userInfo.baby.photo.medium.equals("")) {
                        SpUtil.getInstance().putString("key_baby_avatar", userInfo.baby.photo.medium);
                    } else {
                        SpUtil.getInstance().putString("key_baby_avatar", null);
                    }
                } else {
                    SpUtil.getInstance().putString("key_baby_avatar", null);
                }
                EventBus.getDefault().post(new BabyAvatarEvent());
                break;
            default:
                break;
        }
    }

    /**
     * 性别是否改变
     */
    private boolean sexChanged(int sex) {
        int localSex = SpUtil.getInstance().getInt("key_baby_sex", 1);
        return sex != localSex;
    }

    /**
     * cancelable(false) keeps back presses and outside taps from dismissing the dialog, and only a
     * positive button is set. Accepting writes the server's baby data through saveBabyState.
     */
    private void showSyncDialog(final UserInfoModel userInfo) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.user_fragment_synchronize_content)
                .positiveText(R.string.user_fragment_synchronize_positive)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveBabyState(userInfo.baby);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Writes the status first, then the data for that status, and always ends by posting
     * UserStateEvent. This fragment answers that event with refreshUserView, so the header redraws
     * from the new values.
     */
    private void saveBabyState(UserBabyModel baby) {
        // Saved for every status, including ones with no case below, so the state line follows the
        // server even when no dates are stored.
        SpUtil.getInstance().putInt("key_user_state", baby.status);
        switch (baby.status) {
            case 2:
                // 孕期
                Calendar dueDate = Calendar.getInstance(Locale.CHINA);
                dueDate.setTimeInMillis(baby.birthday * 1000L);
                dueDate.add(Calendar.DAY_OF_MONTH, -279);
                SpStateUtil.saveScheduleInfo(dueDate.get(Calendar.YEAR),
                        dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                // 宝宝状态
                Calendar birthDay = Calendar.getInstance(Locale.CHINA);
                birthDay.setTimeInMillis(baby.birthday * 1000L);
                int year = birthDay.get(Calendar.YEAR);
                int month = birthDay.get(Calendar.MONTH);
                int day = birthDay.get(Calendar.DAY_OF_MONTH);
                // The date parts are passed with a zero-based month, while the display string adds
                // one: Calendar.MONTH 0 becomes 1 in date_format2.
                SpStateUtil.saveBabyInfo(birthDay.get(Calendar.YEAR), birthDay.get(Calendar.MONTH),
                        birthDay.get(Calendar.DAY_OF_MONTH), baby.sex, getString(R.string.date_format2, year, month + 1, day),
                        baby.babyname);
                // A null photo or a null medium URL leaves the cached baby avatar unchanged and
                // posts no avatar event.
                if (baby.photo != null && baby.photo.medium != null) {
                    SpUtil.getInstance().putString("key_baby_avatar", baby.photo.medium);
                    EventBus.getDefault().post(new BabyAvatarEvent());
                }
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new UserStateEvent());
    }

    @Override
    public void grantedLocationPermission(boolean isLocationPermGranted, int typeToUse) {
        ShopStoreIndexActivity.start(mContext, isLocationPermGranted);
    }

    /**
     * Opens the adviser screen only when "user_bind_store" holds JSON with a non-empty storeId and
     * salesId. An empty preference, a missing id or a JsonParseException all take the
     * location-permission route, which leads to the store index.
     */
    private void openShopAdviser() {
        String jsonData = SpUtil.getInstance().getString("user_bind_store", null);
        if (TextUtils.isEmpty(jsonData)) {
            mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
        } else {
            try {
                ShopStoreAdviserItemBean itemBean = GsonConvertUtil.fromJson(jsonData, ShopStoreAdviserItemBean.class);
                // Both ids are required; a stored store without a salesId still counts as unbound.
                if (TextUtils.isEmpty(itemBean.storeId) || TextUtils.isEmpty(itemBean.salesId)) {
                    mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
                } else {
                    UserShopAdviserActivity.start(mContext);
                }
            } catch (JsonParseException e) {
                mPresenter.checkLocationPermission(new RxPermissions(mActivity), 2);
                e.printStackTrace();
            }
        }
    }

    /**
     * When the cached "user_bind_card" flag is true, the member card screen opens. Otherwise the
     * bind screen opens with a URL formatted from the user_member_card_url string and the stored
     * "user_token".
     */
    private void openMemberCard() {
        if (SpUtil.getInstance().getBoolean("user_bind_card", false)) {
            UserMemberCardActivity.start(mContext);
        } else {
            String token = SpUtil.getInstance().getString("user_token", "");
            String url = getString(R.string.user_member_card_url, token);
            ShopMemberCardBindActivity.start(mContext, url);
        }
    }
}
