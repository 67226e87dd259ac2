/*
 * Connects FollowMeFragment to its inflated layout: the constructor looks up each view by id and
 * assigns it to the fragment's matching field, and unbind sets those fields back to null.
 * ButterKnife.bind in the fragment creates this binding.
 */
package com.health.yanhe.family.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhe.family.widaget.CustomSwipeRefreshLayout;
import com.health.yanhenew.R;

public class FollowMeFragment_ViewBinding implements Unbinder {
  private FollowMeFragment target;

  public FollowMeFragment_ViewBinding(FollowMeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails at bind time.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.gpEmpty = Utils.findRequiredViewAsType(source, R.id.gp_empty, "field 'gpEmpty'", Group.class);
    target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvRecordList'", RecyclerView.class);
    target.sflRefresh = Utils.findRequiredViewAsType(source, R.id.sfl_refresh, "field 'sflRefresh'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowMeFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmptyTip = null;
    target.gpEmpty = null;
    target.rvRecordList = null;
    target.sflRefresh = null;
  }
}
