/*
 * Wraps the layout_pop_dial_del layout, whose one exposed view is the text view kept in tvDel. The
 * inflate methods build the tree through ViewDataBinding.inflateInternal with this layout's id,
 * the bind methods attach to a view tree that already exists, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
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

public abstract class LayoutPopDialDelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDel;

  /**
   * A subclass resolves tvDel from the inflated tree and passes it here together with the root and
   * the field count.
   */
  protected LayoutPopDialDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDel = tvDel;
  }

  @NonNull
  public static LayoutPopDialDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the new tree is added to root; otherwise it is
    // returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopDialDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopDialDelBinding>inflateInternal(inflater, R.layout.layout_pop_dial_del, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopDialDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopDialDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that add the view to a container
    // themselves.
    return ViewDataBinding.<LayoutPopDialDelBinding>inflateInternal(inflater, R.layout.layout_pop_dial_del, null, false, component);
  }

  public static LayoutPopDialDelBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopDialDelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to create for the view, and the result is cast to this
    // type.
    return (LayoutPopDialDelBinding)bind(component, view, R.layout.layout_pop_dial_del);
  }
}
