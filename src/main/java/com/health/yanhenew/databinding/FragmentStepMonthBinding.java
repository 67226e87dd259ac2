/*
 * Declares typed references for the step month layout, including two include bindings. Its inflate
 * and bind factories route through ViewDataBinding with the fragment_step_month layout id. The
 * constructor only stores what a subclass passes in, registering each include as contained.
 * Overloads without a component fall back to DataBindingUtil's default.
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

import com.health.yanhe.views.DataMonthView;
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhenew.R;

public abstract class FragmentStepMonthBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.DetailContentSingleView cardContent;

  @NonNull
  public final DataMonthView dataView;

  /**
   * This is the binding of the layout_heat_empty include rather than a view.
   */
  @NonNull
  public final LayoutHeatEmptyBinding idContent;

  /**
   * This is the binding of the comm_time_select include.
   */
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

  protected FragmentStepMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DataMonthView dataView, LayoutHeatEmptyBinding idContent,
      CommTimeSelectBinding ivTime, TextView tvDayTime, TextView tvHighValue,
      TextView tvHighValueUnit, View view) {
    // _localFieldCount is chosen by the subclass; FragmentStepMonthBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // Contained registration links the include to this binding as its parent, so it has to follow
    // the assignment.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepMonthBinding>inflateInternal(inflater, R.layout.fragment_step_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<FragmentStepMonthBinding>inflateInternal(inflater, R.layout.fragment_step_month, null, false, component);
  }

  public static FragmentStepMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind, which is matched on fragment_step_month, to this type.
    return (FragmentStepMonthBinding)bind(component, view, R.layout.fragment_step_month);
  }
}
