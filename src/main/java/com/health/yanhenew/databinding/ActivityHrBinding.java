/*
 * Typed holder for the activity_hr layout. It exposes bpView, cardList, cardToday, the back and
 * more images, tvHartrateName, tvHighValue, tvHighValueUnit and a plain view, plus two child
 * bindings for included layouts: idContent and ivTime. Static inflate and bind methods build it by
 * layout id through ViewDataBinding, and the overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so a subclass only maps the
 * views and passes them to the protected constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public abstract class ActivityHrBinding extends ViewDataBinding {

    @NonNull
    public final com.health.yanhe.views.DataDayView bpView;
    @NonNull
    public final com.health.yanhe.views.DetailListTitleView cardList;
    @NonNull
    public final com.health.yanhe.views.DetailContentView cardToday;
    /**
     * This is a child binding of an included layout; its views are reached through its own fields,
     * and its root through getRoot().
     */
    @NonNull
    public final com.health.yanhenew.databinding.LayoutHeartEmptyBinding idContent;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMore;
    /**
     * Despite its name, this field holds a child binding, not an image view.
     */
    @NonNull
    public final com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime;
    @NonNull
    public final android.widget.TextView tvHartrateName;
    @NonNull
    public final android.widget.TextView tvHighValue;
    @NonNull
    public final android.widget.TextView tvHighValueUnit;
    @NonNull
    public final android.view.View view;

    /**
     * Views arrive in alphabetical order of field name. The two child bindings are stored like
     * views but are also registered as children below.
     */
    protected ActivityHrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.health.yanhe.views.DataDayView bpView
        , com.health.yanhe.views.DetailListTitleView cardList
        , com.health.yanhe.views.DetailContentView cardToday
        , com.health.yanhenew.databinding.LayoutHeartEmptyBinding idContent
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivMore
        , com.health.yanhenew.databinding.CommNoTablayoutTimeSelectBinding ivTime
        , android.widget.TextView tvHartrateName
        , android.widget.TextView tvHighValue
        , android.widget.TextView tvHighValueUnit
        , android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpView = bpView;
        this.cardList = cardList;
        this.cardToday = cardToday;
        this.idContent = idContent;
        // Registering idContent as a contained binding makes it a child of this binding, so it
        // belongs to the same rebind cycle.
        setContainedBinding(this.idContent);
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivTime = ivTime;
        // The time selector binding is registered the same way, after its field is assigned.
        setContainedBinding(this.ivTime);
        this.tvHartrateName = tvHartrateName;
        this.tvHighValue = tvHighValue;
        this.tvHighValueUnit = tvHighValueUnit;
        this.view = view;
    }

    @NonNull
    public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component for callers that do not supply their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the concrete binding; the result is typed as this abstract class.
        return ViewDataBinding.<ActivityHrBinding>inflateInternal(inflater, R.layout.activity_hr, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root is returned detached, ready for
        // setContentView or a container.
        return ViewDataBinding.<ActivityHrBinding>inflateInternal(inflater, R.layout.activity_hr, null, false, component);
    }
    @NonNull
    public static ActivityHrBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_hr instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHrBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is given to the base class so it builds the matching binding; the cast
        // fixes the return type.
        return (ActivityHrBinding)bind(component, view, R.layout.activity_hr);
    }
}
