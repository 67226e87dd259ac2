/*
 * Holds typed references to the sleep health data layout: an image view, a text view, a
 * FamilyDataWeekView and two included layouts exposed as nested bindings. The inflate and bind
 * overloads all resolve to R.layout.fragment_sleep_health_data and return the subclass that
 * supplies these fields.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.FamilyDataWeekView;
import com.health.yanhenew.R;

public abstract class FragmentSleepHealthDataBinding extends ViewDataBinding {
  /**
   * Unlike the day, week and month bindings, cardContent here is an included layout, so it is a
   * binding rather than a view.
   */
  @NonNull
  public final CommonHealthTripleContentBinding cardContent;

  @NonNull
  public final FamilyDataWeekView dataView;

  @NonNull
  public final LayoutHealthEmptyBinding idContent;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount tells the base class how many child slots to observe; a subclass passes it
   * along with the views it found.
   */
  protected FragmentSleepHealthDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonHealthTripleContentBinding cardContent,
      FamilyDataWeekView dataView, LayoutHealthEmptyBinding idContent,
      AppCompatImageView ivCalendar, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    // Must run after the assignment above, since it passes the stored field; the same holds for
    // idContent below.
    setContainedBinding(this.cardContent);
    this.dataView = dataView;
    this.idContent = idContent;
    setContainedBinding(this.idContent);
    this.ivCalendar = ivCalendar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentSleepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepHealthDataBinding>inflateInternal(inflater, R.layout.fragment_sleep_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root must be added to a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepHealthDataBinding>inflateInternal(inflater, R.layout.fragment_sleep_health_data, null, false, component);
  }

  public static FragmentSleepHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of this layout; the cast assumes the binding found has this type.
    return (FragmentSleepHealthDataBinding)bind(component, view, R.layout.fragment_sleep_health_data);
  }
}
