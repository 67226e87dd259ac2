/*
 * Holds typed references to the two Groups, the image view and the text view of
 * layout_heart_empty, along with inflate and bind factories. These factories work just as in
 * LayoutHealthEmptyBinding: the overloads without a component argument supply DataBindingUtil's
 * default component. The deprecated overloads then pass R.layout.layout_heart_empty to
 * ViewDataBinding.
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

public abstract class LayoutHeartEmptyBinding extends ViewDataBinding {
  /**
   * Each field is final and is set once, by the constructor.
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
   * gpContent and gpEmpty are both Group, so their order here must be kept by hand; the compiler
   * cannot catch a swap.
   */
  protected LayoutHeartEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpContent, Group gpEmpty, AppCompatImageView ivNoData, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the tree's
    // parent.
    return ViewDataBinding.<LayoutHeartEmptyBinding>inflateInternal(inflater, R.layout.layout_heart_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller must attach getRoot() somewhere.
    return ViewDataBinding.<LayoutHeartEmptyBinding>inflateInternal(inflater, R.layout.layout_heart_empty, null, false, component);
  }

  public static LayoutHeartEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_heart_empty; any other layout breaks the cast.
    return (LayoutHeartEmptyBinding)bind(component, view, R.layout.layout_heart_empty);
  }
}
