/*
 * Gives typed access to the progress bar, top bar and web view container of the
 * activity_webview_explorer layout, with static factories that inflate the layout or wrap an
 * existing view of it. The inflate overloads without a component call the overloads that take one,
 * supplying DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal. None of the three fields is a nested binding, so the
 * constructor registers nothing as contained.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public abstract class ActivityWebviewExplorerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final QMUIWebViewContainer webviewContainer;

  /**
   * Each view reference is assigned once here and never changes. The concrete subclass passes 0 as
   * _localFieldCount because the layout observes nothing.
   */
  protected ActivityWebviewExplorerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, QMUITopBarLayout topbar,
      QMUIWebViewContainer webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.topbar = topbar;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ActivityWebviewExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityWebviewExplorerBinding>inflateInternal(inflater, R.layout.activity_webview_explorer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityWebviewExplorerBinding>inflateInternal(inflater, R.layout.activity_webview_explorer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_webview_explorer, using the default component.
   */
  public static ActivityWebviewExplorerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewExplorerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing the binding class mapped to
    // activity_webview_explorer.
    return (ActivityWebviewExplorerBinding)bind(component, view, R.layout.activity_webview_explorer);
  }
}
