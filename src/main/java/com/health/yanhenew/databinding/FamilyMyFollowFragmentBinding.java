/*
 * Gives typed access to a page with one swipe-to-refresh list, an add button and a
 * ConstraintLayout Group. A caller gets an instance from inflate, which builds the view tree from
 * the family_my_follow_fragment layout, or from bind, which wraps a tree that already exists. Both
 * paths end in the concrete subclass, whose constructor passes all four views here, so each final
 * field is set once. No variables are declared, so callers set the group's visibility and fill the
 * list themselves.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

/**
 * Binding for the family_my_follow_fragment layout. The list of people the user follows, with the
 * add button shown while it is empty.
 */
public abstract class FamilyMyFollowFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnAddFollow;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContentList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout sflRefresh;

  /**
   * Only a subclass can call this; it passes the views already cast from its slot array, and 0
   * observed fields.
   */
  protected FamilyMyFollowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnAddFollow
      , androidx.constraintlayout.widget.Group gpEmpty
      , androidx.recyclerview.widget.RecyclerView rvContentList
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout sflRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFollow = btnAddFollow;
    this.gpEmpty = gpEmpty;
    this.rvContentList = rvContentList;
    this.sflRefresh = sflRefresh;
  }

  @NonNull
  public static FamilyMyFollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component, null unless one was set, and forwards to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FamilyMyFollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it.
    return ViewDataBinding.<FamilyMyFollowFragmentBinding>inflateInternal(inflater, R.layout.family_my_follow_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyMyFollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the form that takes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyMyFollowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree comes back detached and the caller must add its root to a
    // parent.
    return ViewDataBinding.<FamilyMyFollowFragmentBinding>inflateInternal(inflater, R.layout.family_my_follow_fragment, null, false, component);
  }

  public static FamilyMyFollowFragmentBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyMyFollowFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the mapper builds, and the cast assumes the view
    // came from this layout.
    return (FamilyMyFollowFragmentBinding)bind(component, view, R.layout.family_my_follow_fragment);
  }
}
