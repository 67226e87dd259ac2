/*
 * Connects the bind-email tip screen's views to its activity. The back image is found, cast and
 * stored in ivBack, and both it and the change-email button get debounced click listeners that
 * forward to onViewClicked. Both views are also held here so that unbind can detach their
 * listeners and release the activity.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class BindEmailTipActivity_ViewBinding implements Unbinder {
  private BindEmailTipActivity target;

  private View view7f0a01cc;

  private View view7f0a008a;

  public BindEmailTipActivity_ViewBinding(BindEmailTipActivity target) {
    // The activity's decor view is the root searched for the ids, so this only works after
    // setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailTipActivity_ViewBinding(final BindEmailTipActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_change_email, "method 'onViewClicked'");
    view7f0a008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailTipActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
  }
}
