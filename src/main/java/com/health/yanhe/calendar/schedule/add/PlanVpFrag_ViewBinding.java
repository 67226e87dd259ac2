/*
 * Binds the views of a PlanVpFrag layout into that fragment's fields and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching target
 * field. unbind nulls the same fields and may be called only once.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.view.slidelayout.ScheduleLayout;
import com.health.yanhe.calendar.view.slidelayout.ScheduleRecyclerView;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhenew.R;

public class PlanVpFrag_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private PlanVpFrag target;

  @UiThread
  public PlanVpFrag_ViewBinding(PlanVpFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name is used in that failure message.
    target.weekTitle = Utils.findRequiredViewAsType(source, R.id.week_title, "field 'weekTitle'", LinearLayout.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", RelativeLayout.class);
    target.monthViewLayout = Utils.findRequiredViewAsType(source, R.id.month_view_layout, "field 'monthViewLayout'", LinearLayout.class);
    target.rlScheduleList = Utils.findRequiredViewAsType(source, R.id.rlScheduleList, "field 'rlScheduleList'", RelativeLayout.class);
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", ScheduleRecyclerView.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mcvCalendar'", MonthCalendarView.class);
    target.ivNoSchedule = Utils.findRequiredViewAsType(source, R.id.iv_no_schedule, "field 'ivNoSchedule'", ImageView.class);
    target.tvNoSchedule = Utils.findRequiredViewAsType(source, R.id.tv_no_schedule, "field 'tvNoSchedule'", TextView.class);
    target.tvAddTip = Utils.findRequiredViewAsType(source, R.id.tv_add_tip, "field 'tvAddTip'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'wcvCalendar'", WeekCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanVpFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding the views after the layout is gone.
    target.weekTitle = null;
    target.slSchedule = null;
    target.monthView = null;
    target.monthViewLayout = null;
    target.rlScheduleList = null;
    target.rvScheduleList = null;
    target.mcvCalendar = null;
    target.ivNoSchedule = null;
    target.tvNoSchedule = null;
    target.tvAddTip = null;
    target.currentTime = null;
    target.wcvCalendar = null;
  }
}
