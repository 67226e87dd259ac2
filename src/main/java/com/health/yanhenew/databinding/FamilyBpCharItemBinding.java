/*
 * Gives typed access to the eight views of one blood-pressure chart column. A caller gets an
 * instance from inflate, which builds the view tree from the family_bp_char_item layout, or from
 * bind, which wraps a tree that already exists. Both paths end in the concrete subclass, and its
 * constructor passes every view to this class's constructor, so each final field is set once
 * before the caller sees the object. No variables are declared, so callers work with the views
 * directly.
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
 * Binding for the family_bp_char_item layout. One blood-pressure column of the family chart: two
 * connectors, four value circles, marker and time label.
 */
public abstract class FamilyBpCharItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.view.View vHighConnect;

  @NonNull
  public final android.view.View vLowConnect;

  @NonNull
  public final android.view.View vMaxHigh;

  @NonNull
  public final android.view.View vMaxLow;

  @NonNull
  public final android.view.View vMinHigh;

  @NonNull
  public final android.view.View vMinLow;

  @NonNull
  public final android.view.View vPoint;

  /**
   * Only a subclass can call this, since the class is abstract; it passes each view already cast
   * from its slot array, and 0 as the count of observed fields.
   */
  protected FamilyBpCharItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvTime
      , android.view.View vHighConnect
      , android.view.View vLowConnect
      , android.view.View vMaxHigh
      , android.view.View vMaxLow
      , android.view.View vMinHigh
      , android.view.View vMinLow
      , android.view.View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.vHighConnect = vHighConnect;
    this.vLowConnect = vLowConnect;
    this.vMaxHigh = vMaxHigh;
    this.vMaxLow = vMaxLow;
    this.vMinHigh = vMinHigh;
    this.vMinLow = vMinLow;
    this.vPoint = vPoint;
  }

  /**
   * Looks up the app-wide default component from DataBindingUtil, which is null unless one was
   * set, and forwards to the four-argument form.
   */
  @NonNull
  public static FamilyBpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FamilyBpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it; with true, the tree is added to root.
    return ViewDataBinding.<FamilyBpCharItemBinding>inflateInternal(inflater, R.layout.family_bp_char_item, root, attachToRoot, component);
  }

  /**
   * Same as inflating with no parent, so the tree comes back detached.
   */
  @NonNull
  public static FamilyBpCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyBpCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree with no parent layout params, so the caller
    // must add the root view to a parent itself.
    return ViewDataBinding.<FamilyBpCharItemBinding>inflateInternal(inflater, R.layout.family_bp_char_item, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component,
   * instead of inflating a new one.
   */
  public static FamilyBpCharItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyBpCharItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for the view, and the
    // cast assumes the view came from this layout.
    return (FamilyBpCharItemBinding)bind(component, view, R.layout.family_bp_char_item);
  }
}
