/*
 * Connects MyFollowFragment to its inflated layout: the constructor finds each view by id and
 * stores it in the fragment's matching field, including the add button, and unbind sets them back
 * to null. ButterKnife.bind in the fragment creates this binding.
 */
package com.health.yanhe.family.ui;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyFollowFragment_ViewBinding implements Unbinder {
  private MyFollowFragment target;

  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    this.target = target;

    target.gpEmpty = Utils.findRequiredViewAsType(source, R.id.gp_empty, "field 'gpEmpty'", Group.class);
    target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Like the other lookups, this throws at bind time if the layout lacks btn_add_follow or the
    // view is not a QMUIRoundButton.
    target.btnAddFollow = Utils.findRequiredViewAsType(source, R.id.btn_add_follow, "field 'btnAddFollow'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // Clearing target makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpEmpty = null;
    target.rvRecordList = null;
    target.refreshLayout = null;
    target.btnAddFollow = null;
  }
}
