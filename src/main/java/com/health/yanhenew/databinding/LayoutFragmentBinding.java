/*
 * Holds typed references to the views of the layout_fragment layout. It also offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The inflate
 * overloads without a component argument fill in whatever default component DataBindingUtil holds
 * and forward to the deprecated overloads. Those pass R.layout.layout_fragment to
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind in the same way.
 * Since the class is abstract, the object returned is a subclass, such as
 * LayoutFragmentBindingImpl, whose constructor finds each view and hands it to the protected
 * constructor here.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.health.yanhe.views.BatteryView;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class LayoutFragmentBinding extends ViewDataBinding {
  /**
   * Each field below holds the view with the matching id in layout_fragment. All are final and set
   * only by the constructor, so a binding keeps pointing at the single view tree it was built
   * over.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final QMUIConstraintLayout cardWatch;

  @NonNull
  public final ConstraintLayout clBigHeader;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clWatchDail;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Group gpWatch;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivHeaderToolbar;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivWatchDial;

  @NonNull
  public final AppCompatImageView ivWatchIcon;

  /**
   * rlHeader is declared as a plain View, so callers get only View methods from it unless they
   * cast.
   */
  @NonNull
  public final View rlHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView svView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvConnectSplit;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * The view arguments follow the field order above, and a subclass must pass them in exactly that
   * order. Many of them share a type, eleven of them TextView or AppCompatImageView, so a swap
   * would still compile but bind the wrong view.
   */
  protected LayoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BatteryView bvBattery, QMUIConstraintLayout cardWatch,
      ConstraintLayout clBigHeader, ConstraintLayout clContent, ConstraintLayout clWatchDail,
      CollapsingToolbarLayout collapsingToolbarLayout, Group gpWatch, AppCompatImageView ivHeader,
      AppCompatImageView ivHeaderToolbar, AppCompatImageView ivRefresh,
      AppCompatImageView ivWatchDial, AppCompatImageView ivWatchIcon, View rlHeader,
      RecyclerView rvList, NestedScrollView svView, Toolbar toolbar, TextView tvBatteryValue,
      TextView tvConnectSplit, TextView tvConnectState, TextView tvContent, TextView tvName,
      TextView tvNameToolbar, TextView tvTitle, TextView tvWatchTitle) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // LayoutFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bvBattery = bvBattery;
    this.cardWatch = cardWatch;
    this.clBigHeader = clBigHeader;
    this.clContent = clContent;
    this.clWatchDail = clWatchDail;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.gpWatch = gpWatch;
    this.ivHeader = ivHeader;
    this.ivHeaderToolbar = ivHeaderToolbar;
    this.ivRefresh = ivRefresh;
    this.ivWatchDial = ivWatchDial;
    this.ivWatchIcon = ivWatchIcon;
    this.rlHeader = rlHeader;
    this.rvList = rvList;
    this.svView = svView;
    this.toolbar = toolbar;
    this.tvBatteryValue = tvBatteryValue;
    this.tvConnectSplit = tvConnectSplit;
    this.tvConnectState = tvConnectState;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvNameToolbar = tvNameToolbar;
    this.tvTitle = tvTitle;
    this.tvWatchTitle = tvWatchTitle;
  }

  @NonNull
  public static LayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
    // only for layout parameters.
    return ViewDataBinding.<LayoutFragmentBinding>inflateInternal(inflater, R.layout.layout_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new tree detached, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<LayoutFragmentBinding>inflateInternal(inflater, R.layout.layout_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_fragment instead of inflating a new one.
   */
  public static LayoutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_fragment for the cast to this type to hold.
    return (LayoutFragmentBinding)bind(component, view, R.layout.layout_fragment);
  }
}
