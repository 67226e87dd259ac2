/*
 * Declares the typed views of the fragment_my_dial layout, a list plus an empty-state image, tip
 * and Group. The inflate and bind factories hand off to ViewDataBinding with DataBindingUtil's
 * default component unless one is given, and a concrete subclass supplies the views to the
 * protected constructor, which stores them in final fields.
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
 * Binding for the fragment_my_dial layout. The installed watch faces; the root is the rlRefresh
 * field.
 */
public abstract class FragmentMyDialBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpEmpty;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivEmpty;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rlRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final android.widget.TextView tvEmptyTip;

  /**
   * Parameters come in alphabetical order of field names, and each view must already be cast to
   * the field's type.
   */
  protected FragmentMyDialBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Group gpEmpty
      , androidx.appcompat.widget.AppCompatImageView ivEmpty
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout rlRefresh
      , androidx.recyclerview.widget.RecyclerView rvContent
      , android.widget.TextView tvEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpEmpty = gpEmpty;
    this.ivEmpty = ivEmpty;
    this.rlRefresh = rlRefresh;
    this.rvContent = rvContent;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public static FragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; attachment happens only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyDialBinding>inflateInternal(inflater, R.layout.fragment_my_dial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyDialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyDialBinding>inflateInternal(inflater, R.layout.fragment_my_dial, null, false, component);
  }

  public static FragmentMyDialBinding bind(@NonNull View view) {
    // Expects the root view of a tree inflated from fragment_my_dial.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyDialBinding)bind(component, view, R.layout.fragment_my_dial);
  }
}
