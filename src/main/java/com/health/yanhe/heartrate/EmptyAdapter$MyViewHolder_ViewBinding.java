/*
 * Binds the two TextViews of an EmptyAdapter.MyViewHolder by looking them up by id in the source
 * view, and unbind() releases them again. The constructor and unbind() share the target field,
 * which marks whether bindings are still live.
 */
package com.health.yanhe.heartrate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class EmptyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EmptyAdapter.MyViewHolder target;

  public EmptyAdapter$MyViewHolder_ViewBinding(EmptyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
    target.hrItemTime = Utils.findRequiredViewAsType(source, R.id.hr_item_time, "field 'hrItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyAdapter.MyViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind() fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHr = null;
    target.hrItemTime = null;
  }
}
