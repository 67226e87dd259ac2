/*
 * Gives typed access to the views of the layout_lx_heart_empty layout: two constraint groups, an
 * image view and a text view, which a subclass constructor hands in and which stay in public final
 * fields. The static inflate methods build the view tree through ViewDataBinding.inflateInternal
 * with this layout's resource id, and the bind methods wrap a view tree that already exists. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart.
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
 * Callers hold this abstract type while a subclass does the view lookup; each field is assigned
 * once in the constructor and, being final, never changes.
 */
public abstract class LayoutLxHeartEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Group gpContent;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * _localFieldCount goes straight to the base class; the four views are expected non-null, as the
   * NonNull field annotations state.
   */
  protected LayoutLxHeartEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpContent, Group gpEmpty, AppCompatImageView ivNoData, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutLxHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only has an effect when root is non-null; with a null root the inflated tree
    // comes back without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLxHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLxHeartEmptyBinding>inflateInternal(inflater, R.layout.layout_lx_heart_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLxHeartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLxHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root is detached and no parent is
    // used to build its layout params.
    return ViewDataBinding.<LayoutLxHeartEmptyBinding>inflateInternal(inflater, R.layout.layout_lx_heart_empty, null, false, component);
  }

  public static LayoutLxHeartEmptyBinding bind(@NonNull View view) {
    // The default component may be null when none has been set, and it is passed on unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLxHeartEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; its result is cast
    // to this type.
    return (LayoutLxHeartEmptyBinding)bind(component, view, R.layout.layout_lx_heart_empty);
  }
}
