/*
 * Declares typed handles for the common_health_double_content layout and the factories that create
 * them. The views are two LinearLayouts and a left and a right pair of value and description
 * texts. inflate builds fresh views, while bind wraps views already inflated from that layout.
 * Overloads without a component supply DataBindingUtil's default component and forward to a
 * deprecated overload, which passes R.layout.common_health_double_content to ViewDataBinding.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonHealthDoubleContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llTodayHigh;
    @NonNull
    public final android.widget.LinearLayout llTodayLow;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvLeftDes;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvRightDes;
    /**
     * The concrete binding matches the views first and must pass them in this order.
     */
    protected CommonHealthDoubleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTodayHigh
        , android.widget.LinearLayout llTodayLow
        , android.widget.TextView tvLeft
        , android.widget.TextView tvLeftDes
        , android.widget.TextView tvRight
        , android.widget.TextView tvRightDes
        ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.llTodayHigh = llTodayHigh;
        this.llTodayLow = llTodayLow;
        this.tvLeft = tvLeft;
        this.tvLeftDes = tvLeftDes;
        this.tvRight = tvRight;
        this.tvRightDes = tvRightDes;
    }
    /**
     * When attachToRoot is true, the new views are added to root; otherwise root only supplies
     * layout params.
     */
    public static CommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root.
        return ViewDataBinding.<CommonHealthDoubleContentBinding>inflateInternal(inflater, R.layout.common_health_double_content, root, attachToRoot, component);
    }
    public static CommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the views come back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthDoubleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false.
        return ViewDataBinding.<CommonHealthDoubleContentBinding>inflateInternal(inflater, R.layout.common_health_double_content, null, false, component);
    }
    public static CommonHealthDoubleContentBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonHealthDoubleContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of common_health_double_content.
        return (CommonHealthDoubleContentBinding)bind(component, view, R.layout.common_health_double_content);
    }
}
