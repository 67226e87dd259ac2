/*
 * Holds typed references to the views of the fragment_sport_month layout and offers static ways to
 * create or attach them. Inflate builds the tree from the resource and bind wraps an existing
 * tree. Each overload without a component fills in DataBindingUtil's default component and
 * delegates to its deprecated counterpart, which calls ViewDataBinding. All fields are final and
 * set once in the constructor, where the two included bindings, idContent and ivTime, are
 * registered as children of this binding.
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
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhenew.R;

/**
 * Callers use this abstract type. A concrete subclass maps the inflated views onto these fields
 * and tracks rebinds.
 */
public abstract class FragmentSportMonthBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DetailListTitleView cardList;

  @NonNull
  public final DataMonthView dataView;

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

  protected FragmentSportMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DetailListTitleView cardList, DataMonthView dataView,
      LayoutHeatEmptyBinding idContent, CommTimeSelectBinding ivTime, TextView tvDayTime,
      TextView tvHighValue, TextView tvHighValueUnit, View view) {
    // _localFieldCount sets how many fields this binding can observe. The concrete class passes 2,
    // one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Makes this binding the container of the empty-state include.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    // Makes this binding the container of the time selector include too.
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentSportMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means the root gets no parent layout params. The cast relies on
    // fragment_sport_day resolving to this binding type.
    return ((FragmentSportMonthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_month, null, false, component));
  }

  @NonNull
  public static FragmentSportMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent) {
    // Fills in the default component and keeps _root and attachToParent as given.
    return inflate(inflater, _root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, _root only provides layout params. With true, the tree is added
    // to it.
    return ((FragmentSportMonthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_month, _root, attachToParent, component));
  }

  @NonNull
  public static FragmentSportMonthBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_sport_month for the cast to succeed.
    return ((FragmentSportMonthBinding)bind(component, view, R.layout.fragment_sport_month));
  }
}
