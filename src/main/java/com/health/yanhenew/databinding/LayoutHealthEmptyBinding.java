/*
 * Holds typed references to the four views of layout_health_empty: two Groups, an image view and a
 * text view. It also offers static factories that inflate the layout or wrap a view already
 * inflated from it. Overloads without a component argument add DataBindingUtil's default component
 * and forward to the deprecated ones, which pass R.layout.layout_health_empty to ViewDataBinding.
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

public abstract class LayoutHealthEmptyBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned only in the constructor.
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
   * Both Groups share a type, so a subclass swapping gpContent and gpEmpty would compile but bind
   * them the wrong way round.
   */
  protected LayoutHealthEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpContent, Group gpEmpty, AppCompatImageView ivNoData, TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutHealthEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHealthEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, while false uses root only for layout parameters.
    return ViewDataBinding.<LayoutHealthEmptyBinding>inflateInternal(inflater, R.layout.layout_health_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHealthEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHealthEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHealthEmptyBinding>inflateInternal(inflater, R.layout.layout_health_empty, null, false, component);
  }

  public static LayoutHealthEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from layout_health_empty for the cast below to hold.
   */
  @Deprecated
  public static LayoutHealthEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHealthEmptyBinding)bind(component, view, R.layout.layout_health_empty);
  }
}
