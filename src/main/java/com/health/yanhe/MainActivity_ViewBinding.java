/*
 * Connects MainActivity's fragment container and bottom navigation bar fields to views in its
 * layout. Lookups run under a given root or, by default, under the window's decor view. They throw
 * when a view is missing or has another type. unbind nulls both fields and throws if called twice.
 */
package com.health.yanhe;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.health.yanhenew.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainFragContainer = Utils.findRequiredViewAsType(source, R.id.main_frag_container, "field 'mainFragContainer'", FrameLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Makes a second unbind fail loudly instead of silently clearing a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFragContainer = null;
    target.bottomNavigationBar = null;
  }
}
