/*
 * Runs a login screen whose form panel has two states. In the bottom state a scrolling image wall
 * fills the screen and read-only shadow rows stand in for the inputs. In the top state the real
 * inputs are shown. Touches over the wrapper drag the panel, which moves the background image in
 * step and fades the splash overlay; on release settlePanel snaps to one state through
 * switchLayout. Password, SMS code and social authorization each hand a request to the presenter,
 * whose callbacks (setUserInfo, sendCodeSuccess, updateSuccess) sync user state between
 * preferences and server, open the next screens and post login events.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.StateSelectionActivity;
import com.welrefen.app.activity.discovery.DiscoveryDetailActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.user.FindPasswordActivity;
import com.welrefen.app.activity.user.RegisterActivity;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.UserMessageActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.adapter.user.LoginImageAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiBabyInfo;
import com.welrefen.app.api.model.ApiLogin;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.LoginType;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.model.user.UserBabyModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.home.activity.CalendarEventAddActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopCouponDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.user.contract.LoginContract;
import com.welrefen.app.module.user.popup.LoginSocialPopupWindow;
import com.welrefen.app.module.user.presenter.LoginPresenter;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.AutoPollRecyclerView;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements PopupWindow.OnDismissListener, LoginContract.View, LoginSocialPopupWindow.OnSocialClickListener {

    /**
     * Intent extra key read in initData; its value is echoed in the LoginEvent posted after a
     * successful login, so the caller can tell which request led to it.
     */
    public static final String KEY_REQUEST_CODE = "request_code";

    /**
     * No request code is put in the intent, so initData falls back to 0 for the code sent with
     * LoginEvent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转登录页面
     *
     * @param context
     * @param requestCode 请求码，登录成功后随登录事件发出
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    // 来源push跳入
    private boolean fromPush = false;
    /**
     * Raw JSON of the push payload, read only when the fromPush extra is present and null
     * otherwise; handleUserInfo parses it to pick a target screen and also forwards it unparsed in
     * that screen's bundle.
     */
    private String pushMessage;

    /**
     * loginType starts at LOGIN_TYPE_CODE in initData, and the type button flips between these two
     * values.
     */
    public static final int LOGIN_TYPE_CODE = 1; // 登录类型：短信验证码
    public static final int LOGIN_TYPE_PASSWORD = 2; // 登录类型：密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Created on the first showSocialPopup and reused afterward; this activity is both its click
     * listener and its dismiss listener.
     */
    private LoginSocialPopupWindow socialPopup;
    /**
     * Token from the last sendCodeSuccess; null until a code is sent in this instance. It goes
     * with the typed code to code login and to RegisterActivity when a phone must still be bound.
     */
    private String smsToken;

    private AutoPollRecyclerView imageRecycler;
    private TextView loginTypeBtn;
    /**
     * Either LOGIN_TYPE_CODE or LOGIN_TYPE_PASSWORD; decides which input row switchLayout toggles
     * and which login method the login button calls.
     */
    private int loginType;
    private CleanableEditText accountInput;
    private CleanableEditText passwordInput;
    private TextView passwordText;
    private CleanableEditText codeInput;
    /**
     * Request code from the launching intent, 0 when absent; passed back in LoginEvent.
     */
    private int requestCode;

    private LinearLayout accountLayout;
    private LinearLayout codeLayout;
    /**
     * The shadow layouts stand in for the real input rows in the bottom state, where the real ones
     * are INVISIBLE; switchLayout and the type button swap the visibility of each pair.
     */
    private LinearLayout accountShadowLayout;
    private LinearLayout codeShadowLayout;
    private TextView codeButton;
    /**
     * Second code button kept in step with codeButton: the countdown disables, relabels and
     * re-enables both together.
     */
    private TextView codeButtonTemp;

    private Button loginButton;
    private TextView closeButton;

    private View bgImage;
    private ObservableScrollView scrollView;
    private TouchInterceptionFrameLayout scrollWrapper;
    private ConstraintLayout infoLayout;
    /**
     * STATE_TOP puts the panel at translationY 0 with the inputs editable; STATE_BOTTOM moves it
     * down by the background image height.
     */
    private static final int STATE_TOP = 0;
    private static final int STATE_BOTTOM = 1;
    /**
     * Set by switchLayout and by the login button, then read by the button, back-key and animation
     * listeners to choose what they do.
     */
    private int layoutState;

    /**
     * Pixel sizes read from resources in initData: intersectionHeight bounds how far the panel may
     * go up, headerBarHeight is subtracted from the content height for the lowest offset, and
     * slidingSlop is the drag distance settlePanel treats as a deliberate swipe.
     */
    private int intersectionHeight;
    private int headerBarHeight;
    private int slidingSlop;

    /**
     * Drag bookkeeping written at touch down and on each move and read on release; dragging
     * becomes true only on a move, so a touch without movement never settles the panel.
     */
    private boolean dragging;
    private float scrollYAtDown;
    private float touchStartTranslationY;
    private float dragOffset;

    /**
     * Overlay whose alpha follows the panel: 1 in the top state, 0 in the bottom state, and linear
     * with the offset while dragging.
     */
    View splashBg;

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        imageRecycler = (AutoPollRecyclerView) findViewById(R.id.recyclerView);
        accountInput = (CleanableEditText) findViewById(R.id.login_account);
        passwordInput = (CleanableEditText) findViewById(R.id.login_password);
        passwordText = (TextView) findViewById(R.id.login_password_text);
        bgImage = findViewById(R.id.image);
        splashBg = findViewById(R.id.splash_bg);
        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        scrollWrapper = (TouchInterceptionFrameLayout) findViewById(R.id.scroll_wrapper);
        infoLayout = (ConstraintLayout) findViewById(R.id.info_layout);
        loginTypeBtn = (TextView) findViewById(R.id.login_type_btn);

        accountLayout = (LinearLayout) findViewById(R.id.login_account_layout);
        accountShadowLayout = (LinearLayout) findViewById(R.id.login_account_shadow_layout);
        codeLayout = (LinearLayout) findViewById(R.id.login_code_layout);
        codeShadowLayout = (LinearLayout) findViewById(R.id.login_code_shadow_layout);
        codeButton = (TextView) findViewById(R.id.code_btn);
        codeButtonTemp = (TextView) findViewById(R.id.code_btn_temp);
        codeInput = (CleanableEditText) findViewById(R.id.login_code);
        loginButton = (Button) findViewById(R.id.login_btn);
        closeButton = (TextView) findViewById(R.id.close_btn);
    }

    /**
     * Reads the push and request extras, sets the starting login type and panel state, and defers
     * the first placement of the panel until the wrapper has been laid out.
     */
    @Override
    protected void initData() {
        if (getIntent().hasExtra("fromPush")) {
            fromPush = getIntent().getBooleanExtra("fromPush", false);
            pushMessage = getIntent().getStringExtra("pushMessage");
        }

        requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
        loginType = LOGIN_TYPE_CODE;
        initImageBanner();

        Resources resources = getResources();
        intersectionHeight = resources.getDimensionPixelSize(R.dimen.intersection_height);
        headerBarHeight = resources.getDimensionPixelSize(R.dimen.header_bar_height);
        slidingSlop = resources.getDimensionPixelSize(R.dimen.sliding_slop);
        // The screen opens in the bottom state, applied without animation by the layout listener
        // below.
        layoutState = STATE_BOTTOM;

        // Deferred because switchLayout and applyTranslationY use the measured heights of bgImage
        // and the content view, which read 0 before the first layout and would place the bottom
        // state at offset 0.
        ScrollUtils.addOnGlobalLayoutListener(scrollWrapper, new Runnable() {
            @Override
            public void run() {
                switchLayout(layoutState, false);
            }
        });

        // Restarts the button countdown if a code was sent less than 60 seconds ago, even by an
        // earlier instance of this screen, since the send time lives in preferences.
        resumeCodeCountdown();
    }

    @Override
    protected void initListeners() {
        // A tap on the background image goes to expandPanel, which acts only at one exact panel
        // offset.
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPanel();
            }
        });

        // Lets the wrapper hand touch events to interceptionListener, which drags the panel
        // instead of letting the content scroll.
        scrollWrapper.setScrollInterceptionListener(interceptionListener);

        // Each button click stream passes one click and drops further ones for 500 ms, so a double
        // tap fires once; the subscriptions are handed to addSubscribe.
        addSubscribe(
                RxView.clicks(loginTypeBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The event name is picked from the type before the flip below, so
                                // it names the type being switched to.
                                ApiManager.getInstance().dmpEvent(mContext, loginType == LOGIN_TYPE_CODE ? "to_login_password" : "to_login_Sms");
                                loginType = loginType == LOGIN_TYPE_PASSWORD ? LOGIN_TYPE_CODE : LOGIN_TYPE_PASSWORD;
                                // The label names the other type, the one a next click switches
                                // to; for example, in password mode it shows the SMS label.
                                loginTypeBtn.setText(loginType == LOGIN_TYPE_PASSWORD ? R.string.login_type_sms : R.string.login_type_password);

                                // In the top state the real rows are swapped and both fields
                                // cleared, so text typed for one type is not sent by the other; in
                                // the bottom state only the shadow rows are swapped. The account
                                // row is left as is in both.
                                if (layoutState == STATE_TOP) {
                                    codeLayout.setVisibility(loginType == LOGIN_TYPE_CODE ? View.VISIBLE : View.INVISIBLE);
                                    passwordInput.setVisibility(loginType == LOGIN_TYPE_CODE ? View.INVISIBLE : View.VISIBLE);
                                    passwordInput.setText(null);
                                    codeInput.setText(null);
                                } else {
                                    codeShadowLayout.setVisibility(loginType == LOGIN_TYPE_CODE ? View.VISIBLE : View.INVISIBLE);
                                    passwordText.setVisibility(loginType == LOGIN_TYPE_CODE ? View.INVISIBLE : View.VISIBLE);
                                }
                            }
                        }));

        addSubscribe(
                RxView.clicks(loginButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // From the bottom state the first click only raises the panel; a
                                // login request is made only by a click in the top state.
                                if (layoutState == STATE_BOTTOM) {
                                    layoutState = STATE_TOP;
                                    switchLayout(layoutState, true);
                                } else {
                                    ApiManager.getInstance().dmpEvent(mContext, "to_login_login");
                                    if (loginType == LOGIN_TYPE_PASSWORD) {
                                        loginByPassword();
                                    } else {
                                        loginByCode();
                                    }

                                    // Runs after either login method, including when validation
                                    // failed and only a hint toast was shown.
                                    InputMethodUtil.hiddenInputMethod(LoginActivity.this);
                                }
                            }
                        }));

        addSubscribe(
                RxView.clicks(codeButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Same two phone checks as the login methods; sendCodeSuccess is
                                // the callback that stores the returned token and starts the
                                // countdown.
                                String username = accountInput.getText().toString().trim();
                                if (TextUtils.isEmpty(username)) {
                                    showToast(R.string.login_username_error_hint);
                                } else if (!RegularUtil.isMobileNO(username)) {
                                    showToast(R.string.login_mobile_error_hint);
                                } else {
                                    ApiRegister param = new ApiRegister(username);
                                    mPresenter.getMobileCode(param);
                                }
                            }
                        }));

        addSubscribe(
                RxView.clicks(closeButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                InputMethodUtil.hiddenInputMethod(mContext);
                                ApiManager.getInstance().dmpEvent(mContext, "to_login_shut");
                                finish();
                            }
                        }));
    }

    /**
     * Checks run in order: empty account, phone format, empty password, and only the first failing
     * hint is shown. Input is trimmed, so a field of spaces counts as empty.
     */
    private void loginByPassword() {
        String username = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.login_username_error_hint);
        } else if (!RegularUtil.isMobileNO(username)) {
            showToast(R.string.login_mobile_error_hint);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_error_hint);
        } else {
            ApiLogin loginAPI = new ApiLogin(username, password);
            mPresenter.login(loginAPI);
        }
    }

    /**
     * Same checks as loginByPassword with the code field in place of the password; smsToken is
     * sent as it stands and is null if no code was sent by this instance.
     */
    private void loginByCode() {
        String username = accountInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.login_username_error_hint);
        } else if (!RegularUtil.isMobileNO(username)) {
            showToast(R.string.login_mobile_error_hint);
        } else if (TextUtils.isEmpty(code)) {
            showToast(R.string.login_code_error_hint);
        } else {
            ApiLogin loginAPI = new ApiLogin(username, code, smsToken);
            mPresenter.codeLogin(loginAPI);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Presenter callback after any of the three login paths; null data does nothing. The user is
     * saved first. When isPhoneNeed is 1, login stops for phone binding: a social-auth login opens
     * SecurityCenterActivity with the user data, any other login opens RegisterActivity prefilled
     * with the typed phone, the code and smsToken. Otherwise handleUserInfo finishes the login.
     */
    @Override
    public void setUserInfo(UserInfoModel data, @LoginType int loginType) {
        if (data != null) {
            SpStateUtil.saveUserInfo(data);

            if (data.isPhoneNeed == 1) {
                if (loginType == LoginType.AUTH) {
                    SecurityCenterActivity.start(mContext, true, true, data);
                } else {
                    String phone = accountInput.getText().toString().trim();
                    String code = codeInput.getText().toString().trim();
                    RegisterActivity.start(mContext, true, phone, code, smsToken);
                }
            } else {
                handleUserInfo(data);
            }
        }
    }

    /**
     * The tag is ignored; each error is shown as a toast of msg.
     */
    @Override
    public void showError(int tag, String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Only closes the screen; saving, navigation and the login events are handled in setUserInfo
     * and handleUserInfo.
     */
    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * The View parameter gives it the form of a click handler; it logs an event and opens the
     * password recovery screen.
     */
    public void forgetPassword(View view) {
        ApiManager.getInstance().dmpEvent(mContext, "to_login_recover password");

        openActivity(FindPasswordActivity.class);
    }

    /**
     * Same pattern as forgetPassword: log an event, then open registration.
     */
    public void register(View view) {
        ApiManager.getInstance().dmpEvent(mContext, "to_registered_phone");

        openActivity(RegisterActivity.class);
    }

    /**
     * Logs an event and opens the social platform picker.
     */
    public void socialLogin(View view) {
        ApiManager.getInstance().dmpEvent(mContext, "to_login_third");
        showSocialPopup();
    }

    /**
     * Syncs the user's state between server and preferences. Status 0 from the server means no
     * state there: with no local state either, the state picker opens; otherwise the local state
     * and its saved date are uploaded. A nonzero server status instead overwrites the local state
     * and dates. Null data does nothing.
     */
    private void handleBabyInfo(UserBabyModel data) {
        if (null == data) {
            return;
        }

        // Locally chosen state, 0 when none was ever saved.
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        if (data.status == 0) {
            if (userState == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("state_close", true);
                openActivity(StateSelectionActivity.class, bundle);
            } else {
                // 服务端无状态时，将本地保存的状态上传
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // Each case reads the saved year, month and day, falling back to today for any
                // missing part; months are 0-based like Calendar.MONTH. A local state other than
                // 1, 2 or 3 uploads nothing.
                switch (userState) {
                    case 1:
                        updatePeriodInfo(
                                SpUtil.getInstance().getInt("ovulation_year", calendar.get(Calendar.YEAR)),
                                SpUtil.getInstance().getInt("ovulation_month ", calendar.get(Calendar.MONTH)),
                                SpUtil.getInstance().getInt("ovulation_day", calendar.get(Calendar.DAY_OF_MONTH))
                        );
                        break;
                    case 2:
                        updatePregnancyInfo(
                                SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR)),
                                SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH)),
                                SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH))
                        );
                        break;
                    case 3:
                        updateBabyInfo(
                                SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR)),
                                SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH)),
                                SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH))
                        );
                        break;
                }
            }
        } else {
            // The server state wins here: it is marked chosen and stored locally before the
            // per-state dates are derived.
            SpUtil.getInstance().putBoolean("is_user_choice_state", true);
            SpUtil.getInstance().putInt("key_user_state", data.status);
            switch (data.status) {
                case 2:
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    // birthday is in seconds; multiplying by 1000L gives milliseconds in long
                    // arithmetic.
                    calendar.setTimeInMillis(data.birthday * 1000L);
                    // The stored schedule date is 279 days before birthday. updatePregnancyInfo
                    // adds the same 279 days, so a saved date that is uploaded again gives back
                    // the same value.
                    calendar.add(Calendar.DAY_OF_MONTH, -279);

                    SpStateUtil.saveScheduleInfo(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    break;
                case 3:
                    // For status 3 the birthday itself is saved as the baby's date, together with
                    // sex, a display string with the month moved to 1-based, and the name.
                    calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.setTimeInMillis(data.birthday * 1000L);
                    SpStateUtil.saveBabyInfo(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            data.sex,
                            getString(R.string.date_format2,
                                    calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH) + 1,
                                    calendar.get(Calendar.DAY_OF_MONTH)),
                            data.babyname
                    );
                    // The avatar is stored and announced only when a medium photo URL exists;
                    // otherwise the saved avatar is left unchanged.
                    if (null != data.photo && null != data.photo.medium) {
                        SpUtil.getInstance().putString("key_baby_avatar", data.photo.medium);
                        EventBus.getDefault().post(new BabyAvatarEvent());
                    }
                    break;
            }
            // Posted for each nonzero status, including values with no case above.
            EventBus.getDefault().post(new UserStateEvent());
        }
    }

    /**
     * Completes a login that needs no phone binding. Analytics and the logged-in flag are recorded
     * first. If the server or the device has a state, states are synced, the main screen is opened
     * if absent, any push target opens on top, and the login events are posted; otherwise only the
     * state picker opens and no login event is posted.
     */
    private void handleUserInfo(UserInfoModel data) {
        if (null == data) {
            return;
        }

        //友盟登录自定义事件
        MobclickAgent.onEvent(this, "login_event");
        // 登录事件统计
        ApiManager.getInstance().empiricalEvent("6", null, null);
        // 登录状态表示为已登录
        SpUtil.getInstance().putBoolean("login_state", true);

        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        // Continues when the server's baby status is nonzero or a local state was already chosen.
        if ((null != data.baby && data.baby.status != 0) || userState != 0) {
            handleBabyInfo(data.baby);

            // Keeps a second main screen from being stacked when one is already open.
            if (!AppManager.getInstance().hasOpenActivity(MainActivity.class)) {
                openActivity(MainActivity.class);
            }
            // The target is chosen by url_type and receives the raw message with the fromPush
            // flag; types 16 and 17 open without that bundle, and unlisted types open nothing.
            if (fromPush) {
                PushMessageModel pushMessageModel = GsonConvertUtil.fromJson(pushMessage, PushMessageModel.class);
                Bundle bundle = new Bundle();
                bundle.putString("pushMessage", pushMessage);
                bundle.putBoolean("fromPush", true);
                switch (pushMessageModel.url_type) {
                    case 0:
                        openActivity(UserMessageActivity.class, bundle);
                        break;
                    case 1:
                        openActivity(ToolInformationDetailActivity.class, bundle);
                        break;
                    case 2:
                        openActivity(EncyclopediasDetailsActivity.class, bundle);
                        break;
                    case 3:
                        openActivity(DiscoveryDetailActivity.class, bundle);
                        break;
                    case 4:
                        openActivity(NoteDetailActivity.class, bundle);
                        break;
                    case 5:
                        openActivity(VideoWebActivity.class, bundle);
                        break;
                    case 6:
                        openActivity(CommonWebActivity.class, bundle);
                        break;
                    case 7:
                        openActivity(WorkStudioDetailActivity.class, bundle);
                        break;
                    case 15:
                        openActivity(ToolKnowledgeDetailActivity.class, bundle);
                        break;
                    case 16:
                        openActivity(ShopAdviserChatActivity.class);
                        break;
                    case 17:
                        openActivity(ShopCouponDetailActivity.class);
                        break;
                    case 20:
                        openActivity(CalendarEventAddActivity.class, bundle);
                        break;
                }
            }
            // Two events go out on EventBus, one of them carrying requestCode, and one on RxBus,
            // so listeners on either bus learn of the login.
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new LoginEvent(EventCode.LOGIN_SUCCESS, requestCode));
            RxBus.getDefault().post(new BaseEvent(EventCode.LOGIN_SUCCESS, null));
        } else {
            // Without any state on either side, login ends in the state picker, opened with its
            // close flag set.
            Bundle bundle = new Bundle();
            bundle.putBoolean("state_close", true);
            openActivity(StateSelectionActivity.class, bundle);
        }
    }

    /**
     * Forwards results to UMShareAPI so an authorization started in onSocialItemClick can report
     * back to authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    /**
     * Only the register item is handled here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsume;
        int id = item.getItemId();
        if (id == R.id.action_register) {
            openActivity(RegisterActivity.class);
            isConsume = true;
        } else {
            isConsume = super.onOptionsItemSelected(item);
        }
        return isConsume;
    }

    /**
     * Fills a two-column vertical staggered grid with twelve fixed drawables and starts its
     * auto-scrolling; onDestroy stops it.
     */
    private void initImageBanner() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(layoutManager);

        ArrayList<Integer> imageList = new ArrayList<>();
        imageList.add(R.drawable.ic_login_1);
        imageList.add(R.drawable.ic_login_2);
        imageList.add(R.drawable.ic_login_3);
        imageList.add(R.drawable.ic_login_4);
        imageList.add(R.drawable.ic_login_5);
        imageList.add(R.drawable.ic_login_6);
        imageList.add(R.drawable.ic_login_7);
        imageList.add(R.drawable.ic_login_8);
        imageList.add(R.drawable.ic_login_9);
        imageList.add(R.drawable.ic_login_10);
        imageList.add(R.drawable.ic_login_11);
        imageList.add(R.drawable.ic_login_12);
        LoginImageAdapter adapter = new LoginImageAdapter(mContext, imageList);
        imageRecycler.setAdapter(adapter);
        imageRecycler.start();
    }

    /**
     * Stops the auto-scroll started in initImageBanner before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (null != imageRecycler) {
            imageRecycler.stop();
        }
        super.onDestroy();
    }

    /**
     * 切换顶部或底部布局
     *
     * @param currentState 当前布局状态
     * @param animate      是否有动画
     */
    private void switchLayout(int currentState, boolean animate) {
        // The top state puts the panel at 0; the bottom state moves it down by the image height so
        // the image shows. Only the row for the current loginType is toggled; the type button
        // keeps the other row hidden.
        float translationY = 0;
        // Set before the animation so its start and end listeners, which read layoutState, see the
        // new state.
        layoutState = currentState;
        switch (currentState) {
            case STATE_TOP:
                splashBg.setAlpha(1f);
                accountLayout.setVisibility(View.VISIBLE);
                accountShadowLayout.setVisibility(View.INVISIBLE);
                if (loginType == LOGIN_TYPE_PASSWORD) {
                    passwordInput.setVisibility(View.VISIBLE);
                    passwordText.setVisibility(View.INVISIBLE);
                } else {
                    codeLayout.setVisibility(View.VISIBLE);
                    codeShadowLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case STATE_BOTTOM:
                translationY = getImageHeight();
                splashBg.setAlpha(0f);
                accountLayout.setVisibility(View.INVISIBLE);
                accountShadowLayout.setVisibility(View.VISIBLE);
                if (loginType == LOGIN_TYPE_PASSWORD) {
                    passwordInput.setVisibility(View.INVISIBLE);
                    passwordText.setVisibility(View.VISIBLE);
                } else {
                    codeLayout.setVisibility(View.INVISIBLE);
                    codeShadowLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Without animation the offset is applied at once, as the first layout needs.
        if (animate) {
            animateTranslationY(translationY);
        } else {
            applyTranslationY(translationY);
        }
    }

    /**
     * 点击图片时，若Panel位于底部位置则切换至底部布局
     */
    private void expandPanel() {
        // Acts only when the panel offset equals exactly the content height minus the header bar;
        // the bottom state then moves it to the image height. At any other offset, including the
        // bottom state itself, the tap does nothing.
        float translationY = getBottomTranslationY();
        float currentTranslationY = ViewHelper.getTranslationY(scrollWrapper);
        if (currentTranslationY == translationY) {
            switchLayout(STATE_BOTTOM, true);
        }
    }

    /**
     * 拖动结束后根据滑动距离更新Layout
     */
    private void settlePanel() {
        // Branches worked through: a downward drag past slidingSlop, or an upward drag within it,
        // always ends in the bottom state. In the other two cases the panel goes to the bottom
        // state when its offset exceeds the image height and to the top state otherwise. Example:
        // slop 20, image 400, offset 100 after a 30 px upward drag gives the top state. A
        // dragOffset of 0 changes nothing.
        if (0 < dragOffset) {
            if (slidingSlop < dragOffset) {
                // 向下滑动并且滑动距离超出滑动限制值，切换至底部
                if (getImageHeight() < ViewHelper.getTranslationY(scrollWrapper)) {
                    switchLayout(STATE_BOTTOM, true);
                } else {
                    switchLayout(STATE_BOTTOM, true);
                }
            } else {
                // 向下滑动但是不足限制值
                if (getImageHeight() < ViewHelper.getTranslationY(scrollWrapper)) {
                    switchLayout(STATE_BOTTOM, true);
                } else {
                    switchLayout(STATE_TOP, true);
                }
            }
        } else if (dragOffset < 0) {
            if (dragOffset < -slidingSlop) {
                // 向上滑动并且滑动距离超出滑动限制值
                if (getImageHeight() < ViewHelper.getTranslationY(scrollWrapper)) {
                    switchLayout(STATE_BOTTOM, true);
                } else {
                    switchLayout(STATE_TOP, true);
                }
            } else {
                // 向上滑动但是不足限制值，还原至底部
                if (getImageHeight() < ViewHelper.getTranslationY(scrollWrapper)) {
                    switchLayout(STATE_BOTTOM, true);
                } else {
                    switchLayout(STATE_BOTTOM, true);
                }
            }
        }
    }

    /**
     * Wrapper callbacks: down records start values, each move places the panel from those values
     * and the finger travel, and up or cancel settles it.
     */
    private TouchInterceptionFrameLayout.TouchInterceptionListener interceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent motionEvent, boolean moving, float diffX, float diffY) {
            // Negative intersectionHeight, the upper limit compared with the wrapper's Y below.
            int imageViewHeight = -intersectionHeight;
            Rect touchArea = new Rect();
            infoLayout.getHitRect(touchArea);
            // Touches inside infoLayout are never intercepted, so its own views receive them.
            boolean isTouchInside = touchArea.contains((int) motionEvent.getX(), (int) motionEvent.getY());
            // Outside infoLayout, intercepts when the wrapper's Y is below that limit, or on a
            // move that would scroll the content past its top; for example scroll 0 and diffY 10
            // gives -10 < 0.
            return !isTouchInside && (imageViewHeight < (int) ViewHelper.getY(scrollWrapper)
                    || (moving && scrollView.getCurrentScrollY() - diffY < 0));
        }

        @Override
        public void onDownMotionEvent(MotionEvent motionEvent) {
            // Start values for the move math: the content scroll and the panel offset at touch
            // down.
            scrollYAtDown = scrollView.getCurrentScrollY();
            touchStartTranslationY = ViewHelper.getTranslationY(scrollWrapper);
        }

        @Override
        public void onMoveMotionEvent(MotionEvent motionEvent, float diffX, float diffY) {
            dragging = true;
            // Offset = current offset − scroll at down + diffY; for example 300 − 0 + 12 = 312
            // before clamping.
            float translationY = ViewHelper.getTranslationY(scrollWrapper) - scrollYAtDown + diffY;
            // The first clamp keeps the offset between -intersectionHeight and the content height
            // minus the header bar, the second between 0 and 240dp, so the result lies between 0
            // and the smaller upper limit.
            if (translationY < -intersectionHeight) {
                translationY = -intersectionHeight;
            } else if (getScreenHeight() - headerBarHeight < translationY) {
                translationY = getScreenHeight() - headerBarHeight;
            }
            if (translationY < 0) {
                translationY = 0;
            } else if (DisplayUtil.px2dip(LoginActivity.this, translationY) > 240) {
                translationY = DisplayUtil.dip2px(LoginActivity.this, 240f);
            }
            // dp holds the offset in dp. The splash fades linearly with it: 0dp gives alpha 1, 120dp
            // gives 0.5, and 240dp or more gives 0.
            int dp = DisplayUtil.px2dip(LoginActivity.this, translationY);
            if (dp >= 240) {
                splashBg.setAlpha(0);
            } else {
                splashBg.setAlpha((240 - dp) / 240f);
            }
            applyTranslationY(translationY);
            // Net movement since touch down, positive downward; settlePanel reads it on release.
            dragOffset = ViewHelper.getTranslationY(scrollWrapper) - touchStartTranslationY;
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent motionEvent) {
            // A touch with no move leaves the panel where it is; dragging is cleared so the next
            // touch starts fresh.
            if (dragging) {
                settlePanel();
                dragging = false;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first lowers a raised panel; only from the bottom state does it leave the screen.
        if (layoutState == STATE_TOP) {
            switchLayout(STATE_BOTTOM, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Click-handler signature; raises the panel only from the bottom state and otherwise does
     * nothing.
     */
    public void changeTop(View view) {
        if (layoutState == STATE_BOTTOM) {
            switchLayout(STATE_TOP, true);
        }
    }

    /**
     * 开始偏移动画
     *
     * @param translationY
     */
    private void animateTranslationY(final float translationY) {
        // Runs a 200 ms animation from the current offset to the target, passing each frame to
        // applyTranslationY so the image follows. When the panel is already at the target nothing
        // starts, so the listeners, and their keyboard changes, do not run.
        if (ViewHelper.getTranslationY(scrollWrapper) != translationY) {
            ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(scrollWrapper), translationY).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float translationY = (float) animation.getAnimatedValue();
                    applyTranslationY(translationY);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Hides the keyboard as soon as a lowering starts.
                    if (layoutState == STATE_BOTTOM) {
                        InputMethodUtil.hiddenInputMethod(LoginActivity.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After raising, makes the account field focusable, focuses it and opens the
                    // keyboard for it.
                    if (layoutState == STATE_TOP) {
                        accountInput.setFocusable(true);
                        accountInput.setFocusableInTouchMode(true);
                        accountInput.requestFocus();
                        InputMethodUtil.showInputMethod(LoginActivity.this, accountInput);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * 设置Panel的偏移量，并同步偏移背景图片
     *
     * @param translationY
     */
    private void applyTranslationY(float translationY) {
        ViewHelper.setTranslationY(scrollWrapper, translationY);
        // A negative offset raises the panel, so its height grows by that amount to keep reaching
        // the content bottom; for example -50 on a 1920 px content gives 1970. Positive offsets
        // leave the height as it is.
        if (translationY < 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollWrapper.getLayoutParams();
            lp.height = (int) -translationY + getScreenHeight();
            scrollWrapper.requestLayout();
        }
        float imageTranslationY = translationY;
        float maxHeight = getScreenHeight() - headerBarHeight;
        // The image offset is 0 while the panel is at or above the image height and reaches
        // maxHeight with the panel; between them it moves faster than the panel. Example:
        // maxHeight 1800, image 600, panel 1200 gives ratio 1800/1200×600 = 900 and image offset
        // 900.
        float ratio = maxHeight / (maxHeight - getImageHeight()) * (maxHeight - imageTranslationY);
        imageTranslationY = Math.max(0, maxHeight - ratio);
        ViewHelper.setTranslationY(bgImage, imageTranslationY);
    }

    /**
     * Lowest panel offset; expandPanel compares the current offset against it.
     */
    private float getBottomTranslationY() {
        return getScreenHeight() - headerBarHeight;
    }

    /**
     * Measured height of the image view, 0 until it has been laid out.
     */
    private float getImageHeight() {
        return bgImage.getHeight();
    }

    /**
     * 获取内容区域高度
     *
     * @return height of the content view
     */
    protected int getScreenHeight() {
        // Measured height of the content view, so 0 before the first layout.
        return findViewById(android.R.id.content).getHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes any loading dialog still open when the screen returns to the front.
        dismissLoadingProgressDialog();
    }

    /**
     * Uploads a locally saved baby state: the saved date at midnight becomes a seconds timestamp,
     * name and sex come from preferences (defaults: the default-name string and 1), and the state
     * sent is 3.
     */
    private void updateBabyInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        long birthday = calendar.getTimeInMillis() / 1000;

        String babyName = SpUtil.getInstance().getString("key_baby_name", getString(R.string.baby_name_def));
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", 1);
        ApiBabyInfo babyInfo = new ApiBabyInfo(
                babyName,
                babySex,
                birthday,
                3
        );
        ApiUserInfo apiUserInfo = new ApiUserInfo(babyInfo);
        mPresenter.updateBabyInfo(apiUserInfo);
    }

    private void updatePregnancyInfo(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 279);
        // The expected date goes to the server as a decimal string of seconds.
        long expectedDate = calendar.getTimeInMillis() / 1000;

        ApiStateInfo apiStateInfo = new ApiStateInfo(
                String.valueOf(expectedDate)
        );
        mPresenter.updatePregnancyInfo(apiStateInfo);
    }

    /**
     * Uploads a locally saved period state; length and cycle default to 6 and 28 when never saved,
     * and all three values are sent as strings.
     */
    private void updatePeriodInfo(int year, int month, int day) {
        //状态更新接口
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        long startDate = calendar.getTimeInMillis() / 1000;

        int periodDuration = SpUtil.getInstance().getInt("ovulation_length", 6);
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        ApiStateInfo apiStateInfo = new ApiStateInfo(
                String.valueOf(periodDuration),
                String.valueOf(cycle),
                String.valueOf(startDate)
        );
        mPresenter.updatePeriodInfo(apiStateInfo);
    }

    /* ---------------------------------------------- 状态更新 ---------------------------------------------- */

    @Override
    public void updateSuccess(boolean isPeriodInfo) {
        if (isPeriodInfo) {
            // 排卵状态更新
            SpUtil.getInstance().putBoolean("ovulation_state", true);
        }
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        EventBus.getDefault().post(new UserStateEvent());
    }

    /**
     * 显示第三方登录框
     */
    private void showSocialPopup() {
        // Shows the popup at the bottom center of the content view and dims the window to half;
        // onDismiss restores full alpha.
        if (socialPopup == null) {
            socialPopup = new LoginSocialPopupWindow(mContext);
            socialPopup.setOnPopupClickListener(this);
            socialPopup.setOnDismissListener(this);
        }

        socialPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Receives the platform profile after getPlatformInfo. On completion the platform decides the
     * source name, the key holding the open id, whether a union id is read, and the stored
     * platform_type of 1, 2 or 3; the avatar comes from the same key for each. For a platform
     * outside these three, source and ids stay null. Errors and cancels only close the dialog and
     * show a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoadingProgressDialog();
            String avatar = data.get("profile_image_url");
            String openId = null;
            String source = null;
            String unionId = null;
            if (platform.equals(SHARE_MEDIA.SINA)) {
                source = "weibo";
                openId = data.get("uid");
                SpUtil.getInstance().putInt("platform_type", 1);//来源新浪微博
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                source = "weixin";
                openId = data.get("openid");
                unionId = data.get("unionid");
                SpUtil.getInstance().putInt("platform_type", 2);//来源微信
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                source = "qq";
                openId = data.get("openid");
                unionId = data.get("unionid");
                SpUtil.getInstance().putInt("platform_type", 3);//来源qq
            }

            // The presenter request is skipped when the screen is already finishing.
            if (!isFinishing()) {
                ApiLogin loginAPI = new ApiLogin(source, openId, unionId, avatar);
                mPresenter.authLogin(loginAPI);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingProgressDialog();
            showToast(R.string.auth_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingProgressDialog();
            showToast(R.string.auth_cancel);
        }
    };

    @Override
    public void onSocialItemClick(SHARE_MEDIA mediaType) {
        // Starts authorization for the chosen platform; the result returns through
        // onActivityResult and reaches authListener.
        UMShareAPI.get(this).getPlatformInfo(this, mediaType, authListener);
    }

    @Override
    public void sendCodeSuccess(String token) {
        smsToken = token;
        // The send time goes to preferences, not a field, so resumeCodeCountdown in a later
        // instance continues the same 60 s window.
        SpUtil.getInstance().putLong("code_time_millis", System.currentTimeMillis());
        resumeCodeCountdown();
    }

    private void resumeCodeCountdown() {
        // 当前时间戳 - 请求验证码时的时间戳，如果小于60s表明没有过60s时长
        long millis = SpUtil.getInstance().getLong("code_time_millis", 0);
        long duration = System.currentTimeMillis() - millis;
        if (duration < 60 * 1000) {
            long time = (60 * 1000 - duration) / 1000;
            startCodeCountdown(time);
        }
    }

    private void startCodeCountdown(long time) {
        // Emits countdown + 1 ticks one second apart, starting at once, mapped to countdown down
        // to 0; for 44 the buttons show 44 to 0, then onComplete re-enables both and restores the
        // label. Both are disabled at subscription, and the labels are set on the main thread.
        final long countdown = time;
        Disposable disposable =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(countdown + 1)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                return countdown - aLong;
                            }
                        })
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                codeButton.setEnabled(false);
                                codeButtonTemp.setEnabled(false);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long value) {
                                codeButton.setText(getString(R.string.register_code_interval, value));
                                codeButtonTemp.setText(getString(R.string.register_code_interval, value));
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                                codeButton.setEnabled(true);
                                codeButtonTemp.setEnabled(true);
                                codeButton.setText(getString(R.string.login_get_code));
                                codeButtonTemp.setText(getString(R.string.login_get_code));
                            }
                        });
        // Handed to addSubscribe like the click streams above.
        addSubscribe(disposable);
    }
}
