/*
 * Declares the typed view fields for the fragment_boweek layout and the static entry points that
 * inflate or bind it. Each inflate and bind variant without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. That twin hands the layout id to
 * ViewDataBinding, which creates the concrete binding. The constructor only stores views that a
 * subclass has already located and registers both included bindings as its children.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataWeekView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListTitleView;
import com.health.yanhenew.R;

public abstract class FragmentBoweekBinding extends ViewDataBinding {
    @NonNull
    public final DetailContentView cardContent;
    @NonNull
    public final DetailListTitleView cardList;
    @NonNull
    public final DataWeekView dataView;
    /**
     * A child binding rather than a view; the included layout's views are reached through it.
     */
    @NonNull
    public final LayoutEmptyBinding idContent;
    @NonNull
    public final CommTimeSelectBinding idTime;
    @NonNull
    public final TextView tvHighName;

    @NonNull
    public final TextView tvHighValue;
    @NonNull
    public final View view;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected FragmentBoweekBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DetailContentView cardContent
        , DetailListTitleView cardList
        , DataWeekView dataView
        , LayoutEmptyBinding idContent
        , CommTimeSelectBinding idTime
        , TextView tvHighName
        , TextView tvHighValue
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = cardContent;
        this.cardList = cardList;
        this.dataView = dataView;
        this.idContent = idContent;
        // Makes this binding the parent of the include, so the include's rebind requests are
        // routed through this one.
        setContainedBinding(this.idContent);
        this.idTime = idTime;
        setContainedBinding(this.idTime);
        this.tvHighName = tvHighName;
        this.tvHighValue = tvHighValue;
        this.view = view;
    }
    //region inflate
    @NonNull
    public static FragmentBoweekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBoweekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_boweek and returns the binding created for
        // it, typed by this method's return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_boweek, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBoweekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBoweekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent the root element's layout attributes are not resolved against any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_boweek, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBoweekBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBoweekBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (FragmentBoweekBinding)bind(bindingComponent, view, R.layout.fragment_boweek);
    }
    //endregion
}
