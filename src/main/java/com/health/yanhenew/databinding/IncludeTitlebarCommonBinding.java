/*
 * Abstract binding for the include_titlebar_common layout that holds its two views as public final
 * fields. Every static inflate and bind overload ends in the library's inflateInternal or bind
 * with this layout. The overloads with no component argument pass DataBindingUtil's default
 * component.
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
 * Binding for the include_titlebar_common layout. A title bar with a back arrow and a centred
 * title.
 */
public abstract class IncludeTitlebarCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivReturn;

  @NonNull
  public final android.widget.TextView titlebarTvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
   * passes 0.
   */
  protected IncludeTitlebarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivReturn
      , android.widget.TextView titlebarTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.titlebarTvTitle = titlebarTvTitle;
  }

  @NonNull
  public static IncludeTitlebarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, attachToRoot decides whether the inflated root is added to it or
    // only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeTitlebarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTitlebarCommonBinding>inflateInternal(inflater, R.layout.include_titlebar_common, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitlebarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitlebarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<IncludeTitlebarCommonBinding>inflateInternal(inflater, R.layout.include_titlebar_common, null, false, component);
  }

  public static IncludeTitlebarCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitlebarCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes the binding made
    // for that view is of this type.
    return (IncludeTitlebarCommonBinding)bind(component, view, R.layout.include_titlebar_common);
  }
}
