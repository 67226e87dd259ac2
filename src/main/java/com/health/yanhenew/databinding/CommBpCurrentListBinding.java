/*
 * Holds typed references to the views of the comm_bp_current_list layout and offers the static
 * ways to create them. inflate builds a new view tree from the layout, and bind wraps a tree that
 * already exists. Every overload ends in one that takes a binding component, using
 * DataBindingUtil's default when the caller passes none. A subclass finds the views and hands them
 * to the protected constructor, which stores them and links the included data-show binding to this
 * one.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DetailRecylerView;
import com.health.yanhenew.R;

public abstract class CommBpCurrentListBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout, not a view; its own views are reached through
   * its fields.
   */
  @NonNull
  public final BpDataShowViewBinding clDataShow;

  @NonNull
  public final ConstraintLayout dataShow;

  @NonNull
  public final AppCompatImageView ivList;

  @NonNull
  public final DetailRecylerView rvList;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvMgTime;

  @NonNull
  public final TextView tvMgTitle;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvSz;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected CommBpCurrentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BpDataShowViewBinding clDataShow, ConstraintLayout dataShow, AppCompatImageView ivList,
      DetailRecylerView rvList, TextView tvHeart, TextView tvMgTime, TextView tvMgTitle,
      TextView tvSs, TextView tvSz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDataShow = clDataShow;
    // Links the included binding to this one, so the included binding's rebind requests go through
    // this binding.
    setContainedBinding(this.clDataShow);
    this.dataShow = dataShow;
    this.ivList = ivList;
    this.rvList = rvList;
    this.tvHeart = tvHeart;
    this.tvMgTime = tvMgTime;
    this.tvMgTitle = tvMgTitle;
    this.tvSs = tvSs;
    this.tvSz = tvSz;
  }

  @NonNull
  public static CommBpCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the new tree to root, and false uses root
    // only to size the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommBpCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.comm_bp_current_list and returns the binding built for its
    // root view.
    return ViewDataBinding.<CommBpCurrentListBinding>inflateInternal(inflater, R.layout.comm_bp_current_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommBpCurrentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommBpCurrentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<CommBpCurrentListBinding>inflateInternal(inflater, R.layout.comm_bp_current_list, null, false, component);
  }

  /**
   * Use this when the layout was inflated by other code and only the view handles are needed.
   */
  public static CommBpCurrentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommBpCurrentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for view, and the result is cast to this
    // type.
    return (CommBpCurrentListBinding)bind(component, view, R.layout.comm_bp_current_list);
  }
}
