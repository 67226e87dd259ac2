/*
 * Defines four plain view fields for the sleep_rv_item layout: vDeep, vLight, vPoint and vWake. It
 * also provides static helpers to inflate that layout or bind to an existing tree from it. The
 * helpers without a component pass DataBindingUtil's default component on to the variants that
 * take one. The concrete subclass resolves the four views and passes them to the protected
 * constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public abstract class SleepRvItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The four views are typed only as View, so callers can change their size, background or
     * visibility but nothing more specific.
     */
    protected SleepRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View vDeep
        , android.view.View vLight
        , android.view.View vPoint
        , android.view.View vWake
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vDeep = vDeep;
        this.vLight = vLight;
        this.vPoint = vPoint;
        this.vWake = vWake;
    }
    public final android.view.View vDeep;
    public final android.view.View vLight;
    public final android.view.View vPoint;
    public final android.view.View vWake;
    @NonNull
    public static SleepRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root; with false, root only shapes
        // the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SleepRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SleepRvItemBinding>inflateInternal(inflater, R.layout.sleep_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static SleepRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SleepRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned tree is detached, and its root must be added
        // to a container by the caller.
        return androidx.databinding.ViewDataBinding.<SleepRvItemBinding>inflateInternal(inflater, R.layout.sleep_rv_item, null, false, component);
    }
    public static SleepRvItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SleepRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup resolves through the sleep_rv_item layout id, and the result is cast to this
        // type.
        return (SleepRvItemBinding)bind(component, view, R.layout.sleep_rv_item);
    }
}
