/*
 * Base binding for heat_rv_item. Its constructor only forwards to ViewDataBinding. The static
 * inflate and bind overloads pass that layout id on, filling in DataBindingUtil's default
 * component wherever none is given.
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
 * Binding for the heat_rv_item layout. No view of this layout is bound or looked up, so the
 * binding holds only its root.
 */
public abstract class HeatRvItemBinding extends ViewDataBinding {
  /**
   * HeatRvItemBindingImpl passes 0 for _localFieldCount.
   */
  protected HeatRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeatRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HeatRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent supplies layout params for the
    // root, but the new view is not added to it.
    return ViewDataBinding.<HeatRvItemBinding>inflateInternal(inflater, R.layout.heat_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static HeatRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeatRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root keeps no layout params from a parent.
    return ViewDataBinding.<HeatRvItemBinding>inflateInternal(inflater, R.layout.heat_rv_item, null, false, component);
  }

  public static HeatRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeatRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from heat_rv_item.
    return (HeatRvItemBinding)bind(component, view, R.layout.heat_rv_item);
  }
}
