/*
 * Holds typed, final references to the views of the fragment_y006health layout, plus static
 * factories that inflate that layout or attach to a view tree that already exists. Each overload
 * without a component fills in DataBindingUtil's default component and delegates to the deprecated
 * overload that takes an Object. That overload hands the layout id to ViewDataBinding, through
 * inflateInternal or bind. A subclass such as FragmentY006healthBindingImpl finds the views and
 * passes them to the protected constructor, which stores each one once, so the fields never change
 * for the life of the binding.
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
 * Binding for the fragment_y006health layout. Y006 home page; the root is the clContent field and
 * every other view is found by id.
 */
public abstract class FragmentY006healthBinding extends ViewDataBinding {
  /**
   * Each card container is filled by the Impl from the bindings slot its id was given in
   * sViewsWithIds; clBp, for example, comes from slot 30.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBp;

  /**
   * The Impl fills this from bindings[0], the slot mapBindings keeps for the root view, and then
   * clears its tag.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeat;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSleep;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSport;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clStep;

  /**
   * homeBattery and the chart fields use custom view types from com.health.yanhe.views; the casts
   * in the Impl throw ClassCastException if the layout declares a different type at that id.
   */
  @NonNull
  public final com.health.yanhe.views.BatteryView homeBattery;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView homeIvWatch;

  @NonNull
  public final android.widget.TextView homeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHeat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSleep;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSport;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivStep;

  @NonNull
  public final com.health.yanhe.views.HealthScopeChartView sleepView;

  /**
   * Filled from slot 7; the field name follows the layout id swiprefresh exactly as spelled.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiprefresh;

  @NonNull
  public final android.widget.TextView tvBatteryvalue;

  @NonNull
  public final android.widget.TextView tvBpTime;

  @NonNull
  public final android.widget.TextView tvBpTitle;

  @NonNull
  public final android.widget.TextView tvConnectState;

  @NonNull
  public final android.widget.TextView tvHeatTime;

  @NonNull
  public final android.widget.TextView tvHeatTitle;

  @NonNull
  public final android.widget.TextView tvHeatValue;

  @NonNull
  public final android.widget.TextView tvHighBp;

  @NonNull
  public final android.widget.TextView tvLowBp;

  @NonNull
  public final android.widget.TextView tvSleepEndTime;

  @NonNull
  public final android.widget.TextView tvSleepStartTime;

  @NonNull
  public final android.widget.TextView tvSleepTime;

  @NonNull
  public final android.widget.TextView tvSleepTitle;

  @NonNull
  public final android.widget.TextView tvSportTime;

  @NonNull
  public final android.widget.TextView tvSportTitle;

  @NonNull
  public final android.widget.TextView tvSportType;

  @NonNull
  public final android.widget.TextView tvSportValue;

  @NonNull
  public final android.widget.TextView tvStepTitle;

  /**
   * vTop is typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final android.view.View vTop;

  @NonNull
  public final com.health.yanhe.views.HeatlhCircleProgress walkChart;

  /**
   * Parameters must come in the same order as the arguments of the Impl's super call. Many share a
   * type, TextView or AppCompatImageView, so swapping two of them still compiles but binds the
   * wrong view to a field.
   */
  protected FragmentY006healthBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clBp
      , androidx.constraintlayout.widget.ConstraintLayout clContent
      , androidx.constraintlayout.widget.ConstraintLayout clHeat
      , androidx.constraintlayout.widget.ConstraintLayout clSleep
      , androidx.constraintlayout.widget.ConstraintLayout clSport
      , androidx.constraintlayout.widget.ConstraintLayout clStep
      , com.health.yanhe.views.BatteryView homeBattery
      , androidx.appcompat.widget.AppCompatImageView homeIvWatch
      , android.widget.TextView homeTitle
      , androidx.appcompat.widget.AppCompatImageView ivBp
      , androidx.appcompat.widget.AppCompatImageView ivHeat
      , androidx.appcompat.widget.AppCompatImageView ivSleep
      , androidx.appcompat.widget.AppCompatImageView ivSport
      , androidx.appcompat.widget.AppCompatImageView ivStep
      , com.health.yanhe.views.HealthScopeChartView sleepView
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiprefresh
      , android.widget.TextView tvBatteryvalue
      , android.widget.TextView tvBpTime
      , android.widget.TextView tvBpTitle
      , android.widget.TextView tvConnectState
      , android.widget.TextView tvHeatTime
      , android.widget.TextView tvHeatTitle
      , android.widget.TextView tvHeatValue
      , android.widget.TextView tvHighBp
      , android.widget.TextView tvLowBp
      , android.widget.TextView tvSleepEndTime
      , android.widget.TextView tvSleepStartTime
      , android.widget.TextView tvSleepTime
      , android.widget.TextView tvSleepTitle
      , android.widget.TextView tvSportTime
      , android.widget.TextView tvSportTitle
      , android.widget.TextView tvSportType
      , android.widget.TextView tvSportValue
      , android.widget.TextView tvStepTitle
      , android.view.View vTop
      , com.health.yanhe.views.HeatlhCircleProgress walkChart) {
    // _localFieldCount goes to ViewDataBinding; the Impl passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBp = clBp;
    this.clContent = clContent;
    this.clHeat = clHeat;
    this.clSleep = clSleep;
    this.clSport = clSport;
    this.clStep = clStep;
    this.homeBattery = homeBattery;
    this.homeIvWatch = homeIvWatch;
    this.homeTitle = homeTitle;
    this.ivBp = ivBp;
    this.ivHeat = ivHeat;
    this.ivSleep = ivSleep;
    this.ivSport = ivSport;
    this.ivStep = ivStep;
    this.sleepView = sleepView;
    this.swiprefresh = swiprefresh;
    this.tvBatteryvalue = tvBatteryvalue;
    this.tvBpTime = tvBpTime;
    this.tvBpTitle = tvBpTitle;
    this.tvConnectState = tvConnectState;
    this.tvHeatTime = tvHeatTime;
    this.tvHeatTitle = tvHeatTitle;
    this.tvHeatValue = tvHeatValue;
    this.tvHighBp = tvHighBp;
    this.tvLowBp = tvLowBp;
    this.tvSleepEndTime = tvSleepEndTime;
    this.tvSleepStartTime = tvSleepStartTime;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTitle = tvSleepTitle;
    this.tvSportTime = tvSportTime;
    this.tvSportTitle = tvSportTitle;
    this.tvSportType = tvSportType;
    this.tvSportValue = tvSportValue;
    this.tvStepTitle = tvStepTitle;
    this.vTop = vTop;
    this.walkChart = walkChart;
  }

  /**
   * Same result as the four-argument overload called with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static FragmentY006healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentY006healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_y006health under root, adds it to root only when
    // attachToRoot is true, and returns the binding as this type.
    return ViewDataBinding.<FragmentY006healthBinding>inflateInternal(inflater, R.layout.fragment_y006health, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, through the two-argument overload with the default component.
   */
  @NonNull
  public static FragmentY006healthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentY006healthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach: the view is not added anywhere, and LayoutInflater
    // applies no parent layout params to the root.
    return ViewDataBinding.<FragmentY006healthBinding>inflateInternal(inflater, R.layout.fragment_y006health, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static FragmentY006healthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentY006healthBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast assumes the view came
    // from fragment_y006health.
    return (FragmentY006healthBinding)bind(component, view, R.layout.fragment_y006health);
  }
}
