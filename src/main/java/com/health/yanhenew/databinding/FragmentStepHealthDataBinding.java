/*
 * Declares typed references for the step health data layout, which has one include. Its inflate
 * and bind factories build them through ViewDataBinding using the fragment_step_health_data layout
 * id. Overloads without a component pass DataBindingUtil's default one.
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
import com.health.yanhe.views.FamilyDoubleHealthContentView;
import com.health.yanhenew.R;

public abstract class FragmentStepHealthDataBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.FamilyDoubleHealthContentView cardContent;

  @NonNull
  public final FamilyDataWeekView dataView;

  /**
   * This is the binding of the layout_family_health_empty include, and it is the only contained
   * binding here.
   */
  @NonNull
  public final LayoutFamilyHealthEmptyBinding idContent;

  /**
   * The calendar icon and tvTime are plain views matched by id, not bindings.
   */
  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final TextView tvTime;

  protected FragmentStepHealthDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FamilyDoubleHealthContentView cardContent,
      FamilyDataWeekView dataView, LayoutFamilyHealthEmptyBinding idContent,
      AppCompatImageView ivCalendar, TextView tvTime) {
    // _localFieldCount comes from the subclass and sets the number of fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.dataView = dataView;
    this.idContent = idContent;
    // The include is registered as contained straight after assignment so it gets this binding as
    // its parent.
    setContainedBinding(this.idContent);
    this.ivCalendar = ivCalendar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentStepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepHealthDataBinding>inflateInternal(inflater, R.layout.fragment_step_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStepHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller places the returned root itself.
    return ViewDataBinding.<FragmentStepHealthDataBinding>inflateInternal(inflater, R.layout.fragment_step_health_data, null, false, component);
  }

  public static FragmentStepHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which is matched on the fragment_step_health_data layout
    // id.
    return (FragmentStepHealthDataBinding)bind(component, view, R.layout.fragment_step_health_data);
  }
}
