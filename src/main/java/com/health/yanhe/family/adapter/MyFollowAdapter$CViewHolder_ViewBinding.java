/*
 * Connects MyFollowAdapter.CViewHolder's six fields to views found by id in the card layout and
 * disconnects them on unbind. ButterKnife.bind in the holder's constructor creates this object
 * with the holder and its row view. Each lookup is required and type-checked, so a missing id or
 * wrong view class throws, using the quoted field name in the message.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class MyFollowAdapter$CViewHolder_ViewBinding implements Unbinder {
  private MyFollowAdapter.CViewHolder target;

  public MyFollowAdapter$CViewHolder_ViewBinding(MyFollowAdapter.CViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBp = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tvBp'", TextView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_heart_value, "field 'tvHr'", TextView.class);
    target.tvBo = Utils.findRequiredViewAsType(source, R.id.tv_bo_value, "field 'tvBo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFollowAdapter.CViewHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so only the first
    // call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references.
    target.ivHead = null;
    target.tvName = null;
    target.tvBp = null;
    target.tvHr = null;
    target.tvBo = null;
    target.tvTime = null;
  }
}
