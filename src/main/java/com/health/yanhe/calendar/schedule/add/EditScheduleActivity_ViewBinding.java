/*
 * Adds click handling for seven views of the edit-schedule screen on top of the bindings that
 * ScheduleActivity_ViewBinding sets up. The constructor finds each view by id under the source
 * view and keeps it in a field. It then gives each view a debounced listener that forwards the
 * clicked view to target.onViewClicked. unbind clears the target, detaches every listener and
 * nulls the fields before calling the superclass unbind, so it may run only once per binding.
 */
package com.health.yanhe.calendar.schedule.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public final class EditScheduleActivity_ViewBinding extends ScheduleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  private EditScheduleActivity target;

  /**
   * Each view field keeps one bound view so that unbind can remove its listener later.
   */
  private View view7f0800b5;

  private View view7f080194;

  private View view7f080195;

  private View view7f080101;

  private View view7f080106;

  private View view7f080125;

  private View view7f080103;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be in place;
   * otherwise the required-view lookups below fail.
   */
  public EditScheduleActivity_ViewBinding(EditScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditScheduleActivity_ViewBinding(final EditScheduleActivity target, View source) {
    // The superclass binds the views shared with ScheduleActivity first; this class only adds
    // click listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string is
    // used in that error message; every listener below hands the clicked view to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view7f0800b5 = view;
    // A debouncing listener ignores a click that arrives right after another handled click, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onViewClicked'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_down, "method 'onViewClicked'");
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_starttime, "method 'onViewClicked'");
    view7f080101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_endtime, "method 'onViewClicked'");
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_repeat, "method 'onViewClicked'");
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminde_time, "method 'onViewClicked'");
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, before any listener or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
