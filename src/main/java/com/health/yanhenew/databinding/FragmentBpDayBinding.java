/*
 * Declares the typed fields and the inflate and bind entry points for the fragment_bp_day layout.
 * It adds a guideline and a second pair of value and name text views to the fields used by the
 * week layout. Variants without a component argument fall through to deprecated overloads that
 * take DataBindingUtil's default component. Those overloads hand R.layout.fragment_bp_day to
 * ViewDataBinding, which builds the concrete binding. The constructor stores the views given to it
 * and adopts both includes as child bindings.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.views.DataDayView;
import com.health.yanhe.views.DetailContentView;
import com.health.yanhe.views.DetailListBPTitleView;
import com.health.yanhenew.R;

public abstract class FragmentBpDayBinding extends ViewDataBinding {
    @NonNull
    public final DetailContentView cardContent;
    @NonNull
    public final DetailListBPTitleView cardList;
    @NonNull
    public final DataDayView dataView;
    /**
     * A ConstraintLayout Guideline, a positioning aid that draws nothing itself.
     */
    @NonNull
    public final Guideline glLine;
    /**
     * Child binding for an included layout, not a plain view.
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
    public final TextView tvLowName;
    @NonNull
    public final TextView tvLowValue;
    @NonNull
    public final View view;
    /**
     * Views arrive already cast by the subclass, one per field, in field name order.
     */
    protected FragmentBpDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DetailContentView cardContent
        , DetailListBPTitleView cardList
        , DataDayView dataView
        , Guideline glLine
        , LayoutEmptyBinding idContent
        , CommTimeSelectBinding idTime
        , TextView tvHighName
        , TextView tvHighValue
        , TextView tvLowName
        , TextView tvLowValue
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = cardContent;
        this.cardList = cardList;
        this.dataView = dataView;
        this.glLine = glLine;
        this.idContent = idContent;
        // Registers the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.idContent);
        this.idTime = idTime;
        setContainedBinding(this.idTime);
        this.tvHighName = tvHighName;
        this.tvHighValue = tvHighValue;
        this.tvLowName = tvLowName;
        this.tvLowValue = tvLowValue;
        this.view = view;
    }
    //region inflate
    @NonNull
    public static FragmentBpDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the tree is added to root or
        // root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBpDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_bp_day and returns the binding created for
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_day, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBpDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBpDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bp_day, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBpDayBinding bind(@NonNull View view) {
        // For a view tree inflated elsewhere; binds it with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBpDayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Cast from the ViewDataBinding that the base bind returns.
        return (FragmentBpDayBinding)bind(bindingComponent, view, R.layout.fragment_bp_day);
    }
    //endregion
}
