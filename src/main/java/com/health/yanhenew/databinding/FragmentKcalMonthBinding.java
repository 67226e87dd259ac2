/*
 * Declares typed view fields for the fragment_kcal_month layout and static ways to obtain them,
 * either by inflating that layout or by binding a view already inflated from it. Every inflate and
 * bind path ends in ViewDataBinding with R.layout.fragment_kcal_month and returns an instance of a
 * concrete subclass. That subclass supplies the views through the protected constructor, which
 * registers the two included-layout bindings as contained.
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
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListView;
import com.health.yanhenew.R;

public abstract class FragmentKcalMonthBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DetailListView cardList;

  @NonNull
  public final DataMonthView dataView;

  /**
   * Holds the binding of an included layout, not a plain view.
   */
  @NonNull
  public final LayoutHeatEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding ivTime;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvHighValueUnit;

  @NonNull
  public final View view;

  /**
   * Subclasses pass views they have already looked up. _localFieldCount sets how many observed
   * fields the base class tracks.
   */
  protected FragmentKcalMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DetailListView cardList, DataMonthView dataView,
      LayoutHeatEmptyBinding idContent, CommTimeSelectBinding ivTime, TextView tvDayTime,
      TextView tvHighValue, TextView tvHighValueUnit, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Marks this binding as the container of the included one, before the next include is stored.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  /**
   * Uses the default binding component. When attachToParent is true the root is added to parent;
   * when false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentKcalMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The caller supplies the component here. The layout id fixes which binding type comes back.
    return ViewDataBinding.<FragmentKcalMonthBinding>inflateInternal(inflater, R.layout.fragment_kcal_month, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root starts without parent layout params.
   */
  @NonNull
  public static FragmentKcalMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKcalMonthBinding>inflateInternal(inflater, R.layout.fragment_kcal_month, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_kcal_month for the cast in the overload below
   * to hold.
   */
  @NonNull
  public static FragmentKcalMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKcalMonthBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentKcalMonthBinding)bind(component, view, R.layout.fragment_kcal_month);
  }
}
