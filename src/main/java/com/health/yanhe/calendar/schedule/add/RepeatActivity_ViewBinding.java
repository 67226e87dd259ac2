/*
 * Looks up RepeatActivity's four bound views, fills its fields, and sends taps on the back icon
 * and tv_select_repeat_down to onViewClicked, which returns the chosen weekdays through goBack.
 * Every lookup is required, so the layout must define all four ids with matching view types.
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

public class RepeatActivity_ViewBinding implements Unbinder {
  private RepeatActivity target;

  private View view7f0a020a;

  private View view7f0a04a1;

  @UiThread
  public RepeatActivity_ViewBinding(RepeatActivity target) {
    // The decor view is searched, so RepeatActivity must call setContentView before
    // ButterKnife.bind, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatActivity_ViewBinding(final RepeatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack' and method 'onViewClicked'");
    target.ivRepeatlistBack = Utils.castView(view, R.id.iv_repeatlist_back, "field 'ivRepeatlistBack'", ImageView.class);
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown' and method 'onViewClicked'");
    target.tvSelectRepeatDown = Utils.castView(view, R.id.tv_select_repeat_down, "field 'tvSelectRepeatDown'", TextView.class);
    view7f0a04a1 = view;
    // Debouncing keeps a quick double tap from running goBack, and so setResult and finish, twice.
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
    RepeatActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRepeatlistBack = null;
    target.tvSelectRepeatDown = null;
    target.scheduleList = null;
    target.tvScheduleRemind = null;

    // The listeners are removed so the views no longer refer to the activity.
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
  }
}
