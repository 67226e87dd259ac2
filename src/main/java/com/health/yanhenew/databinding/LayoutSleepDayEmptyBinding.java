/*
 * Gives typed access to the views of the layout_sleep_day_empty layout: two constraint groups, an
 * image view and a text view, kept in public final fields once a subclass constructor passes them
 * in. The static inflate methods create the tree through ViewDataBinding.inflateInternal with this
 * layout's resource id, and the bind methods wrap a view tree that is already inflated. Every
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated version that takes one.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Callers work with this abstract type; a subclass finds the views and passes them to the
 * constructor, after which the final fields never change.
 */
public abstract class LayoutSleepDayEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Group gpContent;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * The field count goes to the base class unchanged; the four views are expected non-null,
   * matching the NonNull annotations on the fields.
   */
  protected LayoutSleepDayEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpContent, Group gpEmpty, AppCompatImageView ivNoData, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutSleepDayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null the tree is returned without a parent whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepDayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepDayEmptyBinding>inflateInternal(inflater, R.layout.layout_sleep_day_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSleepDayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepDayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no container's layout params apply to
    // the root.
    return ViewDataBinding.<LayoutSleepDayEmptyBinding>inflateInternal(inflater, R.layout.layout_sleep_day_empty, null, false, component);
  }

  public static LayoutSleepDayEmptyBinding bind(@NonNull View view) {
    // The default component is passed along even when it is null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSleepDayEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this view, and the result is cast to
    // this type.
    return (LayoutSleepDayEmptyBinding)bind(component, view, R.layout.layout_sleep_day_empty);
  }
}
