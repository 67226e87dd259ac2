/*
 * Gives typed access to four plain views of the bo_char_item layout, with static factories that
 * inflate the layout or wrap an existing view of it. The inflate overloads without a component
 * call the overloads that take one, supplying DataBindingUtil.getDefaultComponent(). Those
 * overloads pass the layout id to ViewDataBinding.inflateInternal. The fields are plain View
 * references with no nested bindings.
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

public abstract class BoCharItemBinding extends ViewDataBinding {
  @NonNull
  public final View vHighConnect;

  @NonNull
  public final View vMaxHigh;

  @NonNull
  public final View vMinHigh;

  @NonNull
  public final View vPoint;

  /**
   * The view parameters come in alphabetical order; the concrete subclass picks each one from its
   * own slot in the mapped array.
   */
  protected BoCharItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vHighConnect, View vMaxHigh, View vMinHigh, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vHighConnect = vHighConnect;
    this.vMaxHigh = vMaxHigh;
    this.vMinHigh = vMinHigh;
    this.vPoint = vPoint;
  }

  @NonNull
  public static BoCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<BoCharItemBinding>inflateInternal(inflater, R.layout.bo_char_item, root, attachToRoot, component);
  }

  @NonNull
  public static BoCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, as an item that a caller adds to a container later.
    return ViewDataBinding.<BoCharItemBinding>inflateInternal(inflater, R.layout.bo_char_item, null, false, component);
  }

  public static BoCharItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoCharItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing the binding class mapped to bo_char_item.
    return (BoCharItemBinding)bind(component, view, R.layout.bo_char_item);
  }
}
