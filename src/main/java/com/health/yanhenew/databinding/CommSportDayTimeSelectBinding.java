/*
 * Exposes two image views and one text view of the comm_sport_day_time_select layout, together
 * with the static factories that produce them. inflate builds a new tree from the layout, and bind
 * wraps one inflated elsewhere. Overloads without a component fill in DataBindingUtil's default. A
 * subclass finds the three views and passes them to the protected constructor, which stores them
 * in final fields.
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

public abstract class CommSportDayTimeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconCalendarChooesLeft;

  @NonNull
  public final ImageView iconCalendarChooesRight;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * The views arrive already resolved, so nothing is looked up here, and no nested binding needs
   * linking.
   */
  protected CommSportDayTimeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconCalendarChooesLeft, ImageView iconCalendarChooesRight,
      TextView tvSelectedDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCalendarChooesLeft = iconCalendarChooesLeft;
    this.iconCalendarChooesRight = iconCalendarChooesRight;
    this.tvSelectedDate = tvSelectedDate;
  }

  @NonNull
  public static CommSportDayTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommSportDayTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates comm_sport_day_time_select and returns the binding made for its
    // root.
    return ViewDataBinding.<CommSportDayTimeSelectBinding>inflateInternal(inflater, R.layout.comm_sport_day_time_select, root, attachToRoot, component);
  }

  @NonNull
  public static CommSportDayTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommSportDayTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is inflated without a parent and is left for the caller to add.
    return ViewDataBinding.<CommSportDayTimeSelectBinding>inflateInternal(inflater, R.layout.comm_sport_day_time_select, null, false, component);
  }

  public static CommSportDayTimeSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated comm_sport_day_time_select tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommSportDayTimeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class for view, and the result is cast to this abstract
    // type.
    return (CommSportDayTimeSelectBinding)bind(component, view, R.layout.comm_sport_day_time_select);
  }
}
