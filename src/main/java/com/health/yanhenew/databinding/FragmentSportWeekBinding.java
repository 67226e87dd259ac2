/*
 * Holds typed references to the views of the fragment_sport_week layout and offers static ways to
 * obtain them. The inflate overloads build the tree from that resource and the bind overloads wrap
 * an existing one. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to a deprecated variant, which calls ViewDataBinding. Fields are final
 * and set once in the constructor, which also registers the included bindings idContent and ivTime
 * as children.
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
import com.health.yanhe.views.DetailContentSingleView;
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhenew.R;

/**
 * Callers use this abstract type. A concrete subclass does the view mapping and dirty tracking.
 */
public abstract class FragmentSportWeekBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentSingleView cardContent;

  @NonNull
  public final DetailListTitleView cardList;

  @NonNull
  public final DataWeekView dataView;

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

  protected FragmentSportWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentSingleView cardContent, DetailListTitleView cardList, DataWeekView dataView,
      LayoutHeatEmptyBinding idContent, CommTimeSelectBinding ivTime, TextView tvDayTime,
      TextView tvHighValue, TextView tvHighValueUnit, View view) {
    // _localFieldCount sizes the table of fields this binding can observe, one entry per included
    // binding it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Makes this binding the container of the heat empty-state include.
    setContainedBinding(this.idContent);
    this.ivTime = ivTime;
    // Makes this binding the container of the time selector include as well.
    setContainedBinding(this.ivTime);
    this.tvDayTime = tvDayTime;
    this.tvHighValue = tvHighValue;
    this.tvHighValueUnit = tvHighValueUnit;
    this.view = view;
  }

  @NonNull
  public static FragmentSportWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast depends on fragment_sport_week
    // resolving to this binding type.
    return ((FragmentSportWeekBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_week, null, false, component));
  }

  @NonNull
  public static FragmentSportWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent) {
    // Fills in the default component and passes _root and attachToParent through unchanged.
    return inflate(inflater, _root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, _root only supplies layout params. With true, the tree is added
    // to _root.
    return ((FragmentSportWeekBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_week, _root, attachToParent, component));
  }

  @NonNull
  public static FragmentSportWeekBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_sport_week for this cast to succeed.
    return ((FragmentSportWeekBinding)bind(component, view, R.layout.fragment_sport_week));
  }
}
