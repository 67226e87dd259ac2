/*
 * ButterKnife-style binder that assigns three views of the activity by resource id.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls the same
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package com.health.yanhe.mine.ota;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class BohaiOTAActivity_ViewBinding implements Unbinder {
  private BohaiOTAActivity target;

  public BohaiOTAActivity_ViewBinding(BohaiOTAActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BohaiOTAActivity_ViewBinding(BohaiOTAActivity target, View source) {
    this.target = target;

    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification_manger, "field 'rlNotification'", RelativeLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.v_group, "field 'mGroup'", Group.class);
    target.ivWatchDial =  Utils.findRequiredViewAsType(source, R.id.iv_watch_dial, "field 'ivWatchDial'", AppCompatImageView.class);

  }

  @Override
  public void unbind() {
    BohaiOTAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNotification = null;
    target.mGroup = null;
    target.ivWatchDial = null;

  }
}
