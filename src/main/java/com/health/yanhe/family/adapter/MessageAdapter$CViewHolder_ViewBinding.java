/*
 * Fills MessageAdapter.CViewHolder's seven view fields from the row view by id and releases them
 * on unbind. ButterKnife.bind in the holder's constructor creates this object. Every lookup is
 * required: it throws if the id is absent or the view is not of the requested type, so both
 * message layouts must contain all seven ids, including btn_group and the two buttons.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class MessageAdapter$CViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.CViewHolder target;

  public MessageAdapter$CViewHolder_ViewBinding(MessageAdapter.CViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'btnDisagree'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", Group.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.CViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.ivHead = null;
    target.tvName = null;
    target.btnDisagree = null;
    target.btnAgree = null;
    target.tvMessage = null;
    target.btnGroup = null;
    target.tvTime = null;
  }
}
