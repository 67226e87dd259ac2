/*
 * Gives typed access to the five views of one sleep chart column: a time label and four plain
 * views. A caller gets an instance from inflate, which builds the view tree from the
 * family_sleep_rv_item layout, or from bind, which wraps a tree that already exists. Both paths
 * end in the concrete subclass, whose constructor passes every view here, so each final field is
 * set once before the caller sees the object. No variables are declared, so callers work with the
 * views directly.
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
 * Binding for the family_sleep_rv_item layout. One sleep column of the family chart: deep, light
 * and awake bars, marker and time label.
 */
public abstract class FamilySleepRvItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.view.View vDeep;

  @NonNull
  public final android.view.View vLight;

  @NonNull
  public final android.view.View vPoint;

  @NonNull
  public final android.view.View vWake;

  /**
   * Only a subclass can call this, since the class is abstract; it passes each view already cast
   * from its slot array, and 0 observed fields.
   */
  protected FamilySleepRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvTime
      , android.view.View vDeep
      , android.view.View vLight
      , android.view.View vPoint
      , android.view.View vWake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.vDeep = vDeep;
    this.vLight = vLight;
    this.vPoint = vPoint;
    this.vWake = vWake;
  }

  @NonNull
  public static FamilySleepRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component, null unless one was set, and forwards to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FamilySleepRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it; with true, the tree is added to root.
    return ViewDataBinding.<FamilySleepRvItemBinding>inflateInternal(inflater, R.layout.family_sleep_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static FamilySleepRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the form that takes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySleepRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree comes back detached with no parent layout params, and the
    // caller must add its root to a parent.
    return ViewDataBinding.<FamilySleepRvItemBinding>inflateInternal(inflater, R.layout.family_sleep_rv_item, null, false, component);
  }

  public static FamilySleepRvItemBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, using the default component, instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilySleepRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the mapper builds, and the cast assumes the view
    // came from this layout.
    return (FamilySleepRvItemBinding)bind(component, view, R.layout.family_sleep_rv_item);
  }
}
