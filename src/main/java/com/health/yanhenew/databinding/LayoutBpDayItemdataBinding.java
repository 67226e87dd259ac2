/*
 * Abstract binding for layout_bp_day_itemdata that exposes seven views of one row as public final
 * fields, set once by the protected constructor. The static inflate and bind overloads go to the
 * library's inflateInternal or bind with this layout. They use DataBindingUtil's default component
 * when none is passed.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Binding for the layout_bp_day_itemdata layout. One row of the blood-pressure list; the root is
 * the clItem field.
 */
public abstract class LayoutBpDayItemdataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bpItemTime;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.TextView tvHighBp;

  @NonNull
  public final android.widget.TextView tvLowBp;

  @NonNull
  public final android.widget.TextView tvPulse;

  @NonNull
  public final android.view.View vLine;

  /**
   * Views arrive in alphabetical field order, not slot order, and the subclass reorders its slots
   * to match. For example, ivMore is slot 5 but the third argument.
   */
  protected LayoutBpDayItemdataBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView bpItemTime
      , androidx.constraintlayout.widget.ConstraintLayout clItem
      , android.widget.ImageView ivMore
      , android.widget.TextView tvHighBp
      , android.widget.TextView tvLowBp
      , android.widget.TextView tvPulse
      , android.view.View vLine) {
    // The base class keeps the root and the component; the fields below are final and are assigned
    // only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bpItemTime = bpItemTime;
    this.clItem = clItem;
    this.ivMore = ivMore;
    this.tvHighBp = tvHighBp;
    this.tvLowBp = tvLowBp;
    this.tvPulse = tvPulse;
    this.vLine = vLine;
  }

  @NonNull
  public static LayoutBpDayItemdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot matters only when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutBpDayItemdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBpDayItemdataBinding>inflateInternal(inflater, R.layout.layout_bp_day_itemdata, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBpDayItemdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBpDayItemdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBpDayItemdataBinding>inflateInternal(inflater, R.layout.layout_bp_day_itemdata, null, false, component);
  }

  public static LayoutBpDayItemdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBpDayItemdataBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout, and the result is cast to this type.
    return (LayoutBpDayItemdataBinding)bind(component, view, R.layout.layout_bp_day_itemdata);
  }
}
