/*
 * Typed holder for activity_family_remark_edit. It exposes the confirm button, remark EditText,
 * head image, name and tip text, divider view and the binding of the included title bar, plus a
 * bindable RemarkEditViewModel. Static inflate and bind methods create it through ViewDataBinding
 * using the layout id, with the default component when none is given. The subclass's setViewmodel
 * stores the model and schedules a rebind that links the model's remark field with the EditText.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.family.viewmodel.RemarkEditViewModel;
import com.health.yanhenew.R;

public abstract class ActivityFamilyRemarkEditBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewmodel; it is null until that is called, and the
     * binding then writes null text.
     */
    @Bindable
    protected RemarkEditViewModel mViewmodel;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btConfirm;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHead;
    /**
     * This is a child binding for an included layout, not a view; its views are reached through
     * its own fields.
     */
    @NonNull
    public final IncludeTitlebarCommonBinding titleBar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.view.View vLine;

    /**
     * View references are in alphabetical order of field name. _localFieldCount is the number of
     * observed fields the subclass registers.
     */
    protected ActivityFamilyRemarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btConfirm
        , android.widget.EditText etRemark
        , androidx.appcompat.widget.AppCompatImageView ivHead
        , IncludeTitlebarCommonBinding titleBar
        , android.widget.TextView tvName
        , android.widget.TextView tvTip
        , android.view.View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btConfirm = btConfirm;
        this.etRemark = etRemark;
        this.ivHead = ivHead;
        this.titleBar = titleBar;
        // Registers the title bar as a child of this binding; the subclass's pass then runs the
        // child's bindings through executeBindingsOn.
        setContainedBinding(this.titleBar);
        this.tvName = tvName;
        this.tvTip = tvTip;
        this.vLine = vLine;
    }

    /**
     * Implementations must store the model in mViewmodel and request a rebind so that the remark
     * text is read again.
     */
    public abstract void setViewmodel(@Nullable RemarkEditViewModel viewmodel);

    @Nullable
    public RemarkEditViewModel getViewmodel() {
        // Returns null before setViewmodel is called or after it is called with null.
        return mViewmodel;
    }

    @NonNull
    public static ActivityFamilyRemarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyRemarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete binding the base class builds; the result is typed as
        // this abstract class.
        return ViewDataBinding.<ActivityFamilyRemarkEditBinding>inflateInternal(inflater, R.layout.activity_family_remark_edit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFamilyRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyRemarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned detached and must be added to a container
        // by the caller.
        return ViewDataBinding.<ActivityFamilyRemarkEditBinding>inflateInternal(inflater, R.layout.activity_family_remark_edit, null, false, component);
    }
    @NonNull
    public static ActivityFamilyRemarkEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyRemarkEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_family_remark_edit; the layout id tells the
        // base class which binding to build.
        return (ActivityFamilyRemarkEditBinding)bind(component, view, R.layout.activity_family_remark_edit);
    }
}
