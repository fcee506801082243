/*
 * Finds the course detail screen's views inside a root view and stores them in the activity's
 * fields, then clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as the root. The base toolbar bindings are set up before this class's fields, and unbind
 * reverses that order. A binding can be unbound only once.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the activity until unbind, where null marks the binding as already cleared.
   */
  private MotherCourseDetailActivity target;

  @UiThread
  public MotherCourseDetailActivity_ViewBinding(MotherCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseDetailActivity_ViewBinding(MotherCourseDetailActivity target, View source) {
    // Parent bindings come first here, and super.unbind comes last in unbind, so the two classes
    // clear in the reverse of the order they bind.
    super(target, source);

    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AliyunVodPlayerView.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCount'", TextView.class);
    target.mPresentPrice = Utils.findRequiredViewAsType(source, R.id.present_price, "field 'mPresentPrice'", TextView.class);
    target.mOriginalCost = Utils.findRequiredViewAsType(source, R.id.original_cost, "field 'mOriginalCost'", TextView.class);
    target.mCourseToBuyBtn = Utils.findRequiredViewAsType(source, R.id.course_to_buy_btn, "field 'mCourseToBuyBtn'", TextView.class);
    target.mCourseBuyBtn = Utils.findRequiredViewAsType(source, R.id.course_buy_btn, "field 'mCourseBuyBtn'", TextView.class);
    // mCardBuyBtn is bound to the id buy_btn, so a layout change must keep that id for this field
    // to resolve.
    target.mCardBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mCardBuyBtn'", TextView.class);
    target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'mPaymentLayout'", ConstraintLayout.class);
    target.mCoursePaymentLayout = Utils.findRequiredViewAsType(source, R.id.course_payment_layout, "field 'mCoursePaymentLayout'", ConstraintLayout.class);
    target.mYearCardBuyLayout = Utils.findRequiredViewAsType(source, R.id.year_card_buy, "field 'mYearCardBuyLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPlayNextBtn = Utils.findRequiredViewAsType(source, R.id.alivc_player_next, "field 'mPlayNextBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotherCourseDetailActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once the binding
    // is released.
    target.mVideoView = null;
    target.mTotalCount = null;
    target.mPresentPrice = null;
    target.mOriginalCost = null;
    target.mCourseToBuyBtn = null;
    target.mCourseBuyBtn = null;
    target.mCardBuyBtn = null;
    target.mPaymentLayout = null;
    target.mCoursePaymentLayout = null;
    target.mYearCardBuyLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPlayNextBtn = null;

    super.unbind();
  }
}
