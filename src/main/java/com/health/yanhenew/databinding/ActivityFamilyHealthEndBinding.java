/*
 * Declares typed view fields for the activity_family_health_end layout and the static entry points
 * that produce them. The inflate variants build a new view tree through
 * ViewDataBinding.inflateInternal with this layout id. The bind variants wrap a view that already
 * exists. Variants without a component argument forward to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). A concrete subclass maps the views and hands them to the
 * protected constructor, which stores them after the base class has recorded the root and the
 * count of observed fields.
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

public abstract class ActivityFamilyHealthEndBinding extends ViewDataBinding {

    /**
     * The view fields are public and final and are set once by the constructor, so callers can
     * read them directly after inflate or bind returns.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSubView;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivKcalMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMessageTip;
    @NonNull
    public final com.google.android.material.tabs.TabLayout kcalTab;
    @NonNull
    public final com.health.yanhe.views.NoScrollViewPager kcalVp;
    @NonNull
    public final androidx.core.widget.NestedScrollView svView;
    @NonNull
    public final com.qmuiteam.qmui.layout.QMUIConstraintLayout tabCard;
    @NonNull
    public final android.widget.TextView tvHeight;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvWeight;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views arrive in alphabetical order of field name, not in layout order.
     */
    protected ActivityFamilyHealthEndBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clSubView
        , android.widget.ImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivHead
        , android.widget.ImageView ivKcalMore
        , androidx.appcompat.widget.AppCompatImageView ivMessageTip
        , com.google.android.material.tabs.TabLayout kcalTab
        , com.health.yanhe.views.NoScrollViewPager kcalVp
        , androidx.core.widget.NestedScrollView svView
        , com.qmuiteam.qmui.layout.QMUIConstraintLayout tabCard
        , android.widget.TextView tvHeight
        , android.widget.TextView tvName
        , android.widget.TextView tvTime
        , android.widget.TextView tvWeight
    ) {
        // The base constructor must run first; only after that are the view references stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.clSubView = clSubView;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivKcalMore = ivKcalMore;
        this.ivMessageTip = ivMessageTip;
        this.kcalTab = kcalTab;
        this.kcalVp = kcalVp;
        this.svView = svView;
        this.tabCard = tabCard;
        this.tvHeight = tvHeight;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvWeight = tvWeight;
    }

    @NonNull
    public static ActivityFamilyHealthEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that callers without their own DataBindingComponent get
        // the app-wide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding the base class builds. The result is typed
        // as this abstract class, so the caller never names the subclass.
        return ViewDataBinding.<ActivityFamilyHealthEndBinding>inflateInternal(inflater, R.layout.activity_family_health_end, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFamilyHealthEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, but the result is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached, and
        // the caller must add it to a container itself.
        return ViewDataBinding.<ActivityFamilyHealthEndBinding>inflateInternal(inflater, R.layout.activity_family_health_end, null, false, component);
    }
    @NonNull
    public static ActivityFamilyHealthEndBinding bind(@NonNull View view) {
        // Wraps an already inflated view, for example one set by an activity's setContentView,
        // instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthEndBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the base class can build the matching binding for this view;
        // the cast fixes the result to this type.
        return (ActivityFamilyHealthEndBinding)bind(component, view, R.layout.activity_family_health_end);
    }
}
