/*
 * Exposes the typed views of the common_detail_single_content layout and static factories that
 * create them. The views are a title, a total icon, a content value with its unit and description,
 * target text and value, a set-target image and a constraint Group. inflate builds a new view tree
 * and bind wraps an existing one. Each overload without a component forwards DataBindingUtil's
 * default component to a deprecated overload, which hands R.layout.common_detail_single_content to
 * ViewDataBinding.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class CommonDetailSingleContentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group gpView;
    @NonNull
    public final android.widget.ImageView ivSetTargetStep;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTotal;
    @NonNull
    public final android.widget.TextView tvContentValue;
    @NonNull
    public final android.widget.TextView tvTarget;
    @NonNull
    public final android.widget.TextView tvTargetValue;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUnit;
    @NonNull
    public final android.widget.TextView tvValueDes;
    /**
     * The parameter order here fixes the cast order that the concrete binding must use.
     */
    protected CommonDetailSingleContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group gpView
        , android.widget.ImageView ivSetTargetStep
        , androidx.appcompat.widget.AppCompatImageView ivTotal
        , android.widget.TextView tvContentValue
        , android.widget.TextView tvTarget
        , android.widget.TextView tvTargetValue
        , android.widget.TextView tvTitle
        , android.widget.TextView tvUnit
        , android.widget.TextView tvValueDes
        ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.gpView = gpView;
        this.ivSetTargetStep = ivSetTargetStep;
        this.ivTotal = ivTotal;
        this.tvContentValue = tvContentValue;
        this.tvTarget = tvTarget;
        this.tvTargetValue = tvTargetValue;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValueDes = tvValueDes;
    }
    /**
     * When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
     * layout params.
     */
    public static CommonDetailSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root.
        return ViewDataBinding.<CommonDetailSingleContentBinding>inflateInternal(inflater, R.layout.common_detail_single_content, root, attachToRoot, component);
    }
    public static CommonDetailSingleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the views come back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailSingleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with a null parent and attachToRoot false.
        return ViewDataBinding.<CommonDetailSingleContentBinding>inflateInternal(inflater, R.layout.common_detail_single_content, null, false, component);
    }
    public static CommonDetailSingleContentBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonDetailSingleContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of common_detail_single_content.
        return (CommonDetailSingleContentBinding)bind(component, view, R.layout.common_detail_single_content);
    }
}
