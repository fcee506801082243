/*
 * Shows a month calendar and, under it, the events of the selected day, for either a pregnancy or
 * a baby timeline chosen by a stored user state. initData reads that state, picks the title and
 * the time window, asks the presenter for data and limits the calendar's range. The presenter
 * answers through setData, which refills calendarIndexList, refreshes the list for the selected
 * day and marks the days that have events. Date selections and month changes feed back into
 * updateEventList and a new presenter request, while header, arrow and menu clicks open other
 * screens. calendarIndexList is shared by setData and updateEventList and must exist before the
 * first setData call.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.HeightWeightActivity;
import com.welrefen.app.activity.tool.PregnancyRecipesActivity;
import com.welrefen.app.activity.tool.ToolScheduleActivity;
import com.welrefen.app.activity.tool.ToolVaccinationActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CalendarEventType;
import com.welrefen.app.model.bean.home.CalendarEventItemBean;
import com.welrefen.app.model.bean.home.CalendarIndexBean;
import com.welrefen.app.module.home.adapter.PregnancyCalendarAdapter;
import com.welrefen.app.module.home.contract.CalendarIndexContract;
import com.welrefen.app.module.home.presenter.CalendarIndexPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PregnancyCalendarActivity extends BaseMvpActivity<CalendarIndexPresenter>
    implements CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener, CalendarIndexContract.View {

  @BindView(R.id.calendarView) CalendarView mCalendarView;

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  @BindView(R.id.left_month) ImageView mLeftBtn;

  @BindView(R.id.right_month) ImageView mRightBtn;

  @BindView(R.id.tv_date) TextView mCurrentMonth;

  private PregnancyCalendarAdapter adapter;

  private TextView seeAllView;

  /**
   * Stored user state read in initData; comparing it with the pregnancy constant decides the
   * title, the start time, the calendar range and whether analytics events are sent.
   */
  private int userState;

  /**
   * Start of the queried window in Unix seconds, set once in initData and reused by every
   * month-change request.
   */
  private long startSeconds;

  /**
   * End of the queried window in seconds: the current time at first load, then the first day of
   * the shown month after each month change.
   */
  private long queryTime;

  /**
   * Per-day data from the last setData call; updateEventList reads entry day minus one for a
   * selected day, so it expects the entries in day order starting at the first of the month.
   */
  private List<CalendarIndexBean> calendarIndexList;

  public static void start(@NonNull Context context) {
    context.startActivity(new Intent(context, PregnancyCalendarActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pregnancy_calendar;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // The adapter starts with no data; updateEventList supplies its rows later.
    adapter = new PregnancyCalendarAdapter(null);
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
        .colorResId(R.color.divider_color)
        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
        .build());
    // Inflated against the RecyclerView's parent to get layout params, but not attached, because
    // the adapter adds it as a header.
    View headerView = LayoutInflater.from(mContext)
        .inflate(R.layout.header_home_pregnancy_calendar, (ViewGroup) mRecyclerView.getParent(),
            false);
    adapter.addHeaderView(headerView);
    // Keeps the header visible while the empty view is shown.
    adapter.setHeaderAndEmpty(true);
    seeAllView = (TextView) headerView.findViewById(R.id.see_all);
    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
  }

  @Override
  protected void initData() {
    // Created only once, so setData can clear and refill the same list; setData dereferences it
    // and so depends on this line having run.
    if (calendarIndexList == null) calendarIndexList = new ArrayList<>();
    userState = SpUtil.getInstance().getInt("key_user_state", 0);
    setTitle(userState == Constants.USER_STATE_ALREADY_PREGNANCY ? R.string.title_activity_pregnancy_calendar
        : R.string.title_activity_baby_calendar);

    Calendar scheduleCalendar = SpStateUtil.getScheduleCalendar();
    Calendar babyCalendar = SpStateUtil.getBabyCalendar();
    //日历开始时间
    startSeconds = userState == Constants.USER_STATE_ALREADY_PREGNANCY ?
        (SpStateUtil.getScheduleCalendar().getTimeInMillis()) / 1000
        : (babyCalendar.getTimeInMillis() / 1000);
    //日历结束时间
    queryTime = (System.currentTimeMillis()) / 1000;

    //请求数据
    mPresenter.getData(userState, startSeconds, queryTime);

    //计算开始和结束时间
    scheduleCalendar.add(Calendar.DAY_OF_MONTH, -279);

    // For pregnancy the range starts from scheduleCalendar, which was moved back 279 days above;
    // otherwise from the baby date. startSeconds was taken earlier from a fresh schedule calendar
    // and is not moved.
    int startYear = userState == Constants.USER_STATE_ALREADY_PREGNANCY ? scheduleCalendar.get(
        Calendar.YEAR) : babyCalendar.get(Calendar.YEAR);
    int startMonth = userState == Constants.USER_STATE_ALREADY_PREGNANCY ? scheduleCalendar.get(
        Calendar.MONTH) : babyCalendar.get(Calendar.MONTH);
    // Calendar.MONTH is zero-based and setRange takes one-based months, hence the +1: month index
    // 4 in year Y gives a range from month 5 of Y to month 5 of Y+10.
    mCalendarView.setRange(startYear, startMonth + 1, startYear + 10, startMonth + 1);
    mCurrentMonth.setText(getString(R.string.year_month_format, mCalendarView.getCurYear(),
        mCalendarView.getCurMonth()));

    if (userState == Constants.USER_STATE_ALREADY_PREGNANCY) {
      // The analytics event is sent only in the pregnancy state.
      ApiManager.getInstance().dmpEvent(mContext, "to_pregnancy_calendar");
    }
  }

  @Override
  protected void initListeners() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CalendarEventItemBean data = (CalendarEventItemBean) adapter.getItem(position);
        if (data != null) {
          // The switch has no default, so a type not listed here does nothing on click.
          switch (data.type) {
            case CalendarEventType.CUSTOM:
              CalendarEventAddActivity.start(mContext, data.id);
              break;
            case CalendarEventType.TOOL_SCHEDULE:
              openActivity(ToolScheduleActivity.class);
              break;
            case CalendarEventType.TOOL_VACCINATION:
              openActivity(ToolVaccinationActivity.class);
              break;
            case CalendarEventType.TOOL_PREGNANCY_RECIPES:
              openActivity(PregnancyRecipesActivity.class);
              break;
            case CalendarEventType.TOOL_DIETARY_GUIDELINES:
              openActivity(DietaryGuidelinesActivity.class);
              break;
            case CalendarEventType.TOOL_HEIGHT:
              // Same screen as TOOL_WEIGHT below, opened with 0 here and with 1 there.
              HeightWeightActivity.start(mContext, 0);
              break;
            case CalendarEventType.TOOL_PREGNANT_WEEK:
              // The page title comes from a string resource and the page content from the event's
              // url.
              GestationWeekActivity.start(mContext, getString(R.string.gestation_week_pregnancy),
                  data.url);
              break;
            case CalendarEventType.TOOL_BABY_WEEK:
              GestationWeekActivity.start(mContext, getString(R.string.gestation_week_baby),
                  data.url);
              break;
            case CalendarEventType.TOOL_WEIGHT:
              HeightWeightActivity.start(mContext, 1);
              break;
          }
        }
      }
    });
    mCalendarView.setOnDateSelectedListener(this);
    mCalendarView.setOnMonthChangeListener(this);

    // throttleFirst passes the first click and drops the others inside the window, so repeated
    // taps open a single timeline screen.
    addSubscribe(RxView.clicks(seeAllView)
        .throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) throws Exception {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            com.haibin.calendarview.Calendar selectCalendar =
                mCalendarView.getSelectedCalendar();
            calendar.set(Calendar.YEAR, selectCalendar.getYear());
            // The library calendar's month is one-based and java.util.Calendar's is zero-based, so
            // month 3 becomes MONTH 2; the time fields are zeroed so the timeline gets the start
            // of the selected day.
            calendar.set(Calendar.MONTH, selectCalendar.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, selectCalendar.getDay());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            CalendarTimelineActivity.start(mContext, calendar);
          }
        }));

    //点击左按钮 - 上个月
    addSubscribe(RxView.clicks(mLeftBtn)
        .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            // Unbinding the views sets this field to null, so a click that arrives after that is
            // ignored.
            if (mCalendarView != null) {
              mCalendarView.scrollToPre();
            }
          }
        }));

    //点击右按钮 - 下个月
    addSubscribe(RxView.clicks(mRightBtn)
        .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            if (mCalendarView != null) {
              mCalendarView.scrollToNext();
            }
          }
        }));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_home_pregnancy_calendar, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_add) {
      // Adding an event requires login; without it a dialog offers to open the login screen.
      if (isLogin()) {
        CalendarEventAddActivity.start(mContext);
        if (userState == Constants.USER_STATE_ALREADY_PREGNANCY) {
          ApiManager.getInstance().dmpEvent(mContext, "click_add_pregnancy_event");
        }
      } else {
        showLoginRemindDialog();
      }
      // Returning true marks the menu item as handled here.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void showLoginRemindDialog() {
    // Only the positive button has a callback; cancel just closes the dialog.
    new MaterialDialog.Builder(mContext)
        .content(R.string.calendar_event_remind_dialog_content)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog,
              @NonNull DialogAction which) {
            LoginActivity.start(mContext);
          }
        })
        .positiveText(R.string.ensure)
        .negativeText(R.string.cancel)
        .build()
        .show();
  }

  @Override public void onDateSelected(com.haibin.calendarview.Calendar calendar,
      boolean isClick) {
    // isClick is not checked, so every selection the calendar reports refreshes both the list and
    // the month label.
    updateEventList(calendar);
    mCurrentMonth.setText(
        getString(R.string.year_month_format, calendar.getYear(), calendar.getMonth()));
  }

  /**
   * Shows the events of one day: day 15 maps to index 14, so the list needs at least 15 entries. A
   * shorter or empty list, a null entry or an entry with no events gives an empty list plus the
   * no-events view.
   */
  private void updateEventList(com.haibin.calendarview.Calendar calendar) {

    if (calendarIndexList != null && calendarIndexList.size() != 0) {
      int position = calendar.getDay() - 1;
      if (position <= calendarIndexList.size() - 1) {
        CalendarIndexBean bean = calendarIndexList.get(position);
        if (bean == null || bean.events == null || bean.events.size() <= 0) {
          adapter.setNewData(new ArrayList<CalendarEventItemBean>());
          adapter.setEmptyView(R.layout.layout_no_data_calendar_event_today,
              (ViewGroup) mRecyclerView.getParent());
        } else {
          adapter.setNewData(bean.events);
        }
      } else {
        adapter.setNewData(new ArrayList<CalendarEventItemBean>());
        adapter.setEmptyView(R.layout.layout_no_data_calendar_event_today,
            (ViewGroup) mRecyclerView.getParent());
      }
    } else {
      adapter.setNewData(new ArrayList<CalendarEventItemBean>());
      adapter.setEmptyView(R.layout.layout_no_data_calendar_event_today,
          (ViewGroup) mRecyclerView.getParent());
    }
    // The adapter is set on the RecyclerView again after each refresh.
    mRecyclerView.setAdapter(adapter);
  }

  @Override public void showError(int code, String msg) {
    // The error code is ignored and only the message is shown.
    ToastUtils.showToast(msg);
  }

  @Override public void showProgress() {
    showLoadingProgressDialog();
  }

  @Override public void dismissProgress() {
    dismissLoadingProgressDialog();
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * Replaces the stored days with the presenter's result, then refreshes the list for the current
   * selection and rebuilds the day marks.
   */
  @Override public void setData(List<CalendarIndexBean> data) {
    calendarIndexList.clear();
    calendarIndexList.addAll(data);

    //更新日程列表
    if (mCalendarView != null) {
      updateEventList(mCalendarView.getSelectedCalendar());

      List<com.haibin.calendarview.Calendar> calendarList = new ArrayList<>();
      Calendar calendar = Calendar.getInstance(Locale.CHINA);
      for (CalendarIndexBean bean : data) {
        // date_time is in seconds; multiplying by 1000L keeps the product in long arithmetic
        // before it is read as milliseconds.
        calendar.setTimeInMillis(bean.date_time * 1000L);
        int year = calendar.get(Calendar.YEAR);
        // The month is converted to the one-based form that the library calendar uses.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        com.haibin.calendarview.Calendar c = new com.haibin.calendarview.Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        // A day with events is labelled with its own sub_title, or the first event's sub_title
        // when that is empty, and gets a scheme marker with a fixed colour and label.
        if (bean.events != null && bean.events.size() > 0) {
          c.setScheme(
              TextUtils.isEmpty(bean.sub_title) ? bean.events.get(0).sub_title : bean.sub_title);
          c.addScheme(0xFF40DB25, "事件");
        } else {
          // Days without events have their text and schemes cleared, so they show no mark.
          c.setScheme(null);
          //noinspection unchecked
          c.setSchemes(null);
        }
        calendarList.add(c);
      }
      // The whole list replaces the marks the calendar shows.
      mCalendarView.setSchemeDate(calendarList);
    }
  }

  /**
   * Requests data up to the first day of the newly shown month: month 5 of year Y becomes set(Y,
   * 4, 1), keeping the current time of day because only the date fields are set. startSeconds
   * stays unchanged.
   */
  @Override public void onMonthChange(int year, int month) {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.set(year, month - 1, 1);
    queryTime = calendar.getTimeInMillis() / 1000;
    mPresenter.getData(userState, startSeconds, queryTime);
  }
}
