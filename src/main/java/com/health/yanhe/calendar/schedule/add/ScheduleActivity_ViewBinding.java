/*
 * Fills seventeen fields of a ScheduleActivity from views found under the given root. Every lookup
 * is optional, so an id missing from the current layout leaves its field null instead of failing.
 * Code that reads these fields must therefore allow for null. No click listeners are attached
 * here, so this binding only holds view references, and unbind clears them once.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // The one-argument form searches the window decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // An optional lookup gives null when the id is not found, but a view of the wrong class still
    // throws. For example, ivScheduleBack has to be an ImageView if it is present.
    target.ivScheduleBack = Utils.findOptionalViewAsType(source, R.id.iv_schedule_back, "field 'ivScheduleBack'", ImageView.class);
    target.tvScheduleDown = Utils.findOptionalViewAsType(source, R.id.tv_schedule_down, "field 'tvScheduleDown'", TextView.class);
    target.etRemindTitle = Utils.findOptionalViewAsType(source, R.id.et_remind_title, "field 'etRemindTitle'", EditText.class);
    target.tvSelectStarttime = Utils.findOptionalViewAsType(source, R.id.tv_select_starttime, "field 'tvSelectStarttime'", TextView.class);
    target.llSelectStarttime = Utils.findOptionalViewAsType(source, R.id.ll_select_starttime, "field 'llSelectStarttime'", LinearLayout.class);
    target.tvSelectEndtime = Utils.findOptionalViewAsType(source, R.id.tv_select_endtime, "field 'tvSelectEndtime'", TextView.class);
    target.llSelectEndtime = Utils.findOptionalViewAsType(source, R.id.ll_select_endtime, "field 'llSelectEndtime'", LinearLayout.class);
    target.tvSelectRepeatDay = Utils.findOptionalViewAsType(source, R.id.tv_select_repeat_day, "field 'tvSelectRepeatDay'", TextView.class);
    target.rlRemindeRepeat = Utils.findOptionalViewAsType(source, R.id.rl_reminde_repeat, "field 'rlRemindeRepeat'", RelativeLayout.class);
    target.tvSelectRemindeTime = Utils.findOptionalViewAsType(source, R.id.tv_select_reminde_time, "field 'tvSelectRemindeTime'", TextView.class);
    target.rlRemindeTime = Utils.findOptionalViewAsType(source, R.id.rl_reminde_time, "field 'rlRemindeTime'", RelativeLayout.class);
    target.etRemindNote = Utils.findOptionalViewAsType(source, R.id.et_remind_note, "field 'etRemindNote'", EditText.class);
    // remindSwitch must be the AppCompat SwitchCompat class. A plain Switch at this id would fail
    // the type check.
    target.remindSwitch = Utils.findOptionalViewAsType(source, R.id.remind_switch, "field 'remindSwitch'", SwitchCompat.class);
    target.ivSelectStarttime = Utils.findOptionalViewAsType(source, R.id.iv_select_starttime, "field 'ivSelectStarttime'", ImageView.class);
    target.ivSelectEndtime = Utils.findOptionalViewAsType(source, R.id.iv_select_endtime, "field 'ivSelectEndtime'", ImageView.class);
    // btnDelete must be a QMUIRoundButton for the same reason.
    target.btnDelete = Utils.findOptionalViewAsType(source, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    target.tvScheduleRemind = Utils.findOptionalViewAsType(source, R.id.tv_schedule_remind, "field 'tvScheduleRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, so they can be freed with
    // the window.
    target.ivScheduleBack = null;
    target.tvScheduleDown = null;
    target.etRemindTitle = null;
    target.tvSelectStarttime = null;
    target.llSelectStarttime = null;
    target.tvSelectEndtime = null;
    target.llSelectEndtime = null;
    target.tvSelectRepeatDay = null;
    target.rlRemindeRepeat = null;
    target.tvSelectRemindeTime = null;
    target.rlRemindeTime = null;
    target.etRemindNote = null;
    target.remindSwitch = null;
    target.ivSelectStarttime = null;
    target.ivSelectEndtime = null;
    target.btnDelete = null;
    target.tvScheduleRemind = null;
  }
}
