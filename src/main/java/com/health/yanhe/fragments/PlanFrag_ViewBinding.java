/*
 * Binds PlanFrag's view fields by id and routes clicks on the three floating buttons to
 * onViewClicked; unbind reverses all of this. ButterKnife.bind runs the constructor, and each
 * required lookup throws if the id is missing or the view has the wrong type.
 */
package com.health.yanhe.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

public class PlanFrag_ViewBinding implements Unbinder {
  private PlanFrag target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View fb1View;
  private View fbAlarmView;
  private View fbScheduleView;

  public PlanFrag_ViewBinding(final PlanFrag target, View source) {
    this.target = target;

    View view;
    target.planVp = Utils.findRequiredViewAsType(source, R.id.plan_vp, "field 'planVp'", NoScrollViewPager.class);
    target.planTab = Utils.findRequiredViewAsType(source, R.id.plan_tab, "field 'planTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_1, "field 'fb1' and method 'onViewClicked'");
    target.fb1 = Utils.castView(view, R.id.fb_1, "field 'fb1'", FloatingActionButton.class);
    fb1View = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked,
    // which receives the clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_alarm, "field 'fbAlarm' and method 'onViewClicked'");
    target.fbAlarm = Utils.castView(view, R.id.fb_alarm, "field 'fbAlarm'", FloatingActionButton.class);
    fbAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_schedule, "field 'fbSchedule' and method 'onViewClicked'");
    target.fbSchedule = Utils.castView(view, R.id.fb_schedule, "field 'fbSchedule'", FloatingActionButton.class);
    fbScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlanFrag target = this.target;
    // A second unbind throws; target is cleared first so that a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planVp = null;
    target.planTab = null;
    target.fb1 = null;
    target.fbAlarm = null;
    target.fbSchedule = null;
    target.clContent = null;

    // Removing the listeners drops their references to the fragment.
    fb1View.setOnClickListener(null);
    fb1View = null;
    fbAlarmView.setOnClickListener(null);
    fbAlarmView = null;
    fbScheduleView.setOnClickListener(null);
    fbScheduleView = null;
  }
}
