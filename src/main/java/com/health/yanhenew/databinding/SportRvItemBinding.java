/*
 * Defines two plain view fields for the sport_rv_item layout, vPoint and vStep. It also provides
 * static helpers that inflate that layout or bind to an existing tree built from it. The helpers
 * without a component use DataBindingUtil's default component and forward it. The concrete
 * subclass resolves both views and passes them to the protected constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public abstract class SportRvItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both views arrive resolved by the subclass and are kept in final public fields for direct
     * use.
     */
    protected SportRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View vPoint
        , android.view.View vStep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vPoint = vPoint;
        this.vStep = vStep;
    }
    public final android.view.View vPoint;
    public final android.view.View vStep;
    @NonNull
    public static SportRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the new tree stays
        // detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SportRvItemBinding>inflateInternal(inflater, R.layout.sport_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static SportRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the caller must add the returned binding's root to a container.
        return androidx.databinding.ViewDataBinding.<SportRvItemBinding>inflateInternal(inflater, R.layout.sport_rv_item, null, false, component);
    }
    public static SportRvItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SportRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through the sport_rv_item layout id and casts it to this type.
        return (SportRvItemBinding)bind(component, view, R.layout.sport_rv_item);
    }
}
