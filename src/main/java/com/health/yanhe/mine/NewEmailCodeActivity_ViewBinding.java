/*
 * Butter Knife binding for NewEmailCodeActivity. The constructor looks up each required view in
 * the source view and writes it into the activity's fields. It also wires iv_back, timer and
 * iv_next to onViewClicked through debouncing listeners. unbind clears the fields and detaches
 * those listeners.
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

public class NewEmailCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private NewEmailCodeActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View ivBackClickView;
  private View timerClickView;
  private View ivNextClickView;

  public NewEmailCodeActivity_ViewBinding(NewEmailCodeActivity target) {
    // Binds against the activity's decor view, so it only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public NewEmailCodeActivity_ViewBinding(NewEmailCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, quoting this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a double tap on resend or next does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onViewClicked'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewEmailCodeActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEmail = null;
    target.etSmsCode = null;
    target.timer = null;
    target.ivNext = null;

    // Listeners are removed through the saved references because the activity's own fields were
    // just set to null.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    timerClickView.setOnClickListener(null);
    timerClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
  }
}
