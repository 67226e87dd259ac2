/*
 * Generated-style ButterKnife binder for a search result row: the constructor looks up the avatar,
 * name and button views in source by id and stores them in the holder. unbind nulls those fields
 * and the stored target.
 */
package com.health.yanhe.family.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class SearchAdapter$CViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.CViewHolder target;

  @UiThread
  public SearchAdapter$CViewHolder_ViewBinding(SearchAdapter.CViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnCancleFollow = Utils.findRequiredViewAsType(source, R.id.btn_cancle_follow, "field 'btnCancleFollow'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.CViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.btnCancleFollow = null;
  }
}
