/*
 * Exposes the activity_hrv layout's views and two included bindings, ivTime and scChart, as final
 * fields, and supplies the static inflate and bind factories that create an instance for that
 * layout. Views arrive already found through the protected constructor, which also ties both
 * includes to this binding.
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
 * Binding for the activity_hrv layout. Scrolling HRV page; slot 1 is the content ConstraintLayout
 * that holds the time bar and the scatter chart.
 */
public abstract class ActivityHrvBinding extends ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.HeartView hrView;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIConstraintLayout hrvCard;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivKcalMore;

  @NonNull
  public final com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime;

  @NonNull
  public final android.widget.LinearLayout llHrv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyelerview;

  @NonNull
  public final com.health.yanhenew.databinding.HrvViewBinding scChart;

  @NonNull
  public final android.widget.TextView tvHighValue;

  @NonNull
  public final android.widget.TextView tvHighValueUnit;

  @NonNull
  public final android.widget.TextView tvHrvValue;

  @NonNull
  public final android.view.View vPoint;

  /**
   * Parameters follow the slots the subclass maps, for example hrvCard from slot 9 and
   * recyelerview from slot 13; they are stored exactly as passed.
   */
  protected ActivityHrvBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.health.yanhe.views.HeartView hrView
      , com.qmuiteam.qmui.layout.QMUIConstraintLayout hrvCard
      , android.widget.ImageView ivBack
      , android.widget.ImageView ivKcalMore
      , com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime
      , android.widget.LinearLayout llHrv
      , androidx.recyclerview.widget.RecyclerView recyelerview
      , com.health.yanhenew.databinding.HrvViewBinding scChart
      , android.widget.TextView tvHighValue
      , android.widget.TextView tvHighValueUnit
      , android.widget.TextView tvHrvValue
      , android.view.View vPoint) {
    // _localFieldCount is the number of observed local fields: 2 here, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.hrView = hrView;
    this.hrvCard = hrvCard;
    this.ivBack = ivBack;
    this.ivKcalMore = ivKcalMore;
    this.ivTime = ivTime;
    // Ties ivTime to this binding, so a rebind it requests goes through this binding instead of
    // running alone.
    setContainedBinding(this.ivTime);
    this.llHrv = llHrv;
    this.recyelerview = recyelerview;
    this.scChart = scChart;
    // scChart, the included hrv_view layout, is tied the same way.
    setContainedBinding(this.scChart);
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.tvHrvValue = tvHrvValue;
    this.vPoint = vPoint;
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_hrv under root, attaching to it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityHrvBinding>inflateInternal(inflater, R.layout.activity_hrv, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is in no hierarchy until the caller
    // adds it.
    return ViewDataBinding.<ActivityHrvBinding>inflateInternal(inflater, R.layout.activity_hrv, null, false, component);
  }

  public static ActivityHrvBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_hrv, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHrvBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view is cast to this type; the layout id tells the library which
    // class to build.
    return (ActivityHrvBinding)bind(component, view, R.layout.activity_hrv);
  }
}
