/*
 * Holds typed, final references to the views of the sleep day layout, two of which are bindings of
 * included layouts, and offers the static ways to obtain one. Every inflate overload and both bind
 * overloads end in a base-class call with R.layout.fragment_sleep_day, which returns a concrete
 * subclass that fills these fields through the protected constructor.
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

import com.github.mikephil.charting.charts.PieChart;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhe.views.ScopeChartView;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class FragmentSleepDayBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListView cardList;

  @NonNull
  public final QMUIConstraintLayout cardPie;

  @NonNull
  public final ScopeChartView dataView;

  /**
   * A nested binding, not a view; the included layout's own views are reached through it.
   */
  @NonNull
  public final LayoutSleepDayEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding idTime;

  @NonNull
  public final AppCompatImageView ivPie;

  @NonNull
  public final PieChart pcPie;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvPieTitle;

  @NonNull
  public final View view;

  /**
   * Only a subclass calls this, after it has found every view; _localFieldCount is how many
   * observable child slots the base class tracks.
   */
  protected FragmentSleepDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListView cardList, QMUIConstraintLayout cardPie,
      ScopeChartView dataView, LayoutSleepDayEmptyBinding idContent, CommTimeSelectBinding idTime,
      AppCompatImageView ivPie, PieChart pcPie, TextView tvHighValue, TextView tvPieTitle,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.cardPie = cardPie;
    this.dataView = dataView;
    this.idContent = idContent;
    // Uses the field just assigned, so it must follow the assignment; afterwards this binding is
    // the container of the included one.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    setContainedBinding(this.idTime);
    this.ivPie = ivPie;
    this.pcPie = pcPie;
    this.tvHighValue = tvHighValue;
    this.tvPieTitle = tvPieTitle;
    this.view = view;
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; with attachToRoot false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepDayBinding>inflateInternal(inflater, R.layout.fragment_sleep_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepDayBinding>inflateInternal(inflater, R.layout.fragment_sleep_day, null, false, component);
  }

  public static FragmentSleepDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast assumes the binding found for it has this
    // type.
    return (FragmentSleepDayBinding)bind(component, view, R.layout.fragment_sleep_day);
  }
}
