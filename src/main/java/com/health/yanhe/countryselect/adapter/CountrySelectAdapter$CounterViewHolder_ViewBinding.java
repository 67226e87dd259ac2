/*
 * Connects a CounterViewHolder to the views of one inflated row. The constructor looks up each row
 * view by id in source and stores it in the holder's field, and unbind later clears those fields.
 * ButterKnife.bind in the holder creates this object, so every id listed here must exist in the
 * row layout.
 */
package com.health.yanhe.countryselect.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class CountrySelectAdapter$CounterViewHolder_ViewBinding implements Unbinder {
  private CountrySelectAdapter.CounterViewHolder target;

  public CountrySelectAdapter$CounterViewHolder_ViewBinding(
      CountrySelectAdapter.CounterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the quoted field name is used only in that error message.
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", TextView.class);
    target.itemTvCode = Utils.findRequiredViewAsType(source, R.id.item_tv_code, "field 'itemTvCode'", TextView.class);
    target.itemLayoutContent = Utils.findRequiredViewAsType(source, R.id.item_layout_content, "field 'itemLayoutContent'", RelativeLayout.class);
    target.itemViewLine = Utils.findRequiredView(source, R.id.item_view_line, "field 'itemViewLine'");
  }

  @Override
  public void unbind() {
    CountrySelectAdapter.CounterViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvTitle = null;
    target.itemTvContent = null;
    target.itemTvCode = null;
    target.itemLayoutContent = null;
    target.itemViewLine = null;
  }
}
