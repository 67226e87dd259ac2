/*
 * Gives typed access to the two views of the bo_day_char_item layout, a ConstraintLayout and a
 * plain View, with static factories that inflate the layout or wrap an existing view of it. The
 * overloads without a component call the overloads that take one, supplying
 * DataBindingUtil.getDefaultComponent(), and then pass the layout id to ViewDataBinding. The
 * concrete subclass maps clPoint from slot 0, so the public field is the layout's root view.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class BoDayCharItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final View vPoint;

  /**
   * Both references are assigned once; the subclass passes 0 observed fields.
   */
  protected BoDayCharItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPoint, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPoint = clPoint;
    this.vPoint = vPoint;
  }

  @NonNull
  public static BoDayCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoDayCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the item.
    return ViewDataBinding.<BoDayCharItemBinding>inflateInternal(inflater, R.layout.bo_day_char_item, root, attachToRoot, component);
  }

  @NonNull
  public static BoDayCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoDayCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoDayCharItemBinding>inflateInternal(inflater, R.layout.bo_day_char_item, null, false, component);
  }

  public static BoDayCharItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoDayCharItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing the binding class mapped to bo_day_char_item.
    return (BoDayCharItemBinding)bind(component, view, R.layout.bo_day_char_item);
  }
}
