/*
 * Base binding for hrv_view that exposes one typed reference, hrvView, set once by a subclass
 * through the protected constructor. The static inflate overloads and bind pass that layout id to
 * ViewDataBinding, and fill in DataBindingUtil's default component wherever none is given.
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
 * Binding for the hrv_view layout. The HRV scatter chart card.
 */
public abstract class HrvViewBinding extends ViewDataBinding {
  /**
   * Set from bindings slot 1, the slot HrvViewBindingImpl gives to R.id.hrv_view.
   */
  @NonNull
  public final com.health.yanhe.views.HrvView hrvView;

  protected HrvViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.health.yanhe.views.HrvView hrvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hrvView = hrvView;
  }

  @NonNull
  public static HrvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<HrvViewBinding>inflateInternal(inflater, R.layout.hrv_view, root, attachToRoot, component);
  }

  @NonNull
  public static HrvViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so no layout params from a parent are applied to the root.
    return ViewDataBinding.<HrvViewBinding>inflateInternal(inflater, R.layout.hrv_view, null, false, component);
  }

  public static HrvViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrvViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from hrv_view.
    return (HrvViewBinding)bind(component, view, R.layout.hrv_view);
  }
}
