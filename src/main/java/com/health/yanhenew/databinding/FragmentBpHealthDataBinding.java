/*
 * Declares the typed fields and entry points for the fragment_bp_health_data layout: a content
 * card, a data view, one included empty-state binding, a calendar image and a time text. Inflate
 * and bind calls without a component use DataBindingUtil's default component and pass
 * R.layout.fragment_bp_health_data to ViewDataBinding. The constructor stores the views and makes
 * idContent a child binding.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.FamilyDataWeekView;
import com.health.yanhe.views.FamilyDoubleHealthContentView;
import com.health.yanhenew.R;

public abstract class FragmentBpHealthDataBinding extends ViewDataBinding {
    @NonNull
    public final FamilyDoubleHealthContentView cardContent;
    @NonNull
    public final FamilyDataWeekView dataView;
    /**
     * Binding for an included layout rather than a view.
     */
    @NonNull
    public final LayoutHealthEmptyBinding idContent;
    @NonNull
    public final AppCompatImageView ivCalendar;
    @NonNull
    public final TextView tvTime;
    /**
     * Views are passed in field name order, already cast by the subclass; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected FragmentBpHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FamilyDoubleHealthContentView cardContent
        , FamilyDataWeekView dataView
        , LayoutHealthEmptyBinding idContent
        , AppCompatImageView ivCalendar
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = cardContent;
        this.dataView = dataView;
        this.idContent = idContent;
        // The include becomes a contained binding, so its rebind requests go through this parent.
        setContainedBinding(this.idContent);
        this.ivCalendar = ivCalendar;
        this.tvTime = tvTime;
    }
    //region inflate
    @NonNull
    public static FragmentBpHealthDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; attachToRoot decides whether the tree joins root or root only lends
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBpHealthDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_health_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBpHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBpHealthDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent: the caller must attach the returned root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_health_data, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBpHealthDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBpHealthDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Cast needed since the base bind returns ViewDataBinding.
        return (FragmentBpHealthDataBinding)bind(bindingComponent, view, R.layout.fragment_bp_health_data);
    }
    //endregion
}
