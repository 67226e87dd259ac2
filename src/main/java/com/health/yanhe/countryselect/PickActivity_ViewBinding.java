/*
 * Binds PickActivity's annotated view fields to views found by id under a root view, and attaches
 * a debounced click listener that forwards clicks on the return icon to onViewClicked. unbind
 * clears every bound field and detaches that listener. A second call to unbind throws, because the
 * target reference is cleared the first time.
 */
package com.health.yanhe.countryselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.countryselect.widget.LetterSideBar;
import com.health.yanhenew.R;

public class PickActivity_ViewBinding implements Unbinder {
  private PickActivity target;

  /**
   * Holds the return-icon view so unbind can remove its click listener.
   */
  private View view2131362808;

  /**
   * Uses the window's decor view as the root, so it only finds the views after setContentView has
   * been called.
   */
  public PickActivity_ViewBinding(PickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickActivity_ViewBinding(final PickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_return, "field 'titlebarIvReturn' and method 'onViewClicked'");
    target.titlebarIvReturn =  Utils.castView(view, R.id.titlebar_iv_return, "field 'titlebarIvReturn'", ImageView.class);
    view2131362808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTvTitle =  Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.titlebar =  Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.letterSideBar =  Utils.findRequiredViewAsType(source, R.id.letterSideBar, "field 'letterSideBar'", LetterSideBar.class);
    target.tvLetter =  Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    PickActivity target = this.target;
    // The target is nulled first, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvReturn = null;
    target.titlebarTvTitle = null;
    target.titlebar = null;
    target.recyclerView = null;
    target.letterSideBar = null;
    target.tvLetter = null;

    view2131362808.setOnClickListener(null);
    view2131362808 = null;
  }
}
