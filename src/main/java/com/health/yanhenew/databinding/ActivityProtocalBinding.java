/*
 * Binds the activity_protocal layout, made of a frame container and an included title bar that has
 * its own IncludeTitlebarBinding. The inflate and bind methods resolve R.layout.activity_protocal
 * to its binding implementation. The constructor stores both parts and registers the title bar
 * binding as a child.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class ActivityProtocalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fgContainer;

  /**
   * A child binding for the included title bar rather than a plain view; the title bar's views are
   * reached through it.
   */
  @NonNull
  public final IncludeTitlebarBinding lTitle;

  protected ActivityProtocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fgContainer, IncludeTitlebarBinding lTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgContainer = fgContainer;
    this.lTitle = lTitle;
    // setContainedBinding makes this binding the parent of lTitle, so the child's rebinding runs
    // on this binding's schedule.
    setContainedBinding(this.lTitle);
  }

  @NonNull
  public static ActivityProtocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocalBinding>inflateInternal(inflater, R.layout.activity_protocal, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityProtocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProtocalBinding>inflateInternal(inflater, R.layout.activity_protocal, null, false, component);
  }

  /**
   * Wraps an existing activity_protocal root view instead of inflating one.
   */
  public static ActivityProtocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProtocalBinding)bind(component, view, R.layout.activity_protocal);
  }
}
