/*
 * Defines the typed view fields of the mine_family_info_list_item layout: a head image, a divider
 * view and nine text views. It also provides static ways to create an instance. The inflate
 * overloads build a new view tree from R.layout.mine_family_info_list_item. The bind overloads
 * attach to a tree that already exists. The overloads without a component fall back to
 * DataBindingUtil's default component and pass it to the overload that takes one. The concrete
 * subclass supplies the views through the protected constructor.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public abstract class MineFamilyInfoListItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The views arrive already resolved by the subclass; they are stored in final fields, so each
     * field keeps the view it was given for the life of the binding.
     */
    protected MineFamilyInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivHead
        , android.widget.TextView tvBo
        , android.widget.TextView tvBoValue
        , android.widget.TextView tvBp
        , android.widget.TextView tvBpValue
        , android.widget.TextView tvHeart
        , android.widget.TextView tvHeartValue
        , android.widget.TextView tvName
        , android.widget.TextView tvTime
        , android.view.View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvBo = tvBo;
        this.tvBoValue = tvBoValue;
        this.tvBp = tvBp;
        this.tvBpValue = tvBpValue;
        this.tvHeart = tvHeart;
        this.tvHeartValue = tvHeartValue;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.vLine = vLine;
    }
    /**
     * All fields are public final, so callers set text or images directly on these views rather
     * than through layout variables.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivHead;
    public final android.widget.TextView tvBo;
    public final android.widget.TextView tvBoValue;
    public final android.widget.TextView tvBp;
    public final android.widget.TextView tvBpValue;
    public final android.widget.TextView tvHeart;
    public final android.widget.TextView tvHeartValue;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTime;
    public final android.view.View vLine;

    @NonNull
    public static MineFamilyInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed. With attachToRoot false, the root can still supply layout
        // parameters while the new tree stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineFamilyInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns the binding that matches that layout,
        // cast to this type.
        return androidx.databinding.ViewDataBinding.<MineFamilyInfoListItemBinding>inflateInternal(inflater, R.layout.mine_family_info_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static MineFamilyInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineFamilyInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the inflated tree is never attached, so the caller
        // must add binding.getRoot() to a parent itself.
        return androidx.databinding.ViewDataBinding.<MineFamilyInfoListItemBinding>inflateInternal(inflater, R.layout.mine_family_info_list_item, null, false, component);
    }
    public static MineFamilyInfoListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineFamilyInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed along so the lookup resolves the view against
        // mine_family_info_list_item; the cast relies on that match.
        return (MineFamilyInfoListItemBinding)bind(component, view, R.layout.mine_family_info_list_item);
    }
}
