/*
 * Holds typed references to the views of the common_detail_content layout and the factory methods
 * that build them. The views are a total icon, a title, two LinearLayouts, left and right value
 * and description texts, and a divider. Callers use inflate to create a new view tree or bind to
 * wrap an existing one. Overloads without a component pass DataBindingUtil's default component to
 * a deprecated overload, which passes R.layout.common_detail_content to ViewDataBinding.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonDetailContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTotal;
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
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * vLine is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View vLine;
    /**
     * Assigns each final field exactly once; subclasses supply views already matched from the
     * layout, in this parameter order.
     */
    protected CommonDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivTotal
        , android.widget.LinearLayout llTodayHigh
        , android.widget.LinearLayout llTodayLow
        , android.widget.TextView tvLeft
        , android.widget.TextView tvLeftDes
        , android.widget.TextView tvRight
        , android.widget.TextView tvRightDes
        , android.widget.TextView tvTitle
        , android.view.View vLine
        ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTotal = ivTotal;
        this.llTodayHigh = llTodayHigh;
        this.llTodayLow = llTodayLow;
        this.tvLeft = tvLeft;
        this.tvLeftDes = tvLeftDes;
        this.tvRight = tvRight;
        this.tvRightDes = tvRightDes;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }
    /**
     * When attachToRoot is true, the result is added to root; otherwise root only supplies layout
     * params.
     */
    public static CommonDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed as Object and reaches ViewDataBinding unchanged.
        return ViewDataBinding.<CommonDetailContentBinding>inflateInternal(inflater, R.layout.common_detail_content, root, attachToRoot, component);
    }
    public static CommonDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the views come back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates common_detail_content with no parent.
        return ViewDataBinding.<CommonDetailContentBinding>inflateInternal(inflater, R.layout.common_detail_content, null, false, component);
    }
    public static CommonDetailContentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from common_detail_content instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of that layout.
        return (CommonDetailContentBinding)bind(component, view, R.layout.common_detail_content);
    }
}
