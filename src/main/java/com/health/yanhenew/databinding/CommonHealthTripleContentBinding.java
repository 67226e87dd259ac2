/*
 * Holds nine views of the common_health_triple_content layout, three LinearLayouts and six
 * TextViews, and creates the binding through inflate or bind. The constructor stores the views in
 * the order an implementation passes them. The static methods without a component add
 * DataBindingUtil.getDefaultComponent() before calling the deprecated Object-typed forms, which
 * pass R.layout.common_health_triple_content to inflateInternal or bind.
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
 * Binding for the common_health_triple_content layout. Three value columns side by side; the
 * column LinearLayouts are the root views in slots 0 to 2.
 */
public abstract class CommonHealthTripleContentBinding extends ViewDataBinding {
  /**
   * The views are public and final: callers reach them directly, and they stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final android.widget.LinearLayout llTodayHigh;

  @NonNull
  public final android.widget.LinearLayout llTodayLow;

  @NonNull
  public final android.widget.LinearLayout llTodayMiddle;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvLeftDes;

  @NonNull
  public final android.widget.TextView tvMiddle;

  @NonNull
  public final android.widget.TextView tvMiddleDes;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvRightDes;

  /**
   * The nine view parameters are positional and share a type within each group. An implementation
   * that swaps two LinearLayouts or two TextViews still compiles but binds the wrong view.
   */
  protected CommonHealthTripleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout llTodayHigh
      , android.widget.LinearLayout llTodayLow
      , android.widget.LinearLayout llTodayMiddle
      , android.widget.TextView tvLeft
      , android.widget.TextView tvLeftDes
      , android.widget.TextView tvMiddle
      , android.widget.TextView tvMiddleDes
      , android.widget.TextView tvRight
      , android.widget.TextView tvRightDes) {
    // The views are assigned only after the base constructor returns, so these fields are still
    // null during the base class's own setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTodayHigh = llTodayHigh;
    this.llTodayLow = llTodayLow;
    this.llTodayMiddle = llTodayMiddle;
    this.tvLeft = tvLeft;
    this.tvLeftDes = tvLeftDes;
    this.tvMiddle = tvMiddle;
    this.tvMiddleDes = tvMiddleDes;
    this.tvRight = tvRight;
    this.tvRightDes = tvRightDes;
  }

  @NonNull
  public static CommonHealthTripleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonHealthTripleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal unchanged; a null root with false returns an
    // unattached tree.
    return ViewDataBinding.<CommonHealthTripleContentBinding>inflateInternal(inflater, R.layout.common_health_triple_content, root, attachToRoot, component);
  }

  @NonNull
  public static CommonHealthTripleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHealthTripleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonHealthTripleContentBinding>inflateInternal(inflater, R.layout.common_health_triple_content, null, false, component);
  }

  public static CommonHealthTripleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHealthTripleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which implementation bind builds; view must be a root inflated from
    // this layout for the cast to succeed.
    return (CommonHealthTripleContentBinding)bind(component, view, R.layout.common_health_triple_content);
  }
}
