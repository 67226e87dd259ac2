/*
 * Declares typed view fields for the fragment_kcal_week layout and static entry points that
 * inflate that layout or bind a view already inflated from it. All paths end in ViewDataBinding
 * with R.layout.fragment_kcal_week and return a concrete subclass instance. That subclass fills
 * the fields through the protected constructor, which also registers the two included-layout
 * bindings as contained.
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

import com.health.yanhe.views.DataWeekView;
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhenew.R;

public abstract class FragmentKcalWeekBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DetailListView cardList;

  /**
   * A DataWeekView, where the month variant holds a DataMonthView.
   */
  @NonNull
  public final DataWeekView dataView;

  /**
   * Binding of an included layout, registered as contained in the constructor.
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
   * The views arrive already resolved. _localFieldCount tells the base how many observed fields to
   * track.
   */
  protected FragmentKcalWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DetailListView cardList, DataWeekView dataView,
      LayoutHeatEmptyBinding idContent, CommTimeSelectBinding ivTime, TextView tvDayTime,
      TextView tvHighValue, TextView tvHighValueUnit, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Makes this binding the container of the include; the same call follows for ivTime.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  /**
   * Default-component overload. attachToParent decides whether the root is added to parent or only
   * measured against it.
   */
  @NonNull
  public static FragmentKcalWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Lets the caller pass a component. The layout id decides the concrete type returned.
    return ViewDataBinding.<FragmentKcalWeekBinding>inflateInternal(inflater, R.layout.fragment_kcal_week, parent, attachToParent, component);
  }

  /**
   * Inflates without any parent, so the root has no parent layout params.
   */
  @NonNull
  public static FragmentKcalWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKcalWeekBinding>inflateInternal(inflater, R.layout.fragment_kcal_week, null, false, component);
  }

  /**
   * Use only on a view inflated from fragment_kcal_week; the cast in the overload below depends on
   * it.
   */
  @NonNull
  public static FragmentKcalWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalWeekBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentKcalWeekBinding)bind(component, view, R.layout.fragment_kcal_week);
  }
}
