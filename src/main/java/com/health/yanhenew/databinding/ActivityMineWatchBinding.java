/*
 * Holds the views of the activity_mine_watch layout as final fields: a grid, the back, dial and
 * imageView16 images, and the battery, title and version texts. It declares no binding variables,
 * so screen contents are set directly through these fields by the code that owns the binding.
 * Instances come from the static inflate and bind methods, which resolve
 * R.layout.activity_mine_watch to its binding implementation.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class ActivityMineWatchBinding extends ViewDataBinding {
  /**
   * All view fields are final and non-null, assigned once in the constructor from the resolved
   * view tree.
   */
  @NonNull
  public final GridView gvView;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivWatchDial;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchVersion;

  /**
   * Only stores the resolved views; the subclass passes 0 as _localFieldCount because nothing
   * observable is tracked.
   */
  protected ActivityMineWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvView, ImageView imageView16, ImageView ivBack, AppCompatImageView ivWatchDial,
      TextView tvBattery, TextView tvTitle, TextView tvWatchVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvView = gvView;
    this.imageView16 = imageView16;
    this.ivBack = ivBack;
    this.ivWatchDial = ivWatchDial;
    this.tvBattery = tvBattery;
    this.tvTitle = tvTitle;
    this.tvWatchVersion = tvWatchVersion;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityMineWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineWatchBinding>inflateInternal(inflater, R.layout.activity_mine_watch, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityMineWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineWatchBinding>inflateInternal(inflater, R.layout.activity_mine_watch, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_mine_watch instead of creating a new one.
   */
  public static ActivityMineWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineWatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineWatchBinding)bind(component, view, R.layout.activity_mine_watch);
  }
}
