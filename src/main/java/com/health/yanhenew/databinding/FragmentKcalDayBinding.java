/*
 * FragmentKcalDayBinding exposes the views of fragment_kcal_day as typed fields, and also exposes
 * two nested bindings for included layouts. The static inflate and bind overloads resolve a
 * binding component, falling back to DataBindingUtil.getDefaultComponent(). They then ask
 * ViewDataBinding to inflate or bind R.layout.fragment_kcal_day and build a concrete subclass
 * whose constructor fills the fields. The two nested bindings are registered with this binding
 * when they are assigned.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataDayView;
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhenew.R;

public abstract class FragmentKcalDayBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DetailListView cardList;

  @NonNull
  public final DataDayView dataView;

  /**
   * idContent and ivTime are bindings of their own, not plain views, so their views are reached
   * through their fields.
   */
  @NonNull
  public final LayoutHeatEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding ivTime;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvHighValueUnit;

  @NonNull
  public final View view;

  /**
   * The nested bindings must already exist when they are passed here. The subclass creates them
   * before calling this constructor.
   */
  protected FragmentKcalDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DetailListView cardList, DataDayView dataView,
      LayoutHeatEmptyBinding idContent, CommTimeSelectBinding ivTime, TextView tvDayTime,
      TextView tvHighValue, TextView tvHighValueUnit, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // setContainedBinding marks idContent as contained by this binding, so a rebind that idContent
    // requests is routed through this one.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    // ivTime is registered the same way, and any other included binding added to this class would
    // need the same call.
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentKcalDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentKcalDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKcalDayBinding>inflateInternal(inflater, R.layout.fragment_kcal_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKcalDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentKcalDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKcalDayBinding>inflateInternal(inflater, R.layout.fragment_kcal_day, null, false, component);
  }

  /**
   * This binds a view that is already inflated from fragment_kcal_day, using the default
   * component, and the deprecated overload below casts the result.
   */
  public static FragmentKcalDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentKcalDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKcalDayBinding)bind(component, view, R.layout.fragment_kcal_day);
  }
}
