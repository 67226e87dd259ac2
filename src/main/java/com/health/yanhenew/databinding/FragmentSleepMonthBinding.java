/*
 * Holds typed references to the sleep month layout: a DataMonthView, content and list views, a
 * text view, a plain view and two included layouts kept as nested bindings. Callers inflate it or
 * bind an existing root; every path uses R.layout.fragment_sleep_month and returns the subclass
 * that supplies these fields.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataMonthView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhenew.R;

public abstract class FragmentSleepMonthBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListView cardList;

  @NonNull
  public final DataMonthView dataView;

  /**
   * Uses LayoutEmptyBinding, where the day binding uses LayoutSleepDayEmptyBinding.
   */
  @NonNull
  public final LayoutEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding idTime;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final View view;

  /**
   * Called by a subclass with views it already found; _localFieldCount is the number of child
   * slots to observe.
   */
  protected FragmentSleepMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListView cardList, DataMonthView dataView,
      LayoutEmptyBinding idContent, CommTimeSelectBinding idTime, TextView tvHighValue,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Follows the assignment because it passes the stored field; idTime below is linked the same
    // way.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    setContainedBinding(this.idTime);
    this.tvHighValue = tvHighValue;
    this.view = view;
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component; the parent only gives layout parameters when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepMonthBinding>inflateInternal(inflater, R.layout.fragment_sleep_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepMonthBinding>inflateInternal(inflater, R.layout.fragment_sleep_month, null, false, component);
  }

  public static FragmentSleepMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root for the cast to hold.
    return (FragmentSleepMonthBinding)bind(component, view, R.layout.fragment_sleep_month);
  }
}
