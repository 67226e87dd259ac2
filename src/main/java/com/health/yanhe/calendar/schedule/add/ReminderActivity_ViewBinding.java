/*
 * Looks up four views in a ReminderActivity's layout, stores them in the activity's fields, and
 * sends taps on the back icon and on tv_select_repeat_down to the activity's onViewClicked. The
 * binding must be built after the activity's content view is set, because every lookup here is
 * required and fails when the id is absent. unbind reverses the work: it clears the fields and the
 * two click listeners, and it may run only once.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  private View view7f0a020a;

  private View view7f0a04a1;

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // The one-argument form searches the whole window decor view, so setContentView must already
    // have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack' and method 'onViewClicked'");
    target.ivRepeatlistBack = Utils.castView(view, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack'", ImageView.class);
    // The view is kept here so unbind can remove its listener after the activity field has been
    // cleared.
    view7f0a020a = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown' and method 'onViewClicked'");
    target.tvSelectRepeatDown = Utils.castView(view, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown'", TextView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'scheduleList'", RecyclerView.class);
    target.tvScheduleRemind = Utils.findRequiredViewAsType(source, R.id.tv_schedule_remind, "field 'tvScheduleRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // reaching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRepeatlistBack = null;
    target.tvSelectRepeatDown = null;
    target.scheduleList = null;
    target.tvScheduleRemind = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listener classes.
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
  }
}
