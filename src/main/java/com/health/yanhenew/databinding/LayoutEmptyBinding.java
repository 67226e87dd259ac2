/*
 * Abstract binding for layout_empty that holds two ConstraintLayout groups, an image and a tip
 * text as public final fields. The inflate overloads without a component pass DataBindingUtil's
 * default one to inflateInternal with this layout. bind wraps a view already inflated from it.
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
 * Binding for the layout_empty layout. The empty state merged into the blood-oxygen, blood-
 * pressure and sleep pages.
 */
public abstract class LayoutEmptyBinding extends ViewDataBinding {
  /**
   * A constraint Group applies its visibility to every view it references, so one call shows or
   * hides a whole set.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpContent;

  @NonNull
  public final androidx.constraintlayout.widget.Group gpEmpty;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoData;

  @NonNull
  public final android.widget.TextView tvEmptyTip;

  /**
   * The subclass passes slots 2 and 3 for the groups, and slots 0 and 1 for the image and the
   * text.
   */
  protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Group gpContent
      , androidx.constraintlayout.widget.Group gpEmpty
      , androidx.appcompat.widget.AppCompatImageView ivNoData
      , android.widget.TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpContent = gpContent;
    this.gpEmpty = gpEmpty;
    this.ivNoData = ivNoData;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the form that takes an Object component, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller attaches the returned views itself.
    return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, null, false, component);
  }

  public static LayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from this layout.
    return (LayoutEmptyBinding)bind(component, view, R.layout.layout_empty);
  }
}
