/*
 * Butter Knife binding for NotificationMangerActivity. It fills the back icon, title and list
 * fields from the source view; the activity sets its own click handling. unbind nulls those
 * fields.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class NotificationMangerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-cleared flag.
   */
  private NotificationMangerActivity target;

  public NotificationMangerActivity_ViewBinding(NotificationMangerActivity target) {
    // Binds against the decor view, which only has content after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationMangerActivity_ViewBinding(NotificationMangerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, naming the field in the message.
    target.titlebarIvReturn = Utils.findRequiredViewAsType(source, R.id.titlebar_iv_return, "field 'titlebarIvReturn'", ImageView.class);
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationMangerActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvReturn = null;
    target.titlebarTvTitle = null;
    target.rvList = null;
  }
}
