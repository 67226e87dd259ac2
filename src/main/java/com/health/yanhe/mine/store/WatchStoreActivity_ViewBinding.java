/*
 * Looks up five views of WatchStoreActivity by id and stores each in the matching activity field,
 * then sets those fields back to null on unbind. The activity's content view must already be set
 * before binding, because the lookups start from the window's decor view. Unbind may be called
 * only once.
 */
package com.health.yanhe.mine.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class WatchStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  private WatchStoreActivity target;

  @UiThread
  public WatchStoreActivity_ViewBinding(WatchStoreActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchStoreActivity_ViewBinding(WatchStoreActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.gp_empty, "field 'emptyGroup'", Group.class);
    target.tvDial = Utils.findRequiredViewAsType(source, R.id.tv_my_dial, "field 'tvDial'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchStoreActivity target = this.target;
    // A second unbind throws, because the first call already set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.emptyGroup = null;
    target.tvDial = null;
    target.rlRefresh = null;
  }
}
