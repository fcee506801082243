/*
 * Shows a paged timeline of calendar events for either the pregnancy or the baby stage, chosen
 * from the stored user state. initData asks the presenter for events between the stage's start
 * date and the date passed to start, both given in seconds. The presenter answers through setData
 * for the first page, setMoreData for later pages and showError on failure. Each day becomes a
 * title row followed by its event rows. Tapping an event row opens the custom-event editor or the
 * matching tool screen, according to the event type.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.welrefen.app.model.bean.home.CalendarTimelineTitleBean;
import com.welrefen.app.module.home.adapter.CalendarTimelineAdapter;
import com.welrefen.app.module.home.contract.CalendarTimelineContract;
import com.welrefen.app.module.home.presenter.CalendarTimelinePresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarTimelineActivity extends BaseMvpActivity<CalendarTimelinePresenter>
    implements BaseQuickAdapter.RequestLoadMoreListener, CalendarTimelineContract.View {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private CalendarTimelineAdapter adapter;

  public static void start(Context context, Calendar calendar) {
    Intent starter = new Intent(context, CalendarTimelineActivity.class);
    starter.putExtra("calendar", calendar);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_calendar_timeline;
  }

  @Override
  protected void initViews(Bundle bundle) {
    // Starts with no data; rows arrive only through setData and setMoreData.
    adapter = new CalendarTimelineAdapter(null);

    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
  }

  @Override
  protected void initData() {
    // When nothing is stored the state reads as 0. It then takes the default branch below, so no
    // request is made, and it gets the baby title because only the pregnancy state picks the
    // pregnancy one.
    int scene = SpUtil.getInstance().getInt("key_user_state", 0);

    // 2: pregnancy, 3: baby
    setTitle(scene == Constants.USER_STATE_ALREADY_PREGNANCY
        ? R.string.title_activity_calendar_timeline_pregnancy
        : R.string.title_activity_calendar_timeline_baby);

    // The end of the queried range is the Calendar that start put in the intent as a Serializable
    // extra.
    Calendar endCalendar = (Calendar) getIntent().getSerializableExtra("calendar");

    switch (scene) {
      case Constants.USER_STATE_ALREADY_PREGNANCY:
        Calendar startCalendar = SpStateUtil.getScheduleCalendar();

        // Both bounds are cut from milliseconds to whole seconds by integer division; for example
        // 1,500,000,000,123 ms becomes 1,500,000,000.
        mPresenter.getData(scene, startCalendar.getTimeInMillis() / 1000,
            endCalendar.getTimeInMillis() / 1000);

        ApiManager.getInstance().dmpEvent(mContext, "to_pregnancy_time");

        break;
      case Constants.USER_STATE_BABY_BORN:
        startCalendar = SpStateUtil.getBabyCalendar();

        mPresenter.getData(scene, startCalendar.getTimeInMillis() / 1000,
            endCalendar.getTimeInMillis() / 1000);

        ApiManager.getInstance().dmpEvent(mContext, "to_childcare_time");

        break;
      default:
        break;
    }
  }

  @Override
  protected void initListeners() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Title rows are skipped: only content rows hold a CalendarEventItemBean, so the cast
        // below runs only for them.
        if (adapter.getItemViewType(position) == CalendarTimelineAdapter.ITEM_CONTENT) {
          CalendarEventItemBean eventItemBean =
              (CalendarEventItemBean) adapter.getItem(position);

          if (eventItemBean != null) {
            switch (eventItemBean.type) {
              case CalendarEventType.CUSTOM:
                // Custom events open the editor with their id, so the user edits that existing
                // entry.
                CalendarEventAddActivity.start(mContext, eventItemBean.id);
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
                // The same screen serves both measures: it opens with 0 for height events and with
                // 1 for TOOL_WEIGHT below.
                HeightWeightActivity.start(mContext, 0);
                break;
              case CalendarEventType.TOOL_PREGNANT_WEEK:
                GestationWeekActivity.start(mContext, getString(R.string.gestation_week_pregnancy),
                    eventItemBean.url);
                break;
              case CalendarEventType.TOOL_BABY_WEEK:
                GestationWeekActivity.start(mContext, getString(R.string.gestation_week_baby),
                    eventItemBean.url);
                break;
              case CalendarEventType.TOOL_WEIGHT:
                HeightWeightActivity.start(mContext, 1);
                break;
              default:
                break;
            }
          }
        }
      }
    });
  }

  @Override
  public void showError(int errorCode, String message) {
    ToastUtils.showToast(message);

    // With no rows yet, a failure shows the empty layout. Once rows exist, it is treated as a
    // failed page load, so the load-more footer is marked as failed instead.
    if (adapter.getData().size() == 0) {
      adapter.setEmptyView(R.layout.layout_no_data_calendar_event_empty,
          (ViewGroup) mRecyclerView.getParent());

      mRecyclerView.setAdapter(adapter);
    } else {
      adapter.loadMoreFail();
    }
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
  public void setData(List<CalendarIndexBean> beans) {
    if (beans != null && beans.size() > 0) {
      adapter.setNewData(buildItems(beans));
      // Turns load-more off when the first page does not fill the screen, so a short list does not
      // ask for another page at once.
      adapter.disableLoadMoreIfNotFullPage();
    } else {
      adapter.setEmptyView(R.layout.layout_no_data_calendar_event_empty,
          (ViewGroup) mRecyclerView.getParent());
    }

    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void setMoreData(List<CalendarIndexBean> beans) {
    // A null or empty page means the end is reached: the footer shows its end state and no further
    // loads are requested.
    if (beans == null || beans.size() == 0) {
      adapter.loadMoreEnd();
    } else {
      adapter.addData(buildItems(beans));
      adapter.loadMoreComplete();
    }
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * Flattens days into one list. For two days with 3 and 0 events the result is a title, 3 events
   * and a title, which is 5 rows. A day with null events adds only its title, which joins date and
   * week with two spaces.
   */
  private ArrayList<MultiItemEntity> buildItems(List<CalendarIndexBean> beans) {
    ArrayList<MultiItemEntity> items = new ArrayList<>();

    for (CalendarIndexBean bean : beans) {
      CalendarTimelineTitleBean timelineTitleBean =
          new CalendarTimelineTitleBean(bean.date + "  " + bean.week);

      items.add(timelineTitleBean);

      if (bean.events != null) {
        items.addAll(bean.events);
      }
    }

    return items;
  }

  @Override
  public void onLoadMoreRequested() {
    // getMoreData takes no arguments, so the next range is left to the presenter. Its result comes
    // back through setMoreData or showError.
    mPresenter.getMoreData();
  }
}
