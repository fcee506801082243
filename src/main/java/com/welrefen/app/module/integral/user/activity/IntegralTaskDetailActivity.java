/*
 * Shows one points task, passed in as a serialized rule under the "item" extra, and drives a
 * single button from the task's completion state. initData fills the text views from the rule and
 * keeps its id. Every onResume calls the injected presenter with that id, and setData, from the
 * view contract, stores the complete flag and styles the button. A throttled click, ignored once
 * the task is complete, opens the screen where that kind of task is done; note publishing first
 * goes through a login and upload check. The note dialog's video and photo choices then open the
 * note editor.
 */
package com.welrefen.app.module.integral.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolIndexActivity;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.SettingsActivity;
import com.welrefen.app.activity.user.UserInfoActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.IntegralTaskType;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.HomeTabEvent;
import com.welrefen.app.model.user.IntegralModel;
import com.welrefen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.welrefen.app.module.home.subject.activity.SubjectIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.user.contract.IntegralTaskDetailContract;
import com.welrefen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.widget.NotePublishDialog;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class IntegralTaskDetailActivity extends BaseMvpActivity<IntegralTaskDetailPresenter> implements IntegralTaskDetailContract.View, NotePublishDialog.OnPopupClickListener {
    
    /**
     * These bound views are package-private because IntegralTaskDetailActivity_ViewBinding in this
     * package assigns them directly.
     */
    @BindView(R.id.txt_num)
    TextView mNum;
    @BindView(R.id.txt_go_online)
    TextView mOnline;
    @BindView(R.id.txt_remarks)
    TextView mRemark;
    @BindView(R.id.control_btn)
    Button mControlBtn;
    
    /**
     * Created on first use in showNotePublishDialog and reused afterwards.
     */
    private NotePublishDialog publishDialog;
    
    /**
     * Stays 0 when no rule extra arrives, and 0 turns off both the status request in onResume and
     * the click handling.
     */
    private int taskId;
    /**
     * False until setData reports otherwise, so a click before the status arrives still opens the
     * task screen.
     */
    private boolean complete = false;

    IntegralModel.IntegralInfoBean.IntegralRulesBean rule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_integral_task_detail;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        
    }
    
    @Override
    protected void initData() {
        // Without the "item" extra, rule is null, the views keep their layout defaults and taskId
        // stays 0.
        rule = (IntegralModel.IntegralInfoBean.IntegralRulesBean) getIntent().getSerializableExtra("item");
        if (rule != null) {
            taskId = rule.getId();
            setTitle(rule.getEventname());
            mNum.setText(getString(R.string.plus_format, rule.getNum()));
            // The online line is shown only for rules with a non-empty cycle; its text is set
            // either way.
            mOnline.setVisibility(TextUtils.isEmpty(rule.getCycle()) ? View.GONE : View.VISIBLE);
            mOnline.setText(getString(R.string.integral_online_format, rule.getCount()));
            mRemark.setText(rule.getRemarks());
        }
    }
    
    @Override
    protected void initListeners() {
        // throttleFirst keeps the first tap in each window of BUTTON_WINDOW_DURATION_HALF
        // milliseconds and drops the rest, so a double tap opens one screen; the subscription is
        // handed to addSubscribe.
        addSubscribe(RxView.clicks(mControlBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // opens the screen where the task with this id can be done
                if (!complete && taskId > 0) {
                    // Task types with an empty case, such as the register, login and member card
                    // ones, open nothing and the click has no effect.
                    switch (taskId) {
                        case IntegralTaskType.REGISTER_MOBILE:
                            break;
                        case IntegralTaskType.REGISTER_OTHER:
                            break;
                        case IntegralTaskType.RECOMMEND_APP:
                            SettingsActivity.start(mContext, true);
                            break;
                        case IntegralTaskType.CONSUMMATE_USER_INFO:
                            openActivity(UserInfoActivity.class);
                            break;
                        case IntegralTaskType.BIND_MOBILE:
                            SecurityCenterActivity.start(mContext, true);
                            break;
                        case IntegralTaskType.LOGIN:
                            break;
                        case IntegralTaskType.ARBITRARILY_SHARE:
                            SubjectIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.START_ARBITRARILY_TOOL:
                            openActivity(ToolIndexActivity.class);
                            break;
                        case IntegralTaskType.PUBLISH_NOTE:
                            // Publishing a note goes through the login and upload checks before
                            // any dialog opens.
                            showNotePublishDialog();
                            break;
                        case IntegralTaskType.BROWSE_ARTICLE:
                            BreedingIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.BROWSE_VIDEO:
                            goToHomeTab();
                            break;
                        case IntegralTaskType.INTEGRAL_MALL_SIGN:
                            IntegralMallIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.ADD_SUPPORT:
                            MainActivity.start(mContext, MainActivity.TAB_NOTE_INDEX);
                            break;
                        case IntegralTaskType.ADD_FOLLOW:
                            openActivity(UserAttentionAddActivity.class);
                            break;
                        case IntegralTaskType.ADD_FOLLOW_BY_OTHER:
                            break;
                        case IntegralTaskType.SHARE_CLICK:
                            SubjectIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.COURSE_BUY:
                            MainActivity.start(mContext, MainActivity.TAB_KNOWLEDGE_INDEX);
                            break;
                        case IntegralTaskType.BANNER_CLICK_HOME:
                            MainActivity.start(mContext, MainActivity.TAB_HOME_INDEX);
                            break;
                        case IntegralTaskType.BANNER_CLICK_VIDEO:
                            goToHomeTab();
                            break;
                        case IntegralTaskType.BANNER_CLICK_VIDEO_DETAIL:
                            goToHomeTab();
                            break;
                        case IntegralTaskType.BANNER_CLICK_KNOWLEDGE_DETAIL:
                            ToolKnowledgeIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.BANNER_CLICK_TRYOUT:
                            WelfareAreaIndexActivity.start(mContext);
                            break;
                        case IntegralTaskType.MEMBER_CARD:
                            break;
                    }
                }
            }
        }));
    }
    
    /**
     * Starts the main screen on its home tab, then posts a HomeTabEvent carrying 3 on the bus;
     * several video-related task types share this route.
     */
    private void goToHomeTab() {
        MainActivity.start(mContext, MainActivity.TAB_HOME_INDEX);
        RxBus.getDefault().post(new HomeTabEvent(3));
    }
    
    @Override
    protected void initInject() {
        // Asks the activity component to inject this instance, which supplies mPresenter through
        // IntegralTaskDetailActivity_MembersInjector.
        getActivityComponent().inject(this);
    }
    
    @Override
    public void setData(boolean complete) {
        this.complete = complete;
        // Each call first applies the default look: complete-style background and done text when
        // finished, apply-style background and go-complete text otherwise, with the button shown.
        // The switch below then overrides this for some task types.
        mControlBtn.setBackgroundResource(complete ? R.drawable.bg_user_tryout_complete_btn_selector : R.drawable.bg_user_tryout_apply_btn_selector);
        mControlBtn.setText(complete ? R.string.integral_task_already_complete : R.string.integral_task_go_complete);
        mControlBtn.setVisibility(View.VISIBLE);
        switch (taskId) {
            case IntegralTaskType.REGISTER_MOBILE:
                // Registration tasks always use the complete-style background; while unfinished
                // they show a registration prompt instead of the go-complete text.
                mControlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                mControlBtn.setText(complete ? R.string.integral_task_already_complete : R.string.integral_task_register_mobile);
                break;
            case IntegralTaskType.REGISTER_OTHER:
                mControlBtn.setBackgroundResource(R.drawable.bg_user_tryout_complete_btn_selector);
                mControlBtn.setText(complete ? R.string.integral_task_already_complete : R.string.integral_task_register_other);
                break;
            case IntegralTaskType.LOGIN:
                // Login, follow-by-other and member card tasks hide the button until complete;
                // their click cases are empty as well.
                mControlBtn.setVisibility(complete ? View.VISIBLE : View.GONE);
                break;
            case IntegralTaskType.ADD_FOLLOW_BY_OTHER:
                mControlBtn.setVisibility(complete ? View.VISIBLE : View.GONE);
                break;
            case IntegralTaskType.MEMBER_CARD:
                mControlBtn.setVisibility(complete ? View.VISIBLE : View.GONE);
                break;
            case IntegralTaskType.INTEGRAL_MALL_SIGN:
                // A completed mall sign-in posts UPDATE_USER_INTEGRAL with a null value, whereas
                // the summary screen sends the total.
                if (complete) {
                    RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_USER_INTEGRAL, null));
                }
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the status on each resume, so coming back after doing the task updates the
        // button.
        if (taskId > 0) {
            mPresenter.getData(taskId);
        }
    }
    
    @Override
    public void showError(int errorCode, String msg) {
        // Only the message is shown; the error code goes unused.
        ToastUtils.showToast(msg);
    }
    
    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }
    
    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }
    
    private void showNotePublishDialog() {
        // A user who is not logged in is sent to the login screen instead of seeing the dialog.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            boolean noteUploadState = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
            long noteUploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0L);
            long currentTime = System.currentTimeMillis();
            // a note upload still counts as running for three minutes
            if (noteUploadState && currentTime - noteUploadTime < 180000L) {
                // For example, an upload flagged 100000 ms ago shows this hint, while one from
                // 200000 ms ago, or no upload flag at all, lets the dialog open.
                showToast(getString(R.string.upload_note_state_hint));
            } else {
                // Built once and kept; the isShowing check avoids calling show on a dialog that is
                // already open.
                if (publishDialog == null) {
                    publishDialog = new NotePublishDialog(mContext);
                    publishDialog.setOnPopupClickListener(this);
                }
                if (!publishDialog.isShowing()) {
                    publishDialog.show();
                }
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }
    
    @Override
    public void onVideoClick() {
        // The video choice passes 2 as the first argument and the photo choice passes 1, both with
        // 5 as the second.
        NotePublishActivity.start(mContext, 2, 5);
    }
    
    @Override
    public void onPhotoClick() {
        NotePublishActivity.start(mContext, 1, 5);
    }
}
