/*
 * Typed holder for the views of the fragment_step_week layout. Each public final field refers to
 * one view or to the binding of an included layout, and the field is fixed once the subclass
 * constructor has run. Callers get an instance from the inflate overloads, which inflate the
 * layout and create the binding, or from bind, which wraps a root that is already inflated. Both
 * include bindings are registered as contained, so rebinding this binding also covers them.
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
import com.health.yanhenew.R;

@SuppressWarnings("unchecked")
public abstract class FragmentStepWeekBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DataWeekView dataView;

  /**
   * This is the binding of an included layout, not a view. The constructor links it to this
   * binding.
   */
  @NonNull
  public final LayoutHeatEmptyBinding idContent;

  /**
   * This is also an include binding and is linked the same way as idContent.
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

  /**
   * The subclass passes in views it has already located. _localFieldCount sizes the base class's
   * table of observed fields, and the implementation passes 2, one for each include.
   */
  protected FragmentStepWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DataWeekView dataView, LayoutHeatEmptyBinding idContent,
      CommTimeSelectBinding ivTime, TextView tvDayTime, TextView tvHighValue,
      TextView tvHighValueUnit, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // Links the include to this binding so its rebind requests run inside this binding's pass.
    // Without the link, the include would be rebound on its own schedule.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the preferred entry point. It supplies DataBindingUtil's default component, which is
    // null unless the app set one, to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentStepWeekBinding>inflateInternal(inflater, R.layout.fragment_step_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<FragmentStepWeekBinding>inflateInternal(inflater, R.layout.fragment_step_week, null, false, component);
  }

  public static FragmentStepWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_step_week layout. The layout id selects the matching
    // implementation, which is why the cast holds.
    return (FragmentStepWeekBinding)bind(component, view, R.layout.fragment_step_week);
  }
}
