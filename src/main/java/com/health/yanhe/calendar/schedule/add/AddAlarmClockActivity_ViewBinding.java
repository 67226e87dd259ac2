/*
 * Connects AddAlarmClockActivity to its layout with ButterKnife. The constructor looks up each
 * required view in the given tree and stores the typed view in the activity's field. It gives the
 * six tappable views a debouncing listener that calls target.onViewClicked with the tapped view,
 * so onViewClicked has to tell them apart by the view it receives. unbind undoes this once: it
 * empties the activity's fields and removes every listener, and a second call throws.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds AddAlarmClockActivity's view fields and routes its clicks to onViewClicked.
 */
public final class AddAlarmClockActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the flag that causes a second unbind to fail.
   */
  private AddAlarmClockActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners, which capture target
   * and would otherwise keep the activity reachable from the views.
   */
  private View ivScheduleBackView;

  private View tvScheduleDownView;

  private View tvAlarmTitleView;

  private View rlAlarmSettimeView;

  private View rlAlarmRepeatView;

  private View clTagView;

  public AddAlarmClockActivity_ViewBinding(AddAlarmClockActivity target) {
    // Binds against the window's decor view, so the activity's content view has to be set first;
    // otherwise the lookups fail on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public AddAlarmClockActivity_ViewBinding(final AddAlarmClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout without the
    // view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "field 'ivScheduleBack' and method 'onViewClicked'");
    target.ivScheduleBack = Utils.castView(view, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
    ivScheduleBackView = view;
    // The debouncing listener drops taps that arrive before the main thread has finished handling
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "field 'tvScheduleDown' and method 'onViewClicked'");
    target.tvScheduleDown = Utils.castView(view, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
    tvScheduleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this one get a field but no listener.
    target.tvScheduleAlarm = Utils.findRequiredViewAsType(source, R.id.tv_schedule_alarm, "field 'tvScheduleAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_title, "field 'tvAlarmTitle' and method 'onViewClicked'");
    target.tvAlarmTitle = Utils.castView(view, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    tvAlarmTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_settime, "field 'rlAlarmSettime' and method 'onViewClicked'");
    target.rlAlarmSettime = Utils.castView(view, R.id.rl_alarm_settime, "field 'rlAlarmSettime'", RelativeLayout.class);
    rlAlarmSettimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alarm_repeat, "field 'rlAlarmRepeat' and method 'onViewClicked'");
    target.rlAlarmRepeat = Utils.castView(view, R.id.rl_alarm_repeat, "field 'rlAlarmRepeat'", RelativeLayout.class);
    rlAlarmRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetalarmRepeatDay = Utils.findRequiredViewAsType(source, R.id.tv_setalarm_repeat_day, "field 'tvSetalarmRepeatDay'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    // cl_tag has a listener but no field in the activity, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.cl_tag, "method 'onViewClicked'");
    clTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmClockActivity target = this.target;
    // Copying target into a local before nulling the field lets the clearing below still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScheduleBack = null;
    target.tvScheduleDown = null;
    target.tvScheduleAlarm = null;
    target.tvAlarmTitle = null;
    target.rlAlarmSettime = null;
    target.tvAlarmTime = null;
    target.rlAlarmRepeat = null;
    target.tvSetalarmRepeatDay = null;
    target.btnDelete = null;

    // Removing each listener drops its captured reference to the activity.
    ivScheduleBackView.setOnClickListener(null);
    ivScheduleBackView = null;
    tvScheduleDownView.setOnClickListener(null);
    tvScheduleDownView = null;
    tvAlarmTitleView.setOnClickListener(null);
    tvAlarmTitleView = null;
    rlAlarmSettimeView.setOnClickListener(null);
    rlAlarmSettimeView = null;
    rlAlarmRepeatView.setOnClickListener(null);
    rlAlarmRepeatView = null;
    clTagView.setOnClickListener(null);
    clTagView = null;
  }
}
