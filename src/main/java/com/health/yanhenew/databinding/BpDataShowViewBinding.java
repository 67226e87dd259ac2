/*
 * Creates bindings for the bp_data_show_view layout and exposes its single bound view, v0. The
 * inflate overloads call inflateInternal with the layout id, and the bind overloads wrap existing
 * views. The forms without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated Object-typed ones.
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
 * Binding for the bp_data_show_view layout. A merge layout whose only root view, v0, is the plot
 * area the day page places its points against.
 */
public abstract class BpDataShowViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View v0;

  /**
   * Stores v0 after the base constructor runs; BpDataShowViewBindingImpl passes slot 0 of its
   * mapped views here.
   */
  protected BpDataShowViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View v0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.v0 = v0;
  }

  @NonNull
  public static BpDataShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BpDataShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BpDataShowViewBinding>inflateInternal(inflater, R.layout.bp_data_show_view, root, attachToRoot, component);
  }

  @NonNull
  public static BpDataShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpDataShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BpDataShowViewBinding>inflateInternal(inflater, R.layout.bp_data_show_view, null, false, component);
  }

  public static BpDataShowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BpDataShowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from bp_data_show_view for the cast to hold.
    return (BpDataShowViewBinding)bind(component, view, R.layout.bp_data_show_view);
  }
}
