/*
 * Holds typed references for the fragment_bo_health_data layout. These are two custom views
 * (FamilySingleHealthContentView and FamilyDataWeekView), a calendar image, a time label, and
 * idContent, the binding of an included layout_family_health_empty layout. The constructor records
 * idContent with setContainedBinding, which makes this binding the owner of the included one. The
 * inflate overloads without a component use DataBindingUtil.getDefaultComponent() and reach
 * ViewDataBinding.inflateInternal with this layout id; bind forwards the same way.
 * FragmentBoHealthDataBindingImpl supplies every view and the included binding.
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
import com.health.yanhe.views.FamilySingleHealthContentView;
import com.health.yanhenew.R;

public abstract class FragmentBoHealthDataBinding extends ViewDataBinding {
  @NonNull
  public final FamilySingleHealthContentView cardContent;

  @NonNull
  public final FamilyDataWeekView dataView;

  @NonNull
  public final LayoutFamilyHealthEmptyBinding idContent;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is 1 in FragmentBoHealthDataBindingImpl, which keeps local field 0 for
   * idContent.
   */
  protected FragmentBoHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FamilySingleHealthContentView cardContent, FamilyDataWeekView dataView,
      LayoutFamilyHealthEmptyBinding idContent, AppCompatImageView ivCalendar, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // Marks this binding as idContent's container, so rebinds requested by the included layout go
    // through this binding. It runs only after the field is assigned.
    setContainedBinding(this.idContent);
    this.ivCalendar = ivCalendar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentBoHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the new tree is added to
    // root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoHealthDataBinding>inflateInternal(inflater, R.layout.fragment_bo_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result has no layout params from a container and is attached
    // nowhere.
    return ViewDataBinding.<FragmentBoHealthDataBinding>inflateInternal(inflater, R.layout.fragment_bo_health_data, null, false, component);
  }

  @NonNull
  public static FragmentBoHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fragment_bo_health_data layout.
    return (FragmentBoHealthDataBinding)bind(component, view, R.layout.fragment_bo_health_data);
  }
}
