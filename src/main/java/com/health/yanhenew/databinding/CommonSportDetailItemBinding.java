/*
 * Typed holder for the icon, value and description views of one item, with static factories that
 * either inflate common_sport_detail_item or wrap a view that already shows it. The short
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones. Those
 * then call ViewDataBinding's inflateInternal or bind with the layout id, which produce the
 * concrete subclass.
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
 * Binding for the common_sport_detail_item layout. One figure of the sport detail page: icon,
 * value and description.
 */
public abstract class CommonSportDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvValue;

  protected CommonSportDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivIcon
      , android.widget.TextView tvDes
      , android.widget.TextView tvValue) {
    // Passes the root and the observed-field count to ViewDataBinding, then stores the three views
    // in final fields that never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvValue = tvValue;
  }

  @NonNull
  public static CommonSportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonSportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root. With false, root only supplies
    // layout params, or none at all when it is null.
    return ViewDataBinding.<CommonSportDetailItemBinding>inflateInternal(inflater, R.layout.common_sport_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSportDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<CommonSportDetailItemBinding>inflateInternal(inflater, R.layout.common_sport_detail_item, null, false, component);
  }

  public static CommonSportDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonSportDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast holds because the
    // layout id selects this binding type.
    return (CommonSportDetailItemBinding)bind(component, view, R.layout.common_sport_detail_item);
  }
}
