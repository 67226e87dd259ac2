/*
 * Looks up the required bp_month_list RecyclerView, from the activity's decor view or a given
 * root, and stores it in TestActivity's field. unbind clears the field and throws if called a
 * second time.
 */
package com.health.yanhe.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.bpMonthList = Utils.findRequiredViewAsType(source, R.id.bp_month_list, "field 'bpMonthList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpMonthList = null;
  }
}
