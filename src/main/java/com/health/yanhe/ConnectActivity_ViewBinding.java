/*
 * Connects ConnectActivity's view fields to views in its layout, and sends debounced clicks on the
 * skip button to onViewClicked. The constructor looks the views up under a root view. unbind
 * clears the fields and the click listener, and a second unbind throws.
 */
package com.health.yanhe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  private View tvConnectSkipView;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // When no root is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_connect_device, "field 'rvDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_skip, "field 'tvConnectSkip' and method 'onViewClicked'");
    target.tvConnectSkip = Utils.castView(view, R.id.tv_connect_skip, "field 'tvConnectSkip'", TextView.class);
    // Kept so unbind can remove the listener even after the target's field has been cleared.
    tvConnectSkipView = view;
    // Debouncing drops a click that arrives right after another, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the exception above.
    this.target = null;

    target.tvScan = null;
    target.rvDevice = null;
    target.tvConnectSkip = null;

    tvConnectSkipView.setOnClickListener(null);
    tvConnectSkipView = null;
  }
}
