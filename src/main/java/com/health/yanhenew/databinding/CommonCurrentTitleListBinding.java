/*
 * Declares typed handles for the views of the common_current_title_list layout and the static
 * entry points that create them. The views are an icon, three text views and a DetailRecylerView.
 * Each inflate or bind overload without a component looks up DataBindingUtil's default component
 * and forwards to its deprecated twin. That twin calls ViewDataBinding with
 * R.layout.common_current_title_list, and the concrete binding it returns fills these final fields
 * through the protected constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonCurrentTitleListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivList;
    @NonNull
    public final com.health.yanhe.views.DetailRecylerView rvList;
    @NonNull
    public final android.widget.TextView tvKey;
    @NonNull
    public final android.widget.TextView tvMgTitle;
    @NonNull
    public final android.widget.TextView tvValue;
    /**
     * _localFieldCount is how many observable fields the base class tracks. Subclasses pass in the
     * views they have already matched from the layout.
     */
    protected CommonCurrentTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivList
        , com.health.yanhe.views.DetailRecylerView rvList
        , android.widget.TextView tvKey
        , android.widget.TextView tvMgTitle
        , android.widget.TextView tvValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivList = ivList;
        this.rvList = rvList;
        this.tvKey = tvKey;
        this.tvMgTitle = tvMgTitle;
        this.tvValue = tvValue;
    }
    /**
     * When attachToRoot is true, the new views are added to root; root also supplies layout params
     * in either case.
     */
    public static CommonCurrentTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCurrentTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for its root view.
        return ViewDataBinding.<CommonCurrentTitleListBinding>inflateInternal(inflater, R.layout.common_current_title_list, root, attachToRoot, component);
    }
    public static CommonCurrentTitleListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the layout root have no parent to apply
        // to, and the views come back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCurrentTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommonCurrentTitleListBinding>inflateInternal(inflater, R.layout.common_current_title_list, null, false, component);
    }
    public static CommonCurrentTitleListBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCurrentTitleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of common_current_title_list.
        return (CommonCurrentTitleListBinding)bind(component, view, R.layout.common_current_title_list);
    }
}
