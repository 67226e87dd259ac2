/*
 * Binds BPActivity's views by ID and forwards back and more clicks to onViewClicked through
 * debouncing listeners. unbind releases all of it. Each required lookup throws if its view is
 * missing, and the description string names the field in that error.
 */
package com.health.yanhe.bloodpressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

public class BPActivity_ViewBinding implements Unbinder {
  private BPActivity target;

  private View backClickView;

  private View moreClickView;

  @UiThread
  public BPActivity_ViewBinding(BPActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BPActivity_ViewBinding(final BPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bp_back, "field 'ivBpBack' and method 'onViewClicked'");
    target.ivBpBack = Utils.castView(view, R.id.iv_bp_back, "field 'ivBpBack'", ImageView.class);
    // Kept so unbind can detach the listener.
    backClickView = view;
    // The debouncing wrapper drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBpName = Utils.findRequiredViewAsType(source, R.id.tv_bp_name, "field 'tvBpName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bp_more, "field 'ivBpMore' and method 'onViewClicked'");
    target.ivBpMore = Utils.castView(view, R.id.iv_bp_more, "field 'ivBpMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bpTab = Utils.findRequiredViewAsType(source, R.id.bp_tab, "field 'bpTab'", TabLayout.class);
    target.bpVp = Utils.findRequiredViewAsType(source, R.id.bp_vp, "field 'bpVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBpBack = null;
    target.tvBpName = null;
    target.ivBpMore = null;
    target.bpTab = null;
    target.bpVp = null;

    // Detaching the listeners releases their reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
