/*
 * Connects SetSmsCodeActivity to its layout. The constructor looks up five views by id and stores
 * them into the activity's fields, and gives back, timer and next arrow a debouncing click
 * listener that calls onViewClicked. unbind reverses this once, clearing the fields and the
 * listeners held in the three view fields.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.views.CodeEditText;
import com.health.yanhenew.R;

public class SetSmsCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private SetSmsCodeActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View timerView;

  private View ivNextView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view is
   * found.
   */
  public SetSmsCodeActivity_ViewBinding(SetSmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetSmsCodeActivity_ViewBinding(final SetSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method if the layout lacks the
    // id, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on the previous one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetSmsCodeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPhoneNum = null;
    target.etSmsCode = null;
    target.timer = null;
    target.ivNext = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
