/*
 * Exposes the two image views and two text views of the comm_no_tablayout_time_select layout and
 * the static ways to obtain them. inflate creates a fresh tree from the layout, while bind
 * attaches to a tree built elsewhere. Both pass DataBindingUtil's default component when the
 * caller gives none. A subclass finds the four views and passes them to the protected constructor,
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

public abstract class CommNoTablayoutTimeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconCalendarChooesLeft;

  @NonNull
  public final ImageView iconCalendarChooesRight;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; unlike a layout with
   * an include, no nested binding is linked here.
   */
  protected CommNoTablayoutTimeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconCalendarChooesLeft, ImageView iconCalendarChooesRight,
      TextView tvCurrentTime, TextView tvSelectedDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCalendarChooesLeft = iconCalendarChooesLeft;
    this.iconCalendarChooesRight = iconCalendarChooesRight;
    this.tvCurrentTime = tvCurrentTime;
    this.tvSelectedDate = tvSelectedDate;
  }

  @NonNull
  public static CommNoTablayoutTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; in that case attachToRoot has nothing to attach to, and the caller adds
    // the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommNoTablayoutTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root view.
    return ViewDataBinding.<CommNoTablayoutTimeSelectBinding>inflateInternal(inflater, R.layout.comm_no_tablayout_time_select, root, attachToRoot, component);
  }

  @NonNull
  public static CommNoTablayoutTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommNoTablayoutTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params until the caller adds
    // it to a container.
    return ViewDataBinding.<CommNoTablayoutTimeSelectBinding>inflateInternal(inflater, R.layout.comm_no_tablayout_time_select, null, false, component);
  }

  /**
   * This is for a view tree that was inflated without going through this class.
   */
  public static CommNoTablayoutTimeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommNoTablayoutTimeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for view from the layout id and casts it to this type.
    return (CommNoTablayoutTimeSelectBinding)bind(component, view, R.layout.comm_no_tablayout_time_select);
  }
}
