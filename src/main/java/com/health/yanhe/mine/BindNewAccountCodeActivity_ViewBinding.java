/*
 * Connects BindNewAccountCodeActivity's five views to its fields. The back, timer and next views
 * are found as required views, cast and given debounced listeners that all forward to
 * onViewClicked, which then switches on the view id. The phone text and code field are only looked
 * up and typed. Each clickable view is also kept in its own field so that unbind can remove its
 * listener.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.views.CodeEditText;
import com.health.yanhenew.R;

public class BindNewAccountCodeActivity_ViewBinding implements Unbinder {
  private BindNewAccountCodeActivity target;

  private View view7f0a01cc;

  private View view7f0a03f0;

  private View view7f0a01fd;

  public BindNewAccountCodeActivity_ViewBinding(BindNewAccountCodeActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindNewAccountCodeActivity_ViewBinding(final BindNewAccountCodeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views need no listener, so lookup and cast happen in one findRequiredViewAsType
    // call.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f0a01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewAccountCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields and listeners are released, so a repeated unbind stops
    // at the guard above instead of dereferencing null views.
    this.target = null;

    target.ivBack = null;
    target.tvPhoneNum = null;
    target.etSmsCode = null;
    target.timer = null;
    target.ivNext = null;

    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a01fd.setOnClickListener(null);
    view7f0a01fd = null;
  }
}
