/*
 * Holds the views and included bindings of the activity_hr_rcontinuous layout as final fields and
 * offers static ways to get an instance: the inflate variants inflate that layout, and the bind
 * variants wrap a view already inflated from it. The constructor is protected and receives every
 * view ready made, so a subclass must find the views first; the constructor also links the two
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
 * Binding for the activity_hr_rcontinuous layout. Scrolling continuous heart-rate page; slot 1 is
 * the content ConstraintLayout that holds both includes.
 */
public abstract class ActivityHrRcontinuousBinding extends ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.DetailContentView cardToday;

  @NonNull
  public final com.health.yanhe.views.HeartView hrView;

  @NonNull
  public final com.health.yanhenew.databinding.LayoutLxHeartEmptyBinding idContent;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivKcalMore;

  @NonNull
  public final com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime;

  @NonNull
  public final android.widget.TextView tvHartrateName;

  @NonNull
  public final android.widget.TextView tvHighValue;

  @NonNull
  public final android.widget.TextView tvHighValueUnit;

  @NonNull
  public final android.view.View view;

  /**
   * Arguments arrive in the order in which the subclass passes its mapped slots, for example
   * cardToday from slot 11 and hrView from slot 10.
   */
  protected ActivityHrRcontinuousBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.health.yanhe.views.DetailContentView cardToday
      , com.health.yanhe.views.HeartView hrView
      , com.health.yanhenew.databinding.LayoutLxHeartEmptyBinding idContent
      , android.widget.ImageView ivBack
      , android.widget.ImageView ivKcalMore
      , com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime
      , android.widget.TextView tvHartrateName
      , android.widget.TextView tvHighValue
      , android.widget.TextView tvHighValueUnit
      , android.view.View view) {
    // _localFieldCount sets how many observable local fields this binding tracks; the subclass
    // passes 2, one per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardToday = cardToday;
    this.hrView = hrView;
    this.idContent = idContent;
    // Marks idContent as contained in this binding, so a rebind it asks for is routed through this
    // binding.
    setContainedBinding(this.idContent);
    this.ivBack = ivBack;
    this.ivKcalMore = ivKcalMore;
    this.ivTime = ivTime;
    // The same link is made for ivTime.
    setContainedBinding(this.ivTime);
    this.tvHartrateName = tvHartrateName;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static ActivityHrRcontinuousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHrRcontinuousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_hr_rcontinuous and returns the binding the library creates for it, cast to
    // this type.
    return ViewDataBinding.<ActivityHrRcontinuousBinding>inflateInternal(inflater, R.layout.activity_hr_rcontinuous, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrRcontinuousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHrRcontinuousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityHrRcontinuousBinding>inflateInternal(inflater, R.layout.activity_hr_rcontinuous, null, false, component);
  }

  public static ActivityHrRcontinuousBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHrRcontinuousBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from the activity_hr_rcontinuous layout; the result is cast to this
    // type.
    return (ActivityHrRcontinuousBinding)bind(component, view, R.layout.activity_hr_rcontinuous);
  }
}
