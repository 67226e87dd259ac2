/*
 * Connects FindPassWordActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the back, country area, clear and next views into the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as that root. unbind undoes this by
 * nulling the activity's fields and detaching the click listeners, and it may run only once.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; unbind sets it to null, and that null
   * marks the bindings as cleared.
   */
  private FindPassWordActivity target;

  /**
   * Views that received listeners are kept here so unbind can detach them even after the activity
   * fields have been nulled.
   */
  private View ivBackView;
  private View clNumberAreaView;
  private View ivClearAllView;
  private View ivNextView;

  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick,
    // which forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // numberArea and etPhone have no click binding, so a typed lookup is enough and no view
    // reference is kept for them.
    target.numberArea = Utils.findRequiredViewAsType(source, R.id.number_area, "field 'numberArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_number_area, "field 'clNumberArea' and method 'onViewClicked'");
    target.clNumberArea = Utils.castView(view, R.id.cl_number_area, "field 'clNumberArea'", ConstraintLayout.class);
    clNumberAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_all, "field 'ivClearAll' and method 'onViewClicked'");
    target.ivClearAll = Utils.castView(view, R.id.iv_clear_all, "field 'ivClearAll'", ImageView.class);
    ivClearAllView = view;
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
    FindPassWordActivity target = this.target;
    // A second unbind throws here instead of trying to detach listeners from views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.numberArea = null;
    target.clNumberArea = null;
    target.etPhone = null;
    target.ivClearAll = null;
    target.ivNext = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clNumberAreaView.setOnClickListener(null);
    clNumberAreaView = null;
    ivClearAllView.setOnClickListener(null);
    ivClearAllView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
