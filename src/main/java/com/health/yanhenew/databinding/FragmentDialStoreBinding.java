/*
 * Declares typed view handles for the fragment_dial_store layout: a SwipeRefreshLayout root, a
 * RecyclerView, and an empty-state image, text and Group. Its static inflate and bind methods all
 * pass R.layout.fragment_dial_store to the data binding library. FragmentDialStoreBindingImpl
 * fills the fields through the protected constructor. There are no included layouts, so no child
 * bindings are registered.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhenew.R;

public abstract class FragmentDialStoreBinding extends ViewDataBinding {
  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * rlRefresh is the root view itself, slot 0 of the binding array.
   */
  @NonNull
  public final SwipeRefreshLayout rlRefresh;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * Stores the views handed in; FragmentDialStoreBindingImpl passes a _localFieldCount of 0
   * because nothing here is observed.
   */
  protected FragmentDialStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group gpEmpty, AppCompatImageView ivEmpty, SwipeRefreshLayout rlRefresh, RecyclerView rvContent,
      TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpEmpty = gpEmpty;
    this.ivEmpty = ivEmpty;
    this.rlRefresh = rlRefresh;
    this.rvContent = rvContent;
    this.tvEmptyTip = tvEmptyTip;
  }

  /**
   * Inflates with the default component. The optional parent supplies layout params, and
   * attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, with an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialStoreBinding>inflateInternal(inflater, R.layout.fragment_dial_store, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller places the returned view.
   */
  @NonNull
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialStoreBinding>inflateInternal(inflater, R.layout.fragment_dial_store, null, false, component);
  }

  /**
   * Binds to a view tree that is already inflated, casting the library's result to this type.
   */
  public static FragmentDialStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialStoreBinding)bind(component, view, R.layout.fragment_dial_store);
  }
}
