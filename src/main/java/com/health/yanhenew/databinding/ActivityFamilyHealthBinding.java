/*
 * Holds typed references to the views of the activity_family_health layout and static factories
 * that inflate it or bind to an already inflated copy. It declares no bindable field or setter, so
 * it only exposes views. The inflate and bind overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads pass the
 * activity_family_health layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/**
 * Abstract: a subclass locates the thirteen views and passes them to the constructor.
 */
public abstract class ActivityFamilyHealthBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSubView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final ImageView ivKcalMore;

    @NonNull
    public final AppCompatImageView ivMessageTip;

    @NonNull
    public final TabLayout kcalTab;

    /**
     * Typed as NoScrollViewPager rather than a plain pager, so callers can use that type without
     * casting.
     */
    @NonNull
    public final NoScrollViewPager kcalVp;

    @NonNull
    public final NestedScrollView svView;

    @NonNull
    public final QMUIConstraintLayout tabCard;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWeight;

    /**
     * Stores the views in final fields, so the arguments must follow this parameter order.
     * _localFieldCount goes to the base class unchanged.
     */
    protected ActivityFamilyHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clSubView, ImageView ivBack, AppCompatImageView ivHead, ImageView ivKcalMore,
        AppCompatImageView ivMessageTip, TabLayout kcalTab, NoScrollViewPager kcalVp,
        NestedScrollView svView, QMUIConstraintLayout tabCard, TextView tvHeight, TextView tvName,
        TextView tvTime, TextView tvWeight) {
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

    /**
     * Reaches inflateInternal with a null parent and attachToRoot false, using the default
     * component.
     */
    @NonNull
    public static ActivityFamilyHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps root and attachToRoot as given and adds only the default component.
     */
    @NonNull
    public static ActivityFamilyHealthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component through unchanged with no parent and no attachment.
     */
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityFamilyHealthBinding>inflateInternal(inflater, R.layout.activity_family_health, null, false, component);
    }

    /**
     * Every inflate path with a parent ends here; all arguments go to inflateInternal as given.
     */
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFamilyHealthBinding>inflateInternal(inflater, R.layout.activity_family_health, root, attachToRoot, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of creating new views.
     */
    @NonNull
    public static ActivityFamilyHealthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the base class bind yields a binding for the activity_family_health layout
     * id.
     */
    @NonNull
    @Deprecated
    public static ActivityFamilyHealthBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFamilyHealthBinding)bind(component, view, R.layout.activity_family_health);
    }
}
