/*
 * Declares typed view references for the step day layout, along with the factories that build
 * them: inflate creates the layout and bind wraps an existing view. Both go through
 * ViewDataBinding with the fragment_step_day layout id, and the constructor fills the fields from
 * whatever views a subclass supplies. Overloads without a component use DataBindingUtil's default
 * component.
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
import com.health.yanhenew.R;

public abstract class FragmentStepDayBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.DetailContentSingleView cardContent;

  @NonNull
  public final com.health.yanhe.views.DataDayView dataView;

  /**
   * This is the binding of the layout_heat_empty include, not a view; its pending work runs
   * together with this binding's.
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

  protected FragmentStepDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DataDayView dataView, LayoutHeatEmptyBinding idContent,
      CommTimeSelectBinding ivTime, TextView tvDayTime, TextView tvHighValue,
      TextView tvHighValueUnit, View view) {
    // _localFieldCount sets how many fields the subclass observes for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // Each included binding is registered as contained right after it is assigned, which links it
    // to this binding as its parent.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepDayBinding>inflateInternal(inflater, R.layout.fragment_step_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentStepDayBinding>inflateInternal(inflater, R.layout.fragment_step_day, null, false, component);
  }

  public static FragmentStepDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the fragment_step_day layout id so the view is matched to this binding type.
    return (FragmentStepDayBinding)bind(component, view, R.layout.fragment_step_day);
  }
}
