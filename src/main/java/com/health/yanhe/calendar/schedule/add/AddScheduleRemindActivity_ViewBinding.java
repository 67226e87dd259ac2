/*
 * Extends ScheduleActivity_ViewBinding for AddScheduleRemindActivity. The parent constructor binds
 * its fields first, then seven views of the same tree get debouncing listeners that all call
 * target.onViewClicked. unbind removes these seven listeners before handing over to the parent's
 * unbind. No fields of the activity are set here; view0 to view6 are kept only so the listeners
 * can be removed.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

/**
 * Binds the add screen's click targets on top of the bindings made by ScheduleActivity_ViewBinding;
 * every listener forwards to target.onViewClicked.
 */
public final class AddScheduleRemindActivity_ViewBinding extends ScheduleActivity_ViewBinding {
  /**
   * Set only after super has bound, and nulled by unbind; a second unbind throws here before the
   * parent's unbind runs.
   */
  private AddScheduleRemindActivity target;

  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public AddScheduleRemindActivity_ViewBinding(AddScheduleRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddScheduleRemindActivity_ViewBinding(final AddScheduleRemindActivity target, View source) {
    // Runs first, so where the parent also set a click listener on one of these views, the
    // listener added below replaces it, because a View keeps just one.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up by a numeric id instead of an R.id constant; the lookup still fails
    // when the layout lacks it.
    view = Utils.findRequiredView(source, 2131362317, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_endtime, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_starttime, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_time, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_repeat, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // The listeners are removed here because super.unbind clears the parent's own state, not these
    // views.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;

    // Hands over to the parent so the fields and listeners it bound are cleared too.
    super.unbind();
  }
}
