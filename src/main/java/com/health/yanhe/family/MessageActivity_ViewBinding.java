/*
 * Looks up MessageActivity's five views by id, writes them into its fields and nulls them again on
 * unbind. A view that is missing or of the wrong type makes the lookup fail when binding runs. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.gpEmpty = Utils.findRequiredViewAsType(source, R.id.gp_empty, "field 'gpEmpty'", Group.class);
    // The field rvRecordList is bound to the view with id rv_content_list.
    target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivKcalMore = Utils.findRequiredViewAsType(source, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpEmpty = null;
    target.rvRecordList = null;
    target.refreshLayout = null;
    target.ivKcalMore = null;
    target.ivBack = null;
  }
}
