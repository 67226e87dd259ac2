/*
 * Declares the typed views of the fragment_mine1end layout and the static ways to get them:
 * inflate builds the layout from its resource and returns the binding, while bind attaches a
 * binding to a tree already inflated from it. Overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones, so every path ends in inflateInternal or
 * ViewDataBinding.bind. A concrete subclass locates the views and passes them once to the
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
 * Binding for the fragment_mine1end layout. The end state of the "mine" page; it has the same
 * views as fragment_mine1.
 */
public abstract class FragmentMine1endBinding extends ViewDataBinding {
  @NonNull
  public final com.health.yanhe.views.BatteryView bvBattery;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIConstraintLayout cardWatch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWatchDail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHeader;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWatchDial;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivWatchIcon;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final android.view.View rlHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final androidx.core.widget.NestedScrollView svView;

  @NonNull
  public final android.widget.TextView tvConnectSplit;

  @NonNull
  public final android.widget.TextView tvConnectState;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWatchTitle;

  /**
   * Views arrive in alphabetical order of field names, and subclasses must pass each one already
   * cast to the declared type; _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected FragmentMine1endBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.health.yanhe.views.BatteryView bvBattery
      , com.qmuiteam.qmui.layout.QMUIConstraintLayout cardWatch
      , androidx.constraintlayout.widget.ConstraintLayout clContent
      , androidx.constraintlayout.widget.ConstraintLayout clWatchDail
      , androidx.appcompat.widget.AppCompatImageView ivHeader
      , androidx.appcompat.widget.AppCompatImageView ivWatchDial
      , androidx.appcompat.widget.AppCompatImageView ivWatchIcon
      , android.view.View rlHeader
      , androidx.recyclerview.widget.RecyclerView rvList
      , androidx.core.widget.NestedScrollView svView
      , android.widget.TextView tvConnectSplit
      , android.widget.TextView tvConnectState
      , android.widget.TextView tvContent
      , android.widget.TextView tvName
      , android.widget.TextView tvTitle
      , android.widget.TextView tvWatchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvBattery = bvBattery;
    this.cardWatch = cardWatch;
    this.clContent = clContent;
    this.clWatchDail = clWatchDail;
    this.ivHeader = ivHeader;
    this.ivWatchDial = ivWatchDial;
    this.ivWatchIcon = ivWatchIcon;
    this.rlHeader = rlHeader;
    this.rvList = rvList;
    this.svView = svView;
    this.tvConnectSplit = tvConnectSplit;
    this.tvConnectState = tvConnectState;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWatchTitle = tvWatchTitle;
  }

  @NonNull
  public static FragmentMine1endBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root argument may be null; with attachToRoot false it still supplies layout parameters
    // for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMine1endBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMine1endBinding>inflateInternal(inflater, R.layout.fragment_mine1end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMine1endBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1endBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout parameters of the new root are not derived
    // from any container.
    return ViewDataBinding.<FragmentMine1endBinding>inflateInternal(inflater, R.layout.fragment_mine1end, null, false, component);
  }

  public static FragmentMine1endBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_mine1end.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMine1endBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the layout id last; its result is cast
    // because it is typed as the base binding class.
    return (FragmentMine1endBinding)bind(component, view, R.layout.fragment_mine1end);
  }
}
