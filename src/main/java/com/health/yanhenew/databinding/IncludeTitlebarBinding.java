/*
 * Base binding for include_titlebar that exposes three final fields, titlebar, titlebarIvReturn
 * and titlebarTvTitle, each stored once by a subclass through the protected constructor. The
 * static inflate overloads pass R.layout.include_titlebar to ViewDataBinding.inflateInternal,
 * using DataBindingUtil's default component when none is given. bind wraps an existing view tree
 * the same way, through ViewDataBinding's bind.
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
 * Binding for the include_titlebar layout. A title bar with a back arrow; the root is the titlebar
 * field.
 */
public abstract class IncludeTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout titlebar;

  @NonNull
  public final android.widget.ImageView titlebarIvReturn;

  @NonNull
  public final android.widget.TextView titlebarTvTitle;

  /**
   * The three views have different types (RelativeLayout, ImageView and TextView), so passing them
   * in the wrong order fails to compile instead of binding the wrong view.
   */
  protected IncludeTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout titlebar
      , android.widget.ImageView titlebarIvReturn
      , android.widget.TextView titlebarTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.titlebarIvReturn = titlebarIvReturn;
    this.titlebarTvTitle = titlebarTvTitle;
  }

  @NonNull
  public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeTitlebarBinding>inflateInternal(inflater, R.layout.include_titlebar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return ViewDataBinding.<IncludeTitlebarBinding>inflateInternal(inflater, R.layout.include_titlebar, null, false, component);
  }

  public static IncludeTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_titlebar.
    return (IncludeTitlebarBinding)bind(component, view, R.layout.include_titlebar);
  }
}
