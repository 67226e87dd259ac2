/*
 * Fills the three view fields of an EditDialAdapter row holder from the shared dial row layout,
 * and sets them back to null on unbind. Unlike the DialAdapter row, no local marker is bound here.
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

public class EditDialAdapter$CViewHolder_ViewBinding implements Unbinder {
  private EditDialAdapter.CViewHolder target;

  @UiThread
  public EditDialAdapter$CViewHolder_ViewBinding(EditDialAdapter.CViewHolder target, View source) {
    // Kept so that unbind can reach the holder. It is set to null there, so a repeat call is
    // caught.
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'ivImage'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dial_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_dial_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialAdapter.CViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view references, so the holder cannot use these fields after unbind.
    target.ivImage = null;
    target.tvName = null;
    target.tvSize = null;
  }
}
