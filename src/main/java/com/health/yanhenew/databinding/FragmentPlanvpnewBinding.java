/*
 * Declares typed views for the fragment_planvpnew layout and the factories that produce them:
 * inflate overloads build the layout and return its binding, bind overloads wrap a tree already
 * built from it. Calls without a component argument substitute DataBindingUtil's default
 * component, and the deprecated overloads reach ViewDataBinding directly.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Binding for the fragment_planvpnew layout. The schedule page: month header, calendar, schedule
 * list and its empty state.
 */
public abstract class FragmentPlanvpnewBinding extends ViewDataBinding {
  /**
   * Typed as the CalendarView from the com.haibin library, so the layout's view must be that class
   * or a subclass.
   */
  @NonNull
  public final com.haibin.calendarview.CalendarView calendarView;

  @NonNull
  public final android.widget.TextView currentTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoSchedule;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvScheduleList;

  @NonNull
  public final android.widget.TextView tvAddTip;

  @NonNull
  public final android.widget.TextView tvNoSchedule;

  /**
   * Views are expected in alphabetical order of field names; the constructor only stores them.
   */
  protected FragmentPlanvpnewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.haibin.calendarview.CalendarView calendarView
      , android.widget.TextView currentTime
      , androidx.appcompat.widget.AppCompatImageView ivNoSchedule
      , androidx.recyclerview.widget.RecyclerView rvScheduleList
      , android.widget.TextView tvAddTip
      , android.widget.TextView tvNoSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.currentTime = currentTime;
    this.ivNoSchedule = ivNoSchedule;
    this.rvScheduleList = rvScheduleList;
    this.tvAddTip = tvAddTip;
    this.tvNoSchedule = tvNoSchedule;
  }

  @NonNull
  public static FragmentPlanvpnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives the new view no parent; it is attached only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPlanvpnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanvpnewBinding>inflateInternal(inflater, R.layout.fragment_planvpnew, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanvpnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no container-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanvpnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanvpnewBinding>inflateInternal(inflater, R.layout.fragment_planvpnew, null, false, component);
  }

  public static FragmentPlanvpnewBinding bind(@NonNull View view) {
    // Requires the root of a view tree inflated from fragment_planvpnew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanvpnewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed last so the binding mapper can look up the matching concrete class.
    return (FragmentPlanvpnewBinding)bind(component, view, R.layout.fragment_planvpnew);
  }
}
