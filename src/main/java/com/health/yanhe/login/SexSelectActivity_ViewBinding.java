/*
 * Binds SexSelectActivity's views. Five required views get debouncing click listeners that forward
 * to onViewClicked, and the two labels are looked up as optional. unbind may run only once; it
 * nulls all seven activity fields and removes the five listeners through the stored view
 * references.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public final class SexSelectActivity_ViewBinding implements Unbinder {
  private SexSelectActivity target;

  /**
   * These view fields are held only so that unbind can detach the listeners.
   */
  private View ivBackView;

  private View ivManView;

  private View ivWomanView;

  private View tvSelectBirthView;

  private View ivNextView;

  /**
   * Searches from the window's decor view, so ids anywhere in the content view are found.
   */
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexSelectActivity_ViewBinding(final SexSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, because the click binding needs this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man, "method 'onViewClicked'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    ivManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "method 'onViewClicked'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    ivWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups are optional: if the layout lacks tv_man or tv_woman, the fields are left
    // null, so SexSelectActivity has to handle null labels.
    target.tvMan = Utils.findOptionalViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.findOptionalViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    // The birth selector is a clickable TextView sent to the same onViewClicked handler as the
    // image buttons.
    view = Utils.findRequiredView(source, R.id.tv_select_birth, "method 'onViewClicked'");
    target.tvSelectBirth = Utils.castView(view, R.id.tv_select_birth, "field 'tvSelectBirth'", TextView.class);
    tvSelectBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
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
    SexSelectActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMan = null;
    target.ivWoman = null;
    // The optional label fields are cleared along with the rest, whether or not they were found.
    target.tvMan = null;
    target.tvWoman = null;
    target.tvSelectBirth = null;
    target.ivNext = null;

    // Listeners are removed through the stored views, not through the activity fields, which were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivManView.setOnClickListener(null);
    ivManView = null;
    ivWomanView.setOnClickListener(null);
    ivWomanView = null;
    tvSelectBirthView.setOnClickListener(null);
    tvSelectBirthView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
