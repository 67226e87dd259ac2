/*
 * Exposes the views of the layout_pop_list layout: two text views, a ConstraintLayout container
 * and two plain View fields, each set once by a subclass constructor. The static inflate methods
 * create the tree through ViewDataBinding.inflateInternal for R.layout.layout_pop_list, the bind
 * methods wrap an existing view tree, and each short overload supplies
 * DataBindingUtil.getDefaultComponent() before forwarding to its deprecated counterpart.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Public final fields let callers reach each view directly, without looking it up by id.
 */
public abstract class LayoutPopListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vRedTip;

  /**
   * The order of the view parameters is fixed; a subclass must pass the views in exactly this
   * order.
   */
  protected LayoutPopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMessage, TextView tvAdd, TextView tvMessage, View vLine, View vRedTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessage = clMessage;
    this.tvAdd = tvAdd;
    this.tvMessage = tvMessage;
    this.vLine = vLine;
    this.vRedTip = vRedTip;
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding for the newly inflated tree; the tree is added to root only when root is
    // given and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the base class with this layout's id, so the binding type returned matches
    // the layout.
    return ViewDataBinding.<LayoutPopListBinding>inflateInternal(inflater, R.layout.layout_pop_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached view whose caller places it later.
    return ViewDataBinding.<LayoutPopListBinding>inflateInternal(inflater, R.layout.layout_pop_list, null, false, component);
  }

  public static LayoutPopListBinding bind(@NonNull View view) {
    // Uses the default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view before the result is
    // cast.
    return (LayoutPopListBinding)bind(component, view, R.layout.layout_pop_list);
  }
}
