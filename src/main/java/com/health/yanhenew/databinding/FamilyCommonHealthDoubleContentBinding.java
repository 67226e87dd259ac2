/*
 * Gives typed access to a two-sided value display: two LinearLayouts and, for each side, a value
 * label and a description label. A caller gets an instance from inflate, which builds the view
 * tree from the family_common_health_double_content layout, or from bind, which wraps a tree that
 * already exists. Both paths end in the concrete subclass, which is built from several top-level
 * views and passes them to this constructor, so the six final fields are each set once. Nothing is
 * bound by expression, so callers set the views' contents themselves.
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
 * Binding for the family_common_health_double_content layout. Two value columns with a divider
 * between them; the divider in slot 1 has no field.
 */
public abstract class FamilyCommonHealthDoubleContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTodayHigh;

  @NonNull
  public final android.widget.LinearLayout llTodayLow;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvLeftDes;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvRightDes;

  /**
   * Only a subclass can call this; it passes each view already cast from its slot array, and 0
   * observed fields.
   */
  protected FamilyCommonHealthDoubleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout llTodayHigh
      , android.widget.LinearLayout llTodayLow
      , android.widget.TextView tvLeft
      , android.widget.TextView tvLeftDes
      , android.widget.TextView tvRight
      , android.widget.TextView tvRightDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTodayHigh = llTodayHigh;
    this.llTodayLow = llTodayLow;
    this.tvLeft = tvLeft;
    this.tvLeftDes = tvLeftDes;
    this.tvRight = tvRight;
    this.tvRightDes = tvRightDes;
  }

  @NonNull
  public static FamilyCommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FamilyCommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated views are added to root and the
    // binding is built from the children that were added; otherwise the returned tree is bound on
    // its own.
    return ViewDataBinding.<FamilyCommonHealthDoubleContentBinding>inflateInternal(inflater, R.layout.family_common_health_double_content, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyCommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the form that takes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so this call adds the inflated views to no parent.
    return ViewDataBinding.<FamilyCommonHealthDoubleContentBinding>inflateInternal(inflater, R.layout.family_common_health_double_content, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static FamilyCommonHealthDoubleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyCommonHealthDoubleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build, and the cast assumes
    // the view came from this layout.
    return (FamilyCommonHealthDoubleContentBinding)bind(component, view, R.layout.family_common_health_double_content);
  }
}
