/*
 * Holds typed references to the views of the family_sport_rv_item layout and offers static
 * factories that produce them. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those call
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads forward the same way
 * to ViewDataBinding.bind. FamilySportRvItemBindingImpl fills the three final view fields through
 * the protected constructor, after which they never change.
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

public abstract class FamilySportRvItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPoint;

  @NonNull
  public final View vStep;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; FamilySportRvItemBindingImpl
   * passes 0, because this layout has no variables or included bindings.
   */
  protected FamilySportRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime, View vPoint, View vStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.vPoint = vPoint;
    this.vStep = vStep;
  }

  @NonNull
  public static FamilySportRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySportRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilySportRvItemBinding>inflateInternal(inflater, R.layout.family_sport_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static FamilySportRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySportRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned view has no parent and
    // no layout params taken from a container.
    return ViewDataBinding.<FamilySportRvItemBinding>inflateInternal(inflater, R.layout.family_sport_rv_item, null, false, component);
  }

  @NonNull
  public static FamilySportRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilySportRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated
    // family_sport_rv_item layout.
    return (FamilySportRvItemBinding)bind(component, view, R.layout.family_sport_rv_item);
  }
}
