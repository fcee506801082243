/*
 * Creates, shows, edits and deletes one calendar reminder event. The event id comes from a push
 * payload or the intent. With no valid id the screen opens editable for a new event. Otherwise the
 * presenter loads the event, setEventInfo shows it read-only, and a popup offers modify, which
 * restores editing, or delete. Times are kept in milliseconds from the picker and sent in seconds,
 * and the reminder is an index into the remind_time array. Successful add or delete posts a
 * calendar update on RxBus and closes the screen.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.module.home.contract.CalendarEventAddContract;
import com.welrefen.app.module.home.presenter.CalendarEventAddPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.util.NotificationsUtils;
import com.welrefen.app.view.pickerview.TimePickerDialog;
import com.welrefen.app.view.pickerview.data.Type;
import com.welrefen.app.view.pickerview.listener.OnDateSetListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日历-添加提醒事件
 */
public class CalendarEventAddActivity extends BaseMvpActivity<CalendarEventAddPresenter>
        implements CalendarEventAddContract.View, OnDateSetListener {

    @BindView(R.id.title)
    EditText mTitle;
    @BindView(R.id.suggestion_count)
    TextView mCount;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.remind_time)
    TextView mRemindTime;
    @BindView(R.id.action_filter)
    TextView mActionFilter;
    @BindView(R.id.arrow_start_time)
    ImageView mStartTimeArrow;
    @BindView(R.id.arrow_end_time)
    ImageView mEndTimeArrow;
    @BindView(R.id.arrow_remind_time)
    ImageView mRemindTimeArrow;

    /**
     * -1 means a new event; any id of 0 or more loads an existing one.
     */
    private int eventId = -1;
    /**
     * Gates the time and reminder pickers in onClick. It is true from the start for a new event,
     * and otherwise only after enterModifyMode.
     */
    private boolean editMode = false;
    /**
     * Kept from onCreateOptionsMenu so the save items can be hidden or shown later. While it is
     * null, both helpers do nothing.
     */
    private Menu menu;
    /**
     * The loaded event, or null for a new one. Save reuses it so its other fields carry over, and
     * delete needs its id to be above 0.
     */
    private ApiCalendarEventAdd event;
    /**
     * Chinese-locale pattern with an AM/PM marker and a 0-11 hour field (KK).
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 a KK:mm", Locale.CHINA);
    /**
     * Milliseconds; 0 means not yet chosen, which makes the pickers open at the current time.
     */
    private long startMillis, endMillis;
    /**
     * Index into R.array.remind_time, used both for the label shown and for the saved
     * reminder_time.
     */
    private int remindIndex;
    TimePickerDialog timePickerDialog;

    /**
     * Time of the last save tap that passed the 1000 ms guard.
     */
    private long lastSaveClickTime = 0;

    /**
     * The fields' original key listeners, saved in setEventInfo before the fields are made
     * read-only, so enableEditing can put them back.
     */
    private KeyListener titleKeyListener, contentKeyListener;

    /**
     * -1 opens the screen for a new event.
     */
    public static void start(Context context) {
        start(context, -1);
    }

    public static void start(Context context, int eventId) {
        Intent starter = new Intent(context, CalendarEventAddActivity.class);
        starter.putExtra("eventId", eventId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_event_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Push path: the id comes from the JSON payload. A non-numeric id is logged and leaves
        // eventId at -1, so the screen opens for a new event.
        if (getIntent().hasExtra("fromPush")) {
            String pushMessage = getIntent().getStringExtra("pushMessage");
            PushMessageModel model = GsonConvertUtil.fromJson(pushMessage, PushMessageModel.class);
            try {
                eventId = Integer.parseInt(model.id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            eventId = getIntent().getIntExtra("eventId", -1);
        }

        if (eventId > -1) {
            setTitle(R.string.title_activity_calendar_event_detail);
            mPresenter.showEvent(eventId);
        } else {
            editMode = true;
        }
    }

    @Override
    protected void initListeners() {
        setupFilterMenu(mActionFilter);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home_calendar_event_add, menu);

        // In detail mode the save items stay hidden until enterModifyMode shows them.
        if (eventId > -1) hideMenuItems();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_save:
                // Ignores taps within 1000 ms of the last accepted one. If a tap at 5000 ms was
                // accepted, one at 5600 is dropped and one at 6100 goes through. The time is
                // recorded before validation, so a tap that fails validation also starts the
                // interval.
                if (System.currentTimeMillis() - lastSaveClickTime < 1000) {
                    result = true;
                    break;
                }
                lastSaveClickTime = System.currentTimeMillis();
                String title = mTitle.getText().toString().trim();

                // Checks title, start, end and reminder in that order; the first empty one shows
                // its hint and stops the save. Content may be empty.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast(getString(R.string.event_add_title_empty_hint));
                    result = true;
                    break;
                }

                String content = mContent.getText().toString().trim();
                String startTime = mStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast(getString(R.string.event_add_start_time_hint));
                    result = true;
                    break;
                }

                String endTime = mEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast(getString(R.string.event_add_end_time_hint));
                    result = true;
                    break;
                }

                String remindTime = mRemindTime.getText().toString().trim();
                if (TextUtils.isEmpty(remindTime)) {
                    ToastUtils.showToast(getString(R.string.event_add_remind_time_hint));
                    result = true;
                    break;
                }
                // Reuses the loaded event when editing, so fields not set below keep their loaded
                // values.
                if (event == null) {
                    event = new ApiCalendarEventAdd();
                }
                event.reminder_time = remindIndex;
                // Integer division truncates to whole seconds, so 90500 ms becomes 90;
                // setEventInfo multiplies by 1000 to convert back.
                event.end_time = endMillis / 1000;
                event.start_time = startMillis / 1000;
                event.content = content;
                event.title = title;

                mPresenter.addEvent(event);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void setupFilterMenu(TextView filter) {
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap of the filter.
                PopupMenu popupMenu = new PopupMenu(CalendarEventAddActivity.this, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_modify:
                                enterModifyMode();
                                break;
                            case R.id.action_delete:
                                new MaterialDialog.Builder(mContext)
                                        .title(R.string.remind_dialog_title)
                                        .content(R.string.event_delete_hint)
                                        .positiveText(R.string.ensure)
                                        .negativeText(R.string.cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Deletes only when a loaded event has a positive
                                                // id.
                                                if (event != null && event.id > 0)
                                                    mPresenter.deleteEvent(event.id);
                                            }
                                        }).show();
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.menu_home_calendar_event_detail);
                popupMenu.show();
            }
        });
    }

    /**
     * Reverses setEventInfo: it hides the filter, shows the menu items and arrows, restores the
     * saved key listeners and turns on editMode. The filter is made visible only in setEventInfo,
     * so the listeners are always saved before this runs.
     */
    private void enterModifyMode() {
        mActionFilter.setVisibility(View.GONE);
        showMenuItems();
        mStartTimeArrow.setVisibility(View.VISIBLE);
        mEndTimeArrow.setVisibility(View.VISIBLE);
        mRemindTimeArrow.setVisibility(View.VISIBLE);
        enableEditing(mTitle, titleKeyListener);
        enableEditing(mContent, contentKeyListener);
        editMode = true;
        setTitle(R.string.title_activity_calendar_event_modify);
    }

    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    private void showMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.remind_time_layout})
    public void onClick(View view) {
        // The read-only detail view ignores taps on the time and reminder rows.
        if (!editMode) return;
        switch (view.getId()) {
            case R.id.start_time:
                // The start picker cannot go earlier than now, and it opens at the current start
                // or at now.
                showTimePicker(System.currentTimeMillis(), startMillis == 0 ? System.currentTimeMillis() : startMillis,
                        "start_time");
                break;
            case R.id.end_time:
                // The end picker's minimum is the chosen start, or now if none, so a picked end
                // cannot come before the start.
                showTimePicker(startMillis == 0 ? System.currentTimeMillis() : startMillis,
                        endMillis == 0 ? System.currentTimeMillis() : endMillis, "end_time");
                break;
            case R.id.remind_time_layout:
                // Opens the reminder chooser only when notifications are enabled; otherwise it
                // offers to open the notification settings.
                boolean enabled = NotificationsUtils.isNotificationEnabled(mContext);
                if (enabled) {
                    showRemindTimeChooser();
                } else {
                    showNotificationSettingDialog();
                }
                break;
        }
    }

    /**
     * The tag tells onDateSet which field the picked time belongs to.
     */
    private void showTimePicker(long min, long current, String tag) {
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMinMillSeconds(min)
                .setCurrentMillSeconds(current)
                .setType(Type.ALL)
                .setWheelItemTextSize(14)
                .build();

        timePickerDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Removing the key listener stops typing while the text stays selectable.
     */
    private void makeReadOnly(final EditText editText) {
        editText.setKeyListener(null);
        editText.setTextIsSelectable(true);
    }

    private void enableEditing(EditText editText, KeyListener keyListener) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without an InputMethodManager the field stays read-only.
        if (imm == null) return;
        imm.showSoftInput(editText, 0);
        editText.setKeyListener(keyListener);
        editText.setTextIsSelectable(true);
        // Shows the soft keyboard again on each tap, once editing is restored.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(v, 0);
            }
        });
    }

    @Override
    public void setEventInfo(ApiCalendarEventAdd event) {
        this.event = event;

        // The listeners must be captured before makeReadOnly sets them to null.
        titleKeyListener = mTitle.getKeyListener();
        contentKeyListener = mContent.getKeyListener();
        makeReadOnly(mTitle);
        makeReadOnly(mContent);
        mStartTimeArrow.setVisibility(View.INVISIBLE);
        mEndTimeArrow.setVisibility(View.INVISIBLE);
        mRemindTimeArrow.setVisibility(View.INVISIBLE);

        if (this.event != null) {
            mTitle.setText(this.event.title);
            mContent.setText(this.event.content);
            remindIndex = this.event.reminder_time;
            startMillis = this.event.start_time * 1000;
            endMillis = this.event.end_time * 1000;
            mStartTime.setText(TimeUtils.getTime(startMillis, dateFormat));
            mEndTime.setText(TimeUtils.getTime(endMillis, dateFormat));
            // reminder_time is used as an array index, so it must fall within remind_time's
            // bounds.
            mRemindTime.setText(getResources().getStringArray(R.array.remind_time)[remindIndex]);
            // The filter appears only when an event exists, so modify and delete are reachable
            // only then.
            mActionFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSuccess(EmptyBean bean) {
        ToastUtils.showToast("删除成功！");
        ApiManager.getInstance().dmpEvent(mContext, "delete_pregnancy_event");
        // Posts UPDATE_CALENDAR_EVENT before finishing, so subscribers can refresh their calendar
        // data.
        RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_CALENDAR_EVENT, null));
        finish();
    }

    @Override
    public void addSuccess(EmptyBean bean) {
        // isAdd in the result chooses between the add and edit toast and tracking name.
        if (bean.isAdd) {
            ToastUtils.showToast("添加成功！");
            ApiManager.getInstance().dmpEvent(mContext, "ok_add_pregnancy_event");
        } else {
            ToastUtils.showToast("编辑成功！");
            ApiManager.getInstance().dmpEvent(mContext, "edit_pregnancy_event");
        }
        RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_CALENDAR_EVENT, null));
        finish();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSec) {
        String text = TimeUtils.getTime(millSec, dateFormat);
        // When a start is picked and an end exists that is earlier, the end moves up to the new
        // start. A 10:00 start after an existing 09:00 end makes both 10:00. A picked end is not
        // checked against the start here.
        if (timePickerView.getTag().equals("start_time")) {
            startMillis = millSec;
            mStartTime.setText(text);
            if (endMillis != 0) {
                if (startMillis > endMillis) {
                    endMillis = startMillis;
                    mEndTime.setText(text);
                }
            }
        } else {
            endMillis = millSec;
            mEndTime.setText(text);
        }
    }

    private void showRemindTimeChooser() {
        new MaterialDialog.Builder(this)
                .title(R.string.event_add_remind_time_hint)
                .items(R.array.remind_time)
                .itemsCallbackSingleChoice(remindIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        remindIndex = which;
                        mRemindTime.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    private void showNotificationSettingDialog() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.event_add_remind_notification_hint)
                .positiveText(R.string.notification_ensure)
                .negativeText(R.string.notification_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        NotificationsUtils.goNotificationSetting(mContext);
                    }
                }).show();
    }
}
