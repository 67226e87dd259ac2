/*
 * Gives typed access to two image views and two text views of the comm_time_select layout and the
 * static ways to create them. The fields match those of CommNoTablayoutTimeSelectBinding, but
 * these methods inflate or bind comm_time_select instead. Each factory without a component passes
 * DataBindingUtil's default. A subclass supplies the found views to the protected constructor,
 * which only stores them.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommTimeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconCalendarChooesLeft;

  @NonNull
  public final ImageView iconCalendarChooesRight;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Stores views that the subclass has already found; no nested binding is linked.
   */
  protected CommTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconCalendarChooesLeft, ImageView iconCalendarChooesRight, TextView tvCurrentTime,
      TextView tvSelectedDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCalendarChooesLeft = iconCalendarChooesLeft;
    this.iconCalendarChooesRight = iconCalendarChooesRight;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSelectedDate = tvSelectedDate;
  }

  @NonNull
  public static CommTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates comm_time_select and returns the binding for its root view.
    return ViewDataBinding.<CommTimeSelectBinding>inflateInternal(inflater, R.layout.comm_time_select, root, attachToRoot, component);
  }

  @NonNull
  public static CommTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<CommTimeSelectBinding>inflateInternal(inflater, R.layout.comm_time_select, null, false, component);
  }

  public static CommTimeSelectBinding bind(@NonNull View view) {
    // For a comm_time_select tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommTimeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to build the matching binding for view, then casts the result to this
    // type.
    return (CommTimeSelectBinding)bind(component, view, R.layout.comm_time_select);
  }
}
