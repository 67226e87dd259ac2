/*
 * Gives typed access to sixteen views of the fragment_mine1 layout and provides static inflate and
 * bind entry points that return them. Unlike the kcal bindings, none of the fields is an
 * included-layout binding, so the constructor only stores its arguments after the base call. Every
 * entry point reaches ViewDataBinding with R.layout.fragment_mine1, and the instance it returns
 * supplies the views through the protected constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.views.BatteryView;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class FragmentMine1Binding extends ViewDataBinding {
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final QMUIConstraintLayout cardWatch;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clWatchDail;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivWatchDial;

  @NonNull
  public final AppCompatImageView ivWatchIcon;

  /**
   * Declared as plain View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View rlHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView svView;

  @NonNull
  public final TextView tvConnectSplit;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * Several parameters share a type (six TextViews, three image views, two ConstraintLayouts), so
   * passing them in a different order still compiles but wires the wrong views.
   */
  protected FragmentMine1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView bvBattery, QMUIConstraintLayout cardWatch, ConstraintLayout clContent,
      ConstraintLayout clWatchDail, AppCompatImageView ivHeader, AppCompatImageView ivWatchDial,
      AppCompatImageView ivWatchIcon, View rlHeader, RecyclerView rvList, NestedScrollView svView,
      TextView tvConnectSplit, TextView tvConnectState, TextView tvContent, TextView tvName,
      TextView tvTitle, TextView tvWatchTitle) {
    // _localFieldCount sets how many observable fields the base class tracks for this layout.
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

  /**
   * Default-component overload. With attachToParent false, parent is used only for layout params.
   */
  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Caller-supplied component. The layout id fixes the binding type that comes back.
    return ViewDataBinding.<FragmentMine1Binding>inflateInternal(inflater, R.layout.fragment_mine1, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMine1Binding>inflateInternal(inflater, R.layout.fragment_mine1, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_mine1; the cast in the overload below expects that
   * layout.
   */
  @NonNull
  public static FragmentMine1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMine1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMine1Binding)bind(component, view, R.layout.fragment_mine1);
  }
}
