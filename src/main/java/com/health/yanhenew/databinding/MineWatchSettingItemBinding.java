/*
 * Defines the typed fields for the mine_watch_setting_item layout, an icon image and a title text.
 * It also provides static helpers that either inflate that layout or attach to a view tree built
 * from it. The helpers without a component use DataBindingUtil's default component and delegate to
 * the variants that take one. Both inflate variants end in inflateInternal with the same layout
 * id.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.yanhenew.R;

public abstract class MineWatchSettingItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The subclass resolves ivIcon and tvTitle before calling this; they are kept in final public
     * fields.
     */
    protected MineWatchSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    public final android.widget.TextView tvTitle;
    @NonNull
    public static MineWatchSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller chooses whether the new tree joins root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineWatchSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MineWatchSettingItemBinding>inflateInternal(inflater, R.layout.mine_watch_setting_item, root, attachToRoot, component);
    }
    @NonNull
    public static MineWatchSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineWatchSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the tree detached; getRoot() must be added to a container
        // by the caller.
        return androidx.databinding.ViewDataBinding.<MineWatchSettingItemBinding>inflateInternal(inflater, R.layout.mine_watch_setting_item, null, false, component);
    }
    public static MineWatchSettingItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineWatchSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through the mine_watch_setting_item layout id and casts it to this
        // type.
        return (MineWatchSettingItemBinding)bind(component, view, R.layout.mine_watch_setting_item);
    }
}
