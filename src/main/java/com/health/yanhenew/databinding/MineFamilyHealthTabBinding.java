/*
 * Gives typed access to the views of the mine_family_health_tab layout: two image views and a
 * title text view, kept in public final fields once a subclass constructor passes them in. The
 * static inflate methods create the tree through ViewDataBinding.inflateInternal with this
 * layout's resource id, and the bind methods wrap a view tree that already exists. Each overload
 * without a component supplies DataBindingUtil.getDefaultComponent() and forwards to the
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Callers use this abstract type while a subclass resolves the views; the final fields are set
 * once in the constructor and never reassigned.
 */
public abstract class MineFamilyHealthTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGb;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field count is passed to the base class unchanged; the three views are expected non-null,
   * matching their NonNull annotations.
   */
  protected MineFamilyHealthTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGb, AppCompatImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGb = ivGb;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MineFamilyHealthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The tree is added to root only when root is non-null and attachToRoot is true; otherwise it
    // is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFamilyHealthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFamilyHealthTabBinding>inflateInternal(inflater, R.layout.mine_family_health_tab, root, attachToRoot, component);
  }

  @NonNull
  public static MineFamilyHealthTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFamilyHealthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned view
    // itself.
    return ViewDataBinding.<MineFamilyHealthTabBinding>inflateInternal(inflater, R.layout.mine_family_health_tab, null, false, component);
  }

  public static MineFamilyHealthTabBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFamilyHealthTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class choose the binding for this view, and the result is cast
    // to this type.
    return (MineFamilyHealthTabBinding)bind(component, view, R.layout.mine_family_health_tab);
  }
}
