/*
 * Turns the bp_data_month_view layout into a binding, either by inflating it or by wrapping a view
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the Object-typed versions, which call inflateInternal
 * or bind with the layout id.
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
 * Binding for the bp_data_month_view layout. No view of this layout is bound or looked up, so the
 * binding holds only its root.
 */
public abstract class BpDataMonthViewBinding extends ViewDataBinding {
  /**
   * The last argument is how many observable fields the subclass watches;
   * BpDataMonthViewBindingImpl passes 0.
   */
  protected BpDataMonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BpDataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BpDataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BpDataMonthViewBinding>inflateInternal(inflater, R.layout.bp_data_month_view, root, attachToRoot, component);
  }

  @NonNull
  public static BpDataMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpDataMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<BpDataMonthViewBinding>inflateInternal(inflater, R.layout.bp_data_month_view, null, false, component);
  }

  public static BpDataMonthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BpDataMonthViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a bp_data_month_view inflation, since that layout id decides which
    // implementation is built and cast here.
    return (BpDataMonthViewBinding)bind(component, view, R.layout.bp_data_month_view);
  }
}
