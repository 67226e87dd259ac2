/*
 * Finds the edit-alarm screen's views in the activity's view tree, stores them in the activity's
 * fields, and routes clicks on seven of them to target.onViewClicked. Two views are optional and
 * get no listener. unbind clears every field and listener and may be called only once.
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

public final class EditAlarmClockActivity_ViewBinding implements Unbinder {
  private EditAlarmClockActivity target;

  private View ivScheduleBackView;

  private View tvScheduleAlarmView;

  private View tvScheduleDownView;

  private View tvAlarmTitleView;

  private View rlAlarmSettimeView;

  private View rlAlarmRepeatView;

  private View btnDeleteView;

  public EditAlarmClockActivity_ViewBinding(EditAlarmClockActivity target) {
    // With no source given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditAlarmClockActivity_ViewBinding(final EditAlarmClockActivity target, View source) {
    this.target = target;

    View view;
    // A required view throws if it is missing; the quoted text names the member in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    // castView checks the found view against the field's declared class before assigning it.
    target.ivScheduleBack = Utils.castView(view, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
    ivScheduleBackView = view;
    // The debouncing listener drops repeat clicks until the first one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_alarm, "method 'onViewClicked'");
    target.tvScheduleAlarm = Utils.castView(view, R.id.tv_schedule_alarm, "field 'tvScheduleAlarm'", TextView.class);
    tvScheduleAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    target.tvScheduleDown = Utils.castView(view, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
    tvScheduleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_title, "method 'onViewClicked'");
    target.tvAlarmTitle = Utils.castView(view, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    tvAlarmTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_settime, "method 'onViewClicked'");
    target.rlAlarmSettime = Utils.castView(view, R.id.rl_alarm_settime, "field 'rlAlarmSettime'", RelativeLayout.class);
    rlAlarmSettimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Optional lookup: tvAlarmTime is null when the layout lacks that id, and it gets no click
    // listener.
    target.tvAlarmTime = Utils.findOptionalViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alarm_repeat, "method 'onViewClicked'");
    target.rlAlarmRepeat = Utils.castView(view, R.id.rl_alarm_repeat, "field 'rlAlarmRepeat'", RelativeLayout.class);
    rlAlarmRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tvAlarmTime, the repeat-day text is optional and receives no listener.
    target.tvSetalarmRepeatDay = Utils.findOptionalViewAsType(source, R.id.tv_setalarm_repeat_day, "field 'tvSetalarmRepeatDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    // btnDelete is bound as a QMUIRoundButton, so a different view type under btn_delete fails the
    // cast.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAlarmClockActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity once the
    // call returns.
    this.target = null;

    // Nulling the fields stops the activity from reaching its views after unbind.
    target.ivScheduleBack = null;
    target.tvScheduleAlarm = null;
    target.tvScheduleDown = null;
    target.tvAlarmTitle = null;
    target.rlAlarmSettime = null;
    target.tvAlarmTime = null;
    target.rlAlarmRepeat = null;
    target.tvSetalarmRepeatDay = null;
    target.btnDelete = null;

    // Each clickable view was kept in its own field, so its listener can be removed here even
    // though the activity's fields are already null.
    ivScheduleBackView.setOnClickListener(null);
    ivScheduleBackView = null;
    tvScheduleAlarmView.setOnClickListener(null);
    tvScheduleAlarmView = null;
    tvScheduleDownView.setOnClickListener(null);
    tvScheduleDownView = null;
    tvAlarmTitleView.setOnClickListener(null);
    tvAlarmTitleView = null;
    rlAlarmSettimeView.setOnClickListener(null);
    rlAlarmSettimeView = null;
    rlAlarmRepeatView.setOnClickListener(null);
    rlAlarmRepeatView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
