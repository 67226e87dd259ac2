/*
 * Gives typed access to seven plain views of the bp_char_item layout, with static factories that
 * inflate the layout or wrap an existing view of it. The inflate overloads without a component
 * call the overloads that take one, supplying DataBindingUtil.getDefaultComponent(). Those
 * overloads pass the layout id to ViewDataBinding.inflateInternal. The bind overloads cast the
 * base bind result for this layout id. No field is a nested binding, so the constructor only
 * stores references.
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

public abstract class BpCharItemBinding extends ViewDataBinding {
  @NonNull
  public final View vHighConnect;

  @NonNull
  public final View vLowConnect;

  @NonNull
  public final View vMaxHigh;

  @NonNull
  public final View vMaxLow;

  @NonNull
  public final View vMinHigh;

  @NonNull
  public final View vMinLow;

  @NonNull
  public final View vPoint;

  /**
   * The seven view parameters arrive in alphabetical field order. A subclass must pass them in
   * exactly this order, because every parameter has the same type and a swap would compile without
   * error.
   */
  protected BpCharItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vHighConnect, View vLowConnect, View vMaxHigh, View vMaxLow, View vMinHigh,
      View vMinLow, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vHighConnect = vHighConnect;
    this.vLowConnect = vLowConnect;
    this.vMaxHigh = vMaxHigh;
    this.vMaxLow = vMaxLow;
    this.vMinHigh = vMinHigh;
    this.vMinLow = vMinLow;
    this.vPoint = vPoint;
  }

  @NonNull
  public static BpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<BpCharItemBinding>inflateInternal(inflater, R.layout.bp_char_item, root, attachToRoot, component);
  }

  @NonNull
  public static BpCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it, for a caller that adds the item itself.
    return ViewDataBinding.<BpCharItemBinding>inflateInternal(inflater, R.layout.bp_char_item, null, false, component);
  }

  public static BpCharItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from bp_char_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BpCharItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing the binding class mapped to bp_char_item for
    // this view.
    return (BpCharItemBinding)bind(component, view, R.layout.bp_char_item);
  }
}
