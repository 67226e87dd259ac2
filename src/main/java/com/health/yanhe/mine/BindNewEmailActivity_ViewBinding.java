/*
 * Connects BindNewEmailActivity's back arrow, email field and next arrow to its fields. Back and
 * next get debounced click listeners that forward to onViewClicked, and both are held here so that
 * unbind can detach them. unbind clears the three fields and both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class BindNewEmailActivity_ViewBinding implements Unbinder {
  private BindNewEmailActivity target;

  private View view7f0a01cc;

  private View view7f0a01fd;

  public BindNewEmailActivity_ViewBinding(BindNewEmailActivity target) {
    // The window's decor view is searched, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BindNewEmailActivity_ViewBinding(final BindNewEmailActivity target, View source) {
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
    // The email field gets no listener here; the activity attaches its own text watcher after
    // binding.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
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
    BindNewEmailActivity target = this.target;
    // A null target shows that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etEmail = null;
    target.ivNext = null;

    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a01fd.setOnClickListener(null);
    view7f0a01fd = null;
  }
}
