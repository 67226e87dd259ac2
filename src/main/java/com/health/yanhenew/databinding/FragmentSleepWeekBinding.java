/*
 * Holds typed references to the sleep week layout: a DataWeekView, content and list views, a text
 * view, a plain view and two included layouts kept as nested bindings. Each inflate and bind
 * overload resolves to R.layout.fragment_sleep_week and returns the subclass that fills these
 * fields.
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

import com.health.yanhe.views.DataWeekView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhenew.R;

public abstract class FragmentSleepWeekBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListView cardList;

  /**
   * The only field type that differs from the month binding, which uses DataMonthView.
   */
  @NonNull
  public final DataWeekView dataView;

  @NonNull
  public final LayoutEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding idTime;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final View view;

  /**
   * A subclass passes views it already located; _localFieldCount sets how many child slots the
   * base class observes.
   */
  protected FragmentSleepWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListView cardList, DataWeekView dataView,
      LayoutEmptyBinding idContent, CommTimeSelectBinding idTime, TextView tvHighValue,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Runs after the assignment since it passes the stored field; the include then has this
    // binding as its container, as does idTime below.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    setContainedBinding(this.idTime);
    this.tvHighValue = tvHighValue;
    this.view = view;
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepWeekBinding>inflateInternal(inflater, R.layout.fragment_sleep_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepWeekBinding>inflateInternal(inflater, R.layout.fragment_sleep_week, null, false, component);
  }

  public static FragmentSleepWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is this layout's root.
    return (FragmentSleepWeekBinding)bind(component, view, R.layout.fragment_sleep_week);
  }
}
