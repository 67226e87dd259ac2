/*
 * Holds typed references for the fragment_boday layout. These are content, list-title and
 * day-chart custom views, two high-value labels, a plain view, and two included bindings: idTime
 * (comm_time_select) and idContent (layout_empty). The constructor registers both included
 * bindings with setContainedBinding, so this binding owns them. The inflate overloads without a
 * component use DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal
 * with this layout id; bind forwards the same way. FragmentBodayBindingImpl supplies all the
 * views.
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

import com.health.yanhe.views.DataDayView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhenew.R;

public abstract class FragmentBodayBinding extends ViewDataBinding {
  @NonNull
  public final DetailContentView cardContent;

  @NonNull
  public final DetailListTitleView cardList;

  @NonNull
  public final DataDayView dataView;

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
   * FragmentBodayBindingImpl passes 2 as _localFieldCount: field 0 for idTime and field 1 for
   * idContent.
   */
  protected FragmentBodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailContentView cardContent, DetailListTitleView cardList, DataDayView dataView,
      LayoutEmptyBinding idContent, CommTimeSelectBinding idTime, TextView tvHighName,
      TextView tvHighValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardList = cardList;
    this.dataView = dataView;
    this.idContent = idContent;
    // Makes this binding the container of idContent, so rebinds requested by the included layout
    // pass through here.
    setContainedBinding(this.idContent);
    this.idTime = idTime;
    // idTime gets the same container link as idContent; it runs after the field is set.
    setContainedBinding(this.idTime);
    this.tvHighName = tvHighName;
    this.tvHighValue = tvHighValue;
    this.view = view;
  }

  @NonNull
  public static FragmentBodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is used. attachToRoot picks between adding the tree to root
    // and only borrowing root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBodayBinding>inflateInternal(inflater, R.layout.fragment_boday, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated view is returned detached.
    return ViewDataBinding.<FragmentBodayBinding>inflateInternal(inflater, R.layout.fragment_boday, null, false, component);
  }

  @NonNull
  public static FragmentBodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fragment_boday layout.
    return (FragmentBodayBinding)bind(component, view, R.layout.fragment_boday);
  }
}
