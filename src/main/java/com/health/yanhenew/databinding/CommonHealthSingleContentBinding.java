/*
 * Declares the typed views of the common_health_single_content layout and the factories that
 * produce them. The views are one LinearLayout plus a value text and a description text. inflate
 * creates the views and bind wraps an existing root. Overloads without a component pass
 * DataBindingUtil's default component to a deprecated overload, which calls ViewDataBinding with
 * R.layout.common_health_single_content.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonHealthSingleContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llTodayHigh;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvLeftDes;
    /**
     * Subclasses pass in views already matched from the layout, in this parameter order; each
     * final field is set once.
     */
    protected CommonHealthSingleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTodayHigh
        , android.widget.TextView tvLeft
        , android.widget.TextView tvLeftDes
        ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.llTodayHigh = llTodayHigh;
        this.tvLeft = tvLeft;
        this.tvLeftDes = tvLeftDes;
    }
    /**
     * When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
     * layout params.
     */
    public static CommonHealthSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root.
        return ViewDataBinding.<CommonHealthSingleContentBinding>inflateInternal(inflater, R.layout.common_health_single_content, root, attachToRoot, component);
    }
    public static CommonHealthSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the views are returned detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false.
        return ViewDataBinding.<CommonHealthSingleContentBinding>inflateInternal(inflater, R.layout.common_health_single_content, null, false, component);
    }
    public static CommonHealthSingleContentBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthSingleContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of common_health_single_content.
        return (CommonHealthSingleContentBinding)bind(component, view, R.layout.common_health_single_content);
    }
}
