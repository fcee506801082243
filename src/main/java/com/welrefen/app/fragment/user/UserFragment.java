/*
 * Shows the user's profile screen: avatar, nickname, signature, group label, the follow, fan and
 * integral counters, and a state card that switches between ovulation, due-date and baby panels.
 * initData binds the views, registers with EventBus and calls refreshUserView, which draws
 * everything from values cached in SpUtil preferences. When the screen is visible and logged in,
 * onResume and onHiddenChanged request fresh user info and mobile-bind status, and saveUserInfo
 * writes the reply back to preferences and views, opening a dialog to overwrite local baby data
 * when it differs from the server's. Taps made while logged out open LoginActivity with a request
 * code, which onRequestEvent later uses to reach the intended screen. Login, logout, state and
 * message events redraw parts of the screen; onDestroy unregisters from EventBus and cancels
 * requests.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.user.BabyInfoActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.activity.user.FeedbackActivity;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.SettingsActivity;
import com.welrefen.app.activity.user.UserInfoActivity;
import com.welrefen.app.activity.user.UserMessageActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.constant.RequestCodes;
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
import com.welrefen.app.module.mother.course.activity.YearCardIndexActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.activity.UserCollectionActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserCourseListActivity;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.app.view.tool.util.OvulationUtil;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView signatureView;
    private TextView groupNameView;

    private LinearLayout loginLayout;

    private LinearLayout ovulationLayout;
    private LinearLayout dueDateLayout;
    private LinearLayout babyInfoLayout;
    private TextView stateNameView;
    private TextView dueDateView;
    private TextView babyInfoView;
    private View newMessageDot;

    private TextView attentionView;
    private TextView fansView;
    private View fansPointView;
    private TextView integralView;
    private View integralPointView;

    private TextView userInfoArrow;

    /**
     * Cached copy of the login_state preference, updated only inside refreshUserView. Every
     * guarded branch of onClick reads this field rather than the preference, so it stays as it was
     * until initData or a login, logout or state event runs refreshUserView again.
     */
    private boolean loggedIn = false;

    private ImageView notesMoveImage;
    /**
     * Becomes true once, on the first logged-in refresh that still finds first_into_notes set. It
     * returns to false only when the user opens the user center, and from then on refreshes keep
     * notesMoveImage hidden.
     */
    private boolean showNotesIcon = false;
    private TextView yearCardNameView;

    /**
     * 初始化视图.
     *
     * @param inflater  inflater
     * @param container container
     * @return view
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With attachToRoot false, inflate returns the layout's own root and does not add it to
        // container; container only supplies the layout parameters.
        View view = inflater.inflate(R.layout.fragment_user, container,
                false);
        return view;
    }

    /**
     * 初始化数据.
     *
     * @param view contentView
     */
    @Override
    protected void initData(View view) {
        avatarView = (ImageView) view.findViewById(R.id.personal_avatar);
        groupNameView = (TextView) view.findViewById(R.id.txt_gname);
        nicknameView = (TextView) view.findViewById(R.id.personal_nickname);
        signatureView = (TextView) view.findViewById(R.id.personal_signature);

        loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);

        ovulationLayout = (LinearLayout) view.findViewById(R.id.ovulation_layout);
        dueDateLayout = (LinearLayout) view.findViewById(R.id.due_date_layout);
        babyInfoLayout = (LinearLayout) view.findViewById(R.id.baby_info_layout);
        stateNameView = (TextView) view.findViewById(R.id.state_name);
        userInfoArrow = (TextView) view.findViewById(R.id.user_info_arrow);
        notesMoveImage = (ImageView) view.findViewById(R.id.image_move_notes);
        dueDateView = (TextView) view.findViewById(R.id.due_date);
        attentionView = (TextView) view.findViewById(R.id.txt_attention);
        fansView = (TextView) view.findViewById(R.id.txt_fans);
        fansPointView = view.findViewById(R.id.fans_point);
        integralView = (TextView) view.findViewById(R.id.txt_integral);
        integralPointView = view.findViewById(R.id.integral_point);
        babyInfoView = (TextView) view.findViewById(R.id.baby_info);
        newMessageDot = view.findViewById(R.id.personal_view_red_dot);
        // The red dot starts from the persisted user_new_message flag, so an unread marker written
        // earlier still shows on a new view. updateNewMessageState applies the same rule when an
        // EventNewMessage arrives.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            newMessageDot.setVisibility(View.VISIBLE);
        } else {
            newMessageDot.setVisibility(View.GONE);
        }
        yearCardNameView = (TextView) view.findViewById(R.id.year_card_name);

        RelativeLayout userInfoRl = (RelativeLayout) view.findViewById(R.id.user_info_layout);
        RelativeLayout ovulationRl = (RelativeLayout) view.findViewById(R.id.ovulation_content_layout);
        RelativeLayout dueDateRl = (RelativeLayout) view.findViewById(R.id.due_layout);
        RelativeLayout babyInfoRl = (RelativeLayout) view.findViewById(R.id.baby_layout);

        RelativeLayout messageRl = (RelativeLayout) view.findViewById(R.id.message_layout);
        RelativeLayout settingRl = (RelativeLayout) view.findViewById(R.id.settings_layout);
        RelativeLayout feedbackRl = (RelativeLayout) view.findViewById(R.id.feedback_layout);
        RelativeLayout prizeDrawRl = (RelativeLayout) view.findViewById(R.id.prize_draw_layout);

        RelativeLayout meLayout = (RelativeLayout) view.findViewById(R.id.me_layout);
        RelativeLayout wishLayout = (RelativeLayout) view.findViewById(R.id.wish_layout);
        RelativeLayout courseLayout = (RelativeLayout) view.findViewById(R.id.mother_course_layout);
        RelativeLayout couponLayout = (RelativeLayout) view.findViewById(R.id.my_coupon_layout);
        RelativeLayout shopLayout = (RelativeLayout) view.findViewById(R.id.shop_store_layout);
        RelativeLayout integralMallLayout = (RelativeLayout) view.findViewById(R.id.integral_mall_layout);

        RelativeLayout attentionLayout = (RelativeLayout) view.findViewById(R.id.attention_layout);
        RelativeLayout fansLayout = (RelativeLayout) view.findViewById(R.id.fans_layout);
        RelativeLayout integralLayout = (RelativeLayout) view.findViewById(R.id.integral_layout);
        RelativeLayout collectionRl = (RelativeLayout) view.findViewById(R.id.user_collection_layout);

        // The @Subscribe handlers below write to the view fields, so they depend on the
        // findViewById calls above having run first. onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        // The first render uses cached preferences only. Server data replaces it later through
        // fetchUserInfo, which runs from onResume.
        refreshUserView();

        // Every view listed shares this fragment as its click listener, and onClick tells them
        // apart by view id.
        avatarView.setOnClickListener(this);

        userInfoRl.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        ovulationRl.setOnClickListener(this);
        dueDateRl.setOnClickListener(this);
        babyInfoRl.setOnClickListener(this);
        userInfoArrow.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        prizeDrawRl.setOnClickListener(this);

        meLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        collectionRl.setOnClickListener(this);
    }

    /**
     * Switching fragments with show and hide does not call onResume, so the fetch is repeated here
     * when the tab becomes visible again. Users who are not logged in trigger no network calls.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && SpUtil.getInstance().getBoolean("login_state", false)) {
            fetchUserInfo();
            checkMobileBind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check skips the fetch when the fragment is resumed along with its activity
        // while hidden; onHiddenChanged then fetches when it is shown.
        if (!isHidden() && SpUtil.getInstance().getBoolean("login_state", false)) {
            fetchUserInfo();
            checkMobileBind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views that are about to be released. cancelTag
        // receives this fragment, the same object passed as the second argument to
        // ApiHttpUtils.post in fetchUserInfo and checkMobileBind.
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelTag(this);
    }

    /**
     * 退出登录通知.
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        // refreshUserView re-reads login_state, so after logout the loggedIn field changes too and
        // later taps take the login-prompt branches.
        refreshUserView();
    }

    /**
     * 登录通知.
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Redraws from the cached preferences only; this handler sends no request of its own.
        refreshUserView();
    }

    /**
     * 状态通知.
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        // saveBabyState posts this event after overwriting key_user_state and the related dates,
        // so the state card is redrawn with the server's values.
        refreshUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event) {
        Bundle bundle = new Bundle();
        // 登录后按请求码继续跳转
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            // onClick sends LoginActivity a request_code when the user is logged out; a LoginEvent
            // with LOGIN_SUCCESS carrying that code continues to the screen the tap aimed for.
            // Codes without a case here are ignored. The literal 4152 is the same value onClick
            // sends for the course entry, so the two must change together.
            switch (event.requestCode) {
                case RequestCodes.USER_INDEX_MESSAGE:
                    openActivity(UserMessageActivity.class);
                    break;
                case 12292:
                    openActivity(UserCenterActivity.class);
                    break;
                case RequestCodes.USER_INDEX_INFO:
                    openActivity(UserInfoActivity.class);
                    break;
                case RequestCodes.USER_INDEX_INTEGRAL:
                    openActivity(IntegralActivity.class);
                    break;
                case RequestCodes.USER_INDEX_ATTENTION:
                    // The attention tap in onClick passes 2 and the fans tap passes 1, and this
                    // switch repeats the same arguments. The two entries open the same activity
                    // and differ only in this argument.
                    UserAttentionActivity.start(getContext(), 2, null);
                    break;
                case RequestCodes.USER_INDEX_FANS:
                    UserAttentionActivity.start(getContext(), 1, null);
                    break;
                case RequestCodes.USER_INDEX_WISH_POLL:
                    openActivity(WishActivity.class);
                    break;
                case RequestCodes.USER_INDEX_COUPON:
                    UserCouponListActivity.start(getContext());
                    break;
                case 4152:
                    UserCourseListActivity.start(getContext());
                    break;
                case RequestCodes.USER_INDEX_INTEGRAL_MALL:
                    IntegralMallIndexActivity.start(getContext());
                    break;
                case RequestCodes.USER_INDEX_COLLECTION:
                    UserCollectionActivity.start(getContext());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 排卵通知.
     *
     * @param event 排卵通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        // A missing key counts as the look-around state. Only the prepare-for-pregnancy state
        // shows the ovulation panel, so in any other state the refresh changes nothing.
        int userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
        if (userState == Constants.USER_STATE_PREPARE_FOR_PREGNANCY) {
            // Locale.CHINA sets the calendar's locale rules, such as the first day of the week,
            // but not its time zone, which stays the device default.
            Calendar today = Calendar.getInstance(Locale.CHINA);
            initOvulationData(today);
        }
    }

    /**
     * Sets stateNameView to the cycle label for the given day: day types 1 to 4 map to the menses,
     * risk, safety and ovulation strings. Any other value keeps the current text. When called from
     * refreshUserState, that text is the prepare-for-pregnancy label set just before the call.
     */
    public void initOvulationData(Calendar today) {
        int dayType = OvulationUtil.ovulationDayType(today);
        OvulationUtil.getCurrentIndex(today);

        switch (dayType) {
            case 1:
                stateNameView.setText(R.string.menses);
                break;
            case 2:
                stateNameView.setText(R.string.risk);
                break;
            case 3:
                stateNameView.setText(R.string.safety);
                break;
            case 4:
                stateNameView.setText(R.string.ovulation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // Each guarded entry follows one pattern: when logged in it opens the target, otherwise it
        // opens LoginActivity with request_code so onRequestEvent can open the target after login.
        // Adding an entry takes a case here and a matching case in onRequestEvent, and the view
        // needs a listener set in initData.
        switch (v.getId()) {
            case R.id.personal_avatar:
            case R.id.user_info_layout:
            case R.id.user_info_arrow:
                if (loggedIn) {
                    // Clearing the flag before leaving means the next refreshUserView, on any
                    // return, keeps notesMoveImage hidden.
                    showNotesIcon = false;
                    openActivity(UserCenterActivity.class);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_CENTER);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.attention_layout:
                if (loggedIn) {
                    UserAttentionActivity.start(getContext(), 2, null);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_ATTENTION);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.fans_layout:
                if (loggedIn) {
                    UserAttentionActivity.start(getContext(), 1, null);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_FANS);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.integral_layout:
                if (loggedIn) {
                    openActivity(IntegralActivity.class, bundle);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_INTEGRAL);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            // The ovulation, due-date and baby panels open without a login check. Each passes
            // GUIDE_TYPE_PREVIEW under key_guide_type, in a Bundle of its own.
            case R.id.ovulation_content_layout:
                Bundle b = new Bundle();
                b.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(OvulationCalendarActivity.class, b);
                break;
            case R.id.due_layout:
                Bundle b1 = new Bundle();
                b1.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(DueDateActivity.class, b1);
                break;
            case R.id.baby_layout:
                Bundle b2 = new Bundle();
                b2.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
                openActivity(BabyInfoActivity.class, b2);
                break;
            case R.id.message_layout:
                if (loggedIn) {
                    openActivity(UserMessageActivity.class);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_MESSAGE);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.settings_layout:
                openActivity(SettingsActivity.class);
                break;
            case R.id.feedback_layout:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.shop_store_layout:
                // Reports the named event through ApiManager.dmpEvent before opening the year-card
                // screen; this entry needs no login.
                ApiManager.getInstance().dmpEvent(this, "to_my_card");
                YearCardIndexActivity.start(getContext());
                break;
            case R.id.prize_draw_layout:
                WelfareAreaIndexActivity.start(getContext());
                ApiManager.getInstance().dmpEvent(getContext(), "to_I_welfare");
                break;
            case R.id.me_layout:
                if (loggedIn) {
                    openActivity(UserInfoActivity.class);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_INFO);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.wish_layout:
                if (loggedIn) {
                    openActivity(WishActivity.class);
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_WISH_POLL);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.mother_course_layout:
                if (loggedIn) {
                    UserCourseListActivity.start(getContext());
                } else {
                    bundle.putInt("request_code", 4152);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.my_coupon_layout:
                if (loggedIn) {
                    UserCouponListActivity.start(getContext());
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_COUPON);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.integral_mall_layout:
                if (loggedIn) {
                    IntegralMallIndexActivity.start(getContext());
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_INTEGRAL_MALL);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.user_collection_layout:
                // The event is sent before the login check, so taps made while logged out report
                // it too.
                ApiManager.getInstance().dmpEvent(getContext(), "check_my_collection");
                if (loggedIn) {
                    UserCollectionActivity.start(getContext());
                } else {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_COLLECTION);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.user_member_card_layout:
                // When logged in, this entry takes no action; the logged-out path alone opens
                // LoginActivity with a request code.
                if (!loggedIn) {
                    bundle.putInt("request_code", RequestCodes.USER_INDEX_MEMBER_CARD);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否登录.
     */
    private void refreshUserView() {
        // Everything here comes from SpUtil rather than the network, so this method can run at any
        // time. It redraws the header from login_state and then, through refreshUserState, the
        // card from key_user_state.
        loggedIn = SpUtil.getInstance().getBoolean("login_state", false);
        // Hidden on every refresh; only the showNotesIcon branch below shows it again.
        notesMoveImage.setVisibility(View.GONE);
        if (loggedIn) {
            if (loginLayout.getVisibility() == View.VISIBLE) {
                loginLayout.setVisibility(View.GONE);
            }

            // The avatar is loaded with the radius argument converted from 32 dp to pixels, the
            // same value saveUserInfo uses. errorHolder supplies the default avatar drawable.
            String avatarPath = SpUtil.getInstance().getString("avatar_full_path",
                    null);
            ImageLoader imageLoader = new ImageLoader.Builder().
                    url(avatarPath).
                    errorHolder(R.drawable.user_ic_def_avatar).
                    imgView(avatarView).
                    build();
            ImageLoaderUtil.getInstance().loadRoundedImage(getActivity(), imageLoader,
                    DisplayUtil.dip2px(getContext(), 32));

            // The nickname is used when cached, otherwise full_name. If neither is cached,
            // setText(null) leaves the view empty.
            if (SpUtil.getInstance().getString("user_nickname", null) == null) {
                nicknameView.setText(SpUtil.getInstance().getString("full_name",
                        null));
            } else {
                nicknameView.setText(SpUtil.getInstance().getString("user_nickname",
                        null));
            }

            String gname = SpUtil.getInstance().getString("user_gname", null);
            boolean gnameIsShow =
                    SpUtil.getInstance().getBoolean("user_gname_is_show", false);

            // The label shows only when is_show was 1 in the last saved group. It keeps the gname
            // last stored, because saveUserInfo writes these keys only when the server sends a
            // group.
            if (gnameIsShow) {
                groupNameView.setText(getContext().getString(R.string.user_level_name_format, gname));
                groupNameView.setVisibility(View.VISIBLE);
            } else {
                groupNameView.setVisibility(View.GONE);
            }

            // The default placeholder applies only when the key is absent. A stored empty string
            // does not trigger it, so the equals check shows the placeholder for that case as
            // well.
            String signature = SpUtil.getInstance().
                    getString("signature",
                            getString(R.string.user_info_signature_null));
            if (signature.equals("")) {
                signatureView.setText(R.string.user_info_signature_null);
            } else {
                signatureView.setText(signature);
            }

            userInfoArrow.setVisibility(View.VISIBLE);
            // first_into_notes becomes false on the first logged-in refresh that sees it set, so
            // the notes hint is turned on then and stays until the user opens the user center.
            if (SpUtil.getInstance().getBoolean("first_into_notes", true)) {
                showNotesIcon = true;
                SpUtil.getInstance().putBoolean("first_into_notes", false);
            }
            if (showNotesIcon) {
                notesMoveImage.setVisibility(View.VISIBLE);
            }
        } else {
            // In the logged-out state the personal fields are cleared and the three counters go
            // back to plain labels, replacing the coloured number spans that saveUserInfo set.
            userInfoArrow.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadImage(getActivity(),
                    R.drawable.user_ic_def_avatar, avatarView);
            nicknameView.setText(null);
            signatureView.setText(null);

            loginLayout.setVisibility(View.VISIBLE);

            groupNameView.setVisibility(View.GONE);

            attentionView.setText(R.string.message_item_follow);
            fansView.setText(R.string.note_fans);
            integralView.setText(R.string.integral_format);
        }

        // The state card is redrawn in both branches, because key_user_state is stored apart from
        // the login flag.
        refreshUserState();
    }

    private void refreshUserState() {
        // A missing key counts as look-around. Values that match no case leave the three panels
        // and the labels as they were.
        int userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);

        switch (userState) {
            case Constants.USER_STATE_LOOK_AROUND:
                stateNameView.setText(R.string.state_none);
                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                stateNameView.setText(R.string.state_prepare_for_pregnancy);
                ovulationLayout.setVisibility(View.VISIBLE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.GONE);
                // This can overwrite the prepare-for-pregnancy label set two lines above with the
                // cycle label for today.
                initOvulationData(Calendar.getInstance(Locale.CHINA));
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                dueDateView.setText(R.string.state_pregnancy);

                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.VISIBLE);
                babyInfoLayout.setVisibility(View.GONE);

                // Each saved date part falls back to today's part, so with nothing saved the due
                // date is computed from today. Months are in Calendar's 0-based form, the same
                // form saveBabyState produces from Calendar.MONTH, so a stored 0 is January.
                Calendar today = Calendar.getInstance(Locale.CHINA);
                int year = SpUtil.getInstance().getInt("check_schedule_year",
                        today.get(Calendar.YEAR));
                int month = SpUtil.getInstance().getInt("check_schedule_month",
                        today.get(Calendar.MONTH));
                int day = SpUtil.getInstance().getInt("check_schedule_day",
                        today.get(Calendar.DAY_OF_MONTH));
                String dueDate = BirthUtil.getDueDate(year, month, day);
                dueDateView.setText(dueDate);
                break;
            case Constants.USER_STATE_BABY_BORN:
                // Falls back to the default baby name when key_baby_name is absent.
                babyInfoView.setText(SpUtil.getInstance().
                        getString("key_baby_name", getString(R.string.baby_name_def)));
                ovulationLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                babyInfoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息.
     */
    private void fetchUserInfo() {
        // The request body is the cached user_id wrapped in ApiUserInfo and serialized to JSON.
        ApiUserInfo info = new ApiUserInfo(SpUtil.getInstance().
                getString("user_id", null));
        ApiHttpUtils.post(ApiConstants.USER_INFO, this, GsonConvertUtil.toJson(info),
                new JsonCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        // The callback's Object is cast to ApiResponse<UserInfoModel>. A SUCCESS
                        // code saves the data and reports the LOGIN empirical event. A
                        // login-expired code toasts the server message and clears local login info
                        // through SpStateUtil. A null result or any other code does nothing.
                        ApiResponse<UserInfoModel> result = (ApiResponse<UserInfoModel>) o;
                        if (result != null) {
                            if (result.code == ApiConstants.SUCCESS) {
                                saveUserInfo(result.data);
                                ApiManager.getInstance().empiricalEvent(EmpiricalEvent.LOGIN, null, null);
                            } else if (result.code == ApiConstants.RESPONSE_LOGIN_EXPIRED) {
                                ToastUtils.showToast(result.msg);
                                SpStateUtil.clearLoginInfo();
                            }
                        }
                    }
                });
    }

    private void checkMobileBind() {
        // Sends an empty body, and only a SUCCESS reply is passed on. The check runs with
        // fetchUserInfo on every visible resume, so the bind prompt appears again each time the
        // server's reply has toastNeed set to 1.
        ApiHttpUtils.post(ApiConstants.CHECK_USER_MOBILE_BIND, this, "",
                new JsonCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        ApiResponse<UserInfoModel> result = (ApiResponse<UserInfoModel>) o;
                        if (result != null && result.code == ApiConstants.SUCCESS) {
                            handleMobileBindResult(result.data);
                        }
                    }
                });
    }

    /**
     * Builds a dialog that a touch outside cannot dismiss. Its positive button opens LoginActivity
     * with no request code, and its negative button just closes the dialog.
     */
    private void showLoginExpireDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.user_not_login_expire_hint)
                .content(R.string.user_not_login_content_hint)
                .positiveText(R.string.ensure)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        openActivity(LoginActivity.class);
                    }
                })
                .negativeText(R.string.cancel)
                .build().show();
    }

    /*
     * 登录成功后保存从服务器获取到的用户数据
     */
    private void saveUserInfo(UserInfoModel model) {
        // Only the medium photo size is read, and a null photo stores a null avatar path.
        // refreshUserView reads this path on its next run.
        String photo = model.photo == null ? null : model.photo.medium;
        SpUtil.getInstance().putString("avatar_full_path", photo);
        ImageLoader imageLoader = new ImageLoader.Builder().
                url(model.photo == null ? null : model.photo.medium).
                placeHolder(R.drawable.user_ic_def_avatar).
                imgView(avatarView).
                build();
        // placeHolder is used here where refreshUserView uses errorHolder; the radius is the same
        // 32 dp converted to pixels.
        ImageLoaderUtil.getInstance().loadRoundedImage(getActivity(), imageLoader,
                DisplayUtil.dip2px(getContext(), 32));
        SpUtil.getInstance().putString("signature", model.signature);
        SpUtil.getInstance().putString("user_mobile", model.mobile);

        // The default address is stored as consignee JSON, or null when the server sends none.
        SpUtil.getInstance().putString("user_def_address",
                model.consignee == null ? null : GsonConvertUtil.toJson(model.consignee));

        long currentTimeMillis = System.currentTimeMillis();
        // end_time is in seconds. Multiplying by the 1000L literal makes the product a long, so a
        // seconds value of 1700000000 becomes 1700000000000 ms with no int overflow. A card is
        // shown only while that moment is still ahead of now; an expired or absent card clears the
        // text and leaves any earlier key_year_card_time as it was.
        if (model.course_card != null && model.course_card.end_time * 1000L > currentTimeMillis) {
            long endTimeMillis = model.course_card.end_time * 1000L;
            SpUtil.getInstance().
                    putLong("key_year_card_time", endTimeMillis);

            yearCardNameView.setText(getString(R.string.coupon_end_time_format,
                    TimeUtils.getTime(endTimeMillis, TimeUtils.DATE_FORMAT_DATE)));
        } else {
            yearCardNameView.setText(null);
        }

        // A missing key counts as look-around. If the server has no baby record, or its status
        // equals the local state, syncBabyState compares the details further; a different status
        // opens the sync dialog at once.
        int userState = SpUtil.getInstance().
                getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
        //判断用户状态是否一致
        //不一致则弹出Dialog，要求同步状态
        if (model.baby == null || model.baby.status == userState) {
            syncBabyState(model);
        } else {
            showSyncDialog(model, true);
        }

        // Only a positive count sets the flag, and a count of zero does not clear it here. The
        // posted event reaches updateNewMessageState in this fragment, which reads the flag just
        // written.
        if (model.messageNum > 0) {
            SpUtil.getInstance().putBoolean("user_new_message", true);
            EventBus.getDefault().post(new EventNewMessage());
        }

        // Without a group in the reply, the cached gname and is_show values stay as they were.
        // is_show equal to 1 stores true, and any other value stores false.
        if (model.group != null) {
            SpUtil.getInstance().putString("user_gname", model.group.gname);
            SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == model.group.is_show);
        }

        // Each counter is rebuilt as its label followed by the number, with the theme colour set
        // after the number is appended.
        attentionView.setText(new SpanUtils()
                .append(getString(R.string.user_attention))
                .append(String.valueOf(model.follows_count))
                .setForegroundColor(Constants.COLOR_THEME)
                .create());

        fansView.setText(new SpanUtils()
                .append(getString(R.string.user_fans))
                .append(String.valueOf(model.fans_count))
                .setForegroundColor(Constants.COLOR_THEME)
                .create());

        // The fan and integral markers show only when their change flags equal 1; any other value
        // hides them.
        fansPointView.setVisibility(model.fans_change == 1 ? View.VISIBLE : View.GONE);

        integralView.setText(new SpanUtils()
                .append(getString(R.string.user_integral))
                .append(String.valueOf(model.total_integral))
                .setForegroundColor(Constants.COLOR_THEME)
                .create());

        integralPointView.setVisibility(model.integral_change == 1 ? View.VISIBLE : View.GONE);

        // The push tags from the reply go to addUmengTags, which skips a null or empty list.
        addUmengTags(model.push_tags);
    }

    private void handleMobileBindResult(UserInfoModel infoModel) {
        if (infoModel != null) {
            // Only toastNeed equal to 1 opens the prompt; a null model or any other value does
            // nothing.
            if (infoModel.toastNeed == 1) {
                showBindMobileDialog();
            }
        }
    }

    private void showBindMobileDialog() {
        // The positive button opens SecurityCenterActivity with true; the dialog defines no other
        // button.
        new MaterialDialog.Builder(getContext())
                .content(R.string.user_info_bind_mobile_content)
                .positiveText(R.string.user_info_bind_mobile_go)
                .positiveColorRes(R.color.mother_course_red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        SecurityCenterActivity.start(getContext(), true);
                    }
                })
                .show();
    }

    private void addUmengTags(List<String> tags) {
        if (tags != null && tags.size() != 0) {
            // toArray fills the pre-sized array, so three tags give a length-3 array that is
            // passed whole to UMengUtil.addTags.
            String[] tagsArray = new String[tags.size()];
            tagsArray = tags.toArray(tagsArray);
            UMengUtil.addTags(getActivity(), tagsArray);
        }
    }

    /*
     * 当用户登录成功之后检查用户状态
     */
    private void syncBabyState(UserInfoModel model) {
        // Compares the server's baby data with locally stored dates and opens the sync dialog on a
        // mismatch. Status 2 compares the date PREGNANCY_CYCLE days before the server birthday
        // with the check_schedule date. Status 3 compares sex and the birthday itself with the
        // vaccination date, and also refreshes the cached baby avatar. A null baby and other
        // statuses do nothing.
        if (model.baby != null) {
            switch (model.baby.status) {
                case 2:
                    Calendar today = Calendar.getInstance(Locale.CHINA);
                    // birthday is in seconds, so it is multiplied by 1000L. Calendar.add then
                    // moves back PREGNANCY_CYCLE days, crossing month and year boundaries as
                    // needed.
                    today.setTimeInMillis(model.baby.birthday * 1000L);
                    today.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
                    int babyYear = today.get(Calendar.YEAR);
                    int babyMonth = today.get(Calendar.MONTH);
                    int babyDay = today.get(Calendar.DAY_OF_MONTH);
                    // The defaults come from the shifted calendar itself, so when no schedule date
                    // is saved all three parts match and no dialog opens.
                    int year = SpUtil.getInstance().getInt("check_schedule_year",
                            today.get(Calendar.YEAR));
                    int month = SpUtil.getInstance().
                            getInt("check_schedule_month",
                                    today.get(Calendar.MONTH));
                    int day = SpUtil.getInstance().
                            getInt("check_schedule_day",
                                    today.get(Calendar.DAY_OF_MONTH));
                    if (year != babyYear
                            || month != babyMonth
                            || day != babyDay) {
                        showSyncDialog(model, true);
                    }
                    break;
                case 3:
                    Calendar date = Calendar.getInstance(Locale.CHINA);
                    date.setTimeInMillis(model.baby.birthday * 1000L);
                    int birthYear = date.get(Calendar.YEAR);
                    int birthMonth = date.get(Calendar.MONTH);
                    int birthDay = date.get(Calendar.DAY_OF_MONTH);

                    // These defaults are the server birthday parts, so with no vaccination date
                    // saved only a sex mismatch can open the dialog.
                    int vaccinationYear = SpUtil.getInstance().
                            getInt("vaccination_year", birthYear);
                    int vaccinationMonth = SpUtil.getInstance().
                            getInt("vaccination_month", birthMonth);
                    int vaccinationDay = SpUtil.getInstance().
                            getInt("vaccination_day", birthDay);

                    //检查性别和生日是否一致
                    if (isBabySexChanged(model.baby.sex)
                            || vaccinationYear != birthYear
                            || vaccinationMonth != birthMonth
                            || vaccinationDay != birthDay) {
                        //显示同步对话框
                        showSyncDialog(model, true);
                    }
                    // The cached avatar is updated whether or not the dialog was shown. A null
                    // photo, a null URL or an empty URL stores null, and BabyAvatarEvent is posted
                    // each time this case runs.
                    if (model.baby.photo != null) {
                        if (model.baby.photo.medium != null && !model.baby.photo.medium.equals("")) {
                            SpUtil.getInstance().
                                    putString("key_baby_avatar", model.baby.photo.medium);
                        } else {
                            SpUtil.getInstance().
                                    putString("key_baby_avatar", null);
                        }
                    } else {
                        SpUtil.getInstance().
                                putString("key_baby_avatar", null);
                    }
                    EventBus.getDefault().post(new BabyAvatarEvent());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A missing key_baby_sex counts as BABY_SEX_BOY, so a server sex equal to that constant counts
     * as unchanged.
     */
    private boolean isBabySexChanged(int sex) {
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        return sex != babySex;
    }

    /**
     * cancelable(false) with a single positive button means the dialog closes only through that
     * button. With sync true the local baby state is then overwritten by the server's; every call
     * in this class passes true.
     */
    private void showSyncDialog(final UserInfoModel model, final boolean sync) {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.user_fragment_synchronize_content)
                .positiveText(R.string.user_fragment_synchronize_positive)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        if (sync) {
                            saveBabyState(model.baby);
                        }
                    }
                })
                .build().show();
    }

    /**
     * Writes the server status into key_user_state first, then the status-specific data through
     * SpStateUtil. Status 2 stores the date PREGNANCY_CYCLE days before birthday, derived the same
     * way syncBabyState derives the date it compares. It finally posts UserStateEvent so
     * onUserStateEvent redraws the card.
     */
    private void saveBabyState(UserBabyModel model) {
        SpUtil.getInstance().putInt("key_user_state", model.status);
        switch (model.status) {
            case 2:
                Calendar today = Calendar.getInstance(Locale.CHINA);
                today.setTimeInMillis(model.birthday * 1000L);
                today.add(Calendar.DATE, -Constants.PREGNANCY_CYCLE);
                SpStateUtil.saveScheduleInfo(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                Calendar date = Calendar.getInstance(Locale.CHINA);
                date.setTimeInMillis(model.birthday * 1000L);
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int day = date.get(Calendar.DAY_OF_MONTH);

                // date_format2 receives a 1-based month, while saveBabyInfo receives the 0-based
                // one; a March birthday is passed as 2 and shown as 3.
                String babyDate = getString(R.string.date_format2,
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH) + 1,
                        date.get(Calendar.DAY_OF_MONTH));
                SpStateUtil.saveBabyInfo(year, month, day,
                        model.sex, babyDate, model.babyname);
                // Unlike syncBabyState, a null photo or URL here keeps any cached baby avatar and
                // posts no BabyAvatarEvent.
                if (model.photo != null && model.photo.medium != null) {
                    SpUtil.getInstance().
                            putString("key_baby_avatar", model.photo.medium);
                    EventBus.getDefault().post(new BabyAvatarEvent());
                }
                break;
            default:
                break;
        }
        // Posted for every status, including ones that match no case above, since key_user_state
        // was written before the switch.
        EventBus.getDefault().post(new UserStateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewMessageState(EventNewMessage event) {
        // Reads the persisted flag rather than anything in the event, so code that posts
        // EventNewMessage must write user_new_message first, as saveUserInfo does.
        if (SpUtil.getInstance().getBoolean("user_new_message", false)) {
            newMessageDot.setVisibility(View.VISIBLE);
        } else {
            newMessageDot.setVisibility(View.GONE);
        }
    }
}
