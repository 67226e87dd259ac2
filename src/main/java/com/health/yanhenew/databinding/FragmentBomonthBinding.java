/*
 * Holds typed references for the fragment_bomonth layout. These are a content view, a list-title
 * view, a DataMonthView chart, two high-value labels, a plain view, and the included bindings
 * idTime (CommTimeSelectBinding) and idContent (LayoutEmptyBinding). The constructor registers
 * both included bindings with setContainedBinding, so this binding is their container. The inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent() and call
 * ViewDataBinding.inflateInternal with this layout id; bind forwards the same way. The fields are
 * final once a subclass passes them to the protected constructor.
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
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhenew.R;

public abstract class FragmentBomonthBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListTitleView cardList;

  /**
   * The only field whose type differs from FragmentBodayBinding: the chart here is a
   * DataMonthView.
   */
  @NonNull
  public final DataMonthView dataView;

  @NonNull
  public final LayoutEmptyBinding idContent;

  @NonNull
  public final CommTimeSelectBinding idTime;

  @NonNull
  public final TextView tvHighName;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view parameters
   * follow alphabetical field order, and a subclass must pass them in this order.
   */
  protected FragmentBomonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListTitleView cardList, DataMonthView dataView,
      LayoutEmptyBinding idContent, CommTimeSelectBinding idTime, TextView tvHighName,
      TextView tvHighValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Links idContent to this binding as its container, so its rebind requests are routed through
    // here. This must follow the assignment.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    // idTime is linked the same way after it is assigned.
    setContainedBinding(this.idTime);
    this.tvHighName = tvHighName;
    this.tvHighValue = tvHighValue;
    this.view = view;
  }

  @NonNull
  public static FragmentBomonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot controls whether the new tree is added to
    // root or root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBomonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBomonthBinding>inflateInternal(inflater, R.layout.fragment_bomonth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBomonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBomonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attach, so no container layout params are applied.
    return ViewDataBinding.<FragmentBomonthBinding>inflateInternal(inflater, R.layout.fragment_bomonth, null, false, component);
  }

  @NonNull
  public static FragmentBomonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBomonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fragment_bomonth layout.
    return (FragmentBomonthBinding)bind(component, view, R.layout.fragment_bomonth);
  }
}
