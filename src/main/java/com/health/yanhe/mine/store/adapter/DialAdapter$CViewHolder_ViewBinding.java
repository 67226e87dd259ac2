/*
 * Fills the four view fields of a DialAdapter row holder from the row's inflated view, and sets
 * them back to null on unbind. Each id must exist in the row layout with a compatible type, or
 * ButterKnife's required lookup fails.
 */
package com.health.yanhe.mine.store.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class DialAdapter$CViewHolder_ViewBinding implements Unbinder {
  private DialAdapter.CViewHolder target;

  @UiThread
  public DialAdapter$CViewHolder_ViewBinding(DialAdapter.CViewHolder target, View source) {
    // Kept only so that unbind can reach the holder. It is set to null there.
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'ivImage'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dial_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_dial_size, "field 'tvSize'", TextView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialAdapter.CViewHolder target = this.target;
    // Guards against unbinding twice. The check works only because target is set to null on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvSize = null;
    target.ivLocal = null;
  }
}
