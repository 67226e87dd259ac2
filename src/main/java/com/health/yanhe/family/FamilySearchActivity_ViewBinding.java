/*
 * Looks up the views of a FamilySearchActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor passes the window's decor view
 * as the root to search, so the activity's content view must already be set when it runs. Each
 * instance binds one target and can be unbound only once.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class FamilySearchActivity_ViewBinding implements Unbinder {
  private FamilySearchActivity target;

  public FamilySearchActivity_ViewBinding(FamilySearchActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout lies below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public FamilySearchActivity_ViewBinding(FamilySearchActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type; the quoted
    // text names the field in that failure.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.gpEmpty = Utils.findRequiredViewAsType(source, R.id.gp_empty, "field 'gpEmpty'", Group.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivSearchBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_btn, "field 'ivSearchBtn'", AppCompatImageView.class);
    target.gpNoNet = Utils.findRequiredViewAsType(source, R.id.gp_no_net, "field 'gpNoNet'", Group.class);
    // The field reload is bound to the view with id tv_load.
    target.reload = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilySearchActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws here instead of nulling
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.titlebarTvTitle = null;
    target.etSearch = null;
    target.gpEmpty = null;
    target.rvContent = null;
    target.ivSearchBtn = null;
    target.gpNoNet = null;
    target.reload = null;
  }
}
