/*
 * Defines the typed fields and a click-listener variable for the select_fragment layout: an
 * add-device button, a content container and a title text. The listener is stored in the protected
 * field mClickListener. Subclasses implement the abstract setter so that a new listener reaches
 * the button. The static inflate and bind helpers create or attach a binding for the layout, using
 * DataBindingUtil's default component when none is given.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.health.yanhenew.R;

public abstract class SelectFragmentBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * clContent is the container view passed in by the subclass, so it comes in as an argument
     * like the other views.
     */
    protected SelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnAddDevice
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , android.widget.TextView homeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddDevice = btnAddDevice;
        this.clContent = clContent;
        this.homeTitle = homeTitle;
    }
    public final androidx.appcompat.widget.AppCompatButton btnAddDevice;
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    public final android.widget.TextView homeTitle;

    /**
     * Implementations store the listener and mark it dirty, so it reaches the button on the next
     * binding pass; null is allowed.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Returns whatever was last set, or null if nothing has been set yet.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates select_fragment by id and returns its binding; root may be null, and it is only
        // attached when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<SelectFragmentBinding>inflateInternal(inflater, R.layout.select_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SelectFragmentBinding>inflateInternal(inflater, R.layout.select_fragment, null, false, component);
    }
    public static SelectFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to select_fragment; the cast relies on the view being that
        // layout's root.
        return (SelectFragmentBinding)bind(component, view, R.layout.select_fragment);
    }
}
