/*
 * Holds typed references to the five views of the family_xl_char_item layout: tvTime,
 * vHighConnect, vMaxHigh, vMinHigh and vPoint. It also provides static factories. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads that
 * call ViewDataBinding.inflateInternal with this layout id. bind forwards the same way to
 * ViewDataBinding.bind. FamilyXlCharItemBindingImpl supplies the views through the protected
 * constructor, and the fields are final after that.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class FamilyXlCharItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vHighConnect;

  @NonNull
  public final View vMaxHigh;

  @NonNull
  public final View vMinHigh;

  @NonNull
  public final View vPoint;

  /**
   * The view parameters arrive in alphabetical order of field name; FamilyXlCharItemBindingImpl
   * must pass its mapped slots in exactly this order. _localFieldCount is 0 there.
   */
  protected FamilyXlCharItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime, View vHighConnect, View vMaxHigh, View vMinHigh, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.vHighConnect = vHighConnect;
    this.vMaxHigh = vMaxHigh;
    this.vMinHigh = vMinHigh;
    this.vPoint = vPoint;
  }

  @NonNull
  public static FamilyXlCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is used. With attachToRoot true, the new tree is added to
    // root; otherwise root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyXlCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyXlCharItemBinding>inflateInternal(inflater, R.layout.family_xl_char_item, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyXlCharItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyXlCharItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached.
    return ViewDataBinding.<FamilyXlCharItemBinding>inflateInternal(inflater, R.layout.family_xl_char_item, null, false, component);
  }

  @NonNull
  public static FamilyXlCharItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyXlCharItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated family_xl_char_item layout.
    return (FamilyXlCharItemBinding)bind(component, view, R.layout.family_xl_char_item);
  }
}
