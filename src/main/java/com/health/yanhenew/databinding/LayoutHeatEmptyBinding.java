/*
 * Holds typed references to the two Groups, the image view and the text view of layout_heat_empty,
 * with inflate and bind factories. The overloads without a component argument fill in
 * DataBindingUtil's default component. The deprecated overloads then pass
 * R.layout.layout_heat_empty to ViewDataBinding.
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

public abstract class LayoutHeatEmptyBinding extends ViewDataBinding {
  /**
   * These final fields are assigned only in the constructor.
   */
  @NonNull
  public final Group gpContent;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * The two Group arguments must keep the order gpContent then gpEmpty, since a swap still
   * compiles.
   */
  protected LayoutHeatEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpContent, Group gpEmpty, AppCompatImageView ivNoData, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutHeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether root becomes the parent or only lends layout parameters.
    return ViewDataBinding.<LayoutHeatEmptyBinding>inflateInternal(inflater, R.layout.layout_heat_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new tree has no parent until the caller adds getRoot().
    return ViewDataBinding.<LayoutHeatEmptyBinding>inflateInternal(inflater, R.layout.layout_heat_empty, null, false, component);
  }

  public static LayoutHeatEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeatEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_heat_empty.
    return (LayoutHeatEmptyBinding)bind(component, view, R.layout.layout_heat_empty);
  }
}
