/*
 * Sends clicks on the back icon of SportDetailActivity to its onViewClicked method and removes
 * that listener when unbind is called; no fields are assigned.
 */
package com.health.yanhe.sport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class SportDetailActivity_ViewBinding implements Unbinder {
  private SportDetailActivity target;

  private View view7f0a01cc;

  @UiThread
  public SportDetailActivity_ViewBinding(SportDetailActivity target) {
    // With only the activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportDetailActivity_ViewBinding(final SportDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming onViewClicked if iv_back is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The stored view lets the listener be removed, so the view no longer references the activity.
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
  }
}
