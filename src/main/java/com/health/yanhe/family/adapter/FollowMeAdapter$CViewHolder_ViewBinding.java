/*
 * Fills CViewHolder's four view fields from the inflated row by id and clears them again on
 * unbind. ButterKnife.bind, called in the holder's constructor, creates this object with the
 * holder as target and the row as source. Each lookup throws if the id is missing or the view has
 * a different type, and the quoted field description goes into the error message.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class FollowMeAdapter$CViewHolder_ViewBinding implements Unbinder {
  private FollowMeAdapter.CViewHolder target;

  public FollowMeAdapter$CViewHolder_ViewBinding(FollowMeAdapter.CViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnCancleFollow = Utils.findRequiredViewAsType(source, R.id.btn_cancle_follow, "field 'btnCancleFollow'", AppCompatButton.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    FollowMeAdapter.CViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.btnCancleFollow = null;
    target.btnFollow = null;
  }
}
