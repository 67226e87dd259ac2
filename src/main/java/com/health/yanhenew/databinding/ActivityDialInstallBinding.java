/*
 * Declares typed view handles and a watch-dial variable for the activity_dial_install layout, plus
 * static factories that inflate that layout or bind to an already inflated copy. Each overload
 * without a component argument forwards to a sibling with DataBindingUtil.getDefaultComponent(),
 * and those siblings pass the layout id to ViewDataBinding.inflateInternal or bind. A subclass
 * hands the located views to the protected constructor and implements setWatchBean. The bean that
 * setter stores in mWatchBean is what getWatchBean returns.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityDialInstallBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton btnInstall;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final AppCompatImageView ivWatch;

    @NonNull
    public final AppCompatImageView ivWatchDial;

    @NonNull
    public final BGAProgressBar progressbarSync;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Stays null until setWatchBean runs, so getWatchBean can return null.
     */
    @Bindable
    protected WatchDialBean mWatchBean;

    /**
     * Stores already located views in final fields, so the subclass must pass them in this
     * parameter order. _localFieldCount goes to the base class as the number of observables the
     * subclass registers.
     */
    protected ActivityDialInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton btnInstall, ImageView ivBack, ImageView ivMore, AppCompatImageView ivWatch,
        AppCompatImageView ivWatchDial, BGAProgressBar progressbarSync, TextView tvName, TextView tvSize,
        TextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInstall = btnInstall;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivWatch = ivWatch;
        this.ivWatchDial = ivWatchDial;
        this.progressbarSync = progressbarSync;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTitleName = tvTitleName;
    }

    /**
     * The implementation stores the bean in mWatchBean and schedules a rebind; null is allowed and
     * leaves the name empty.
     */
    public abstract void setWatchBean(@Nullable WatchDialBean watchBean);

    @Nullable
    public WatchDialBean getWatchBean() {
        return mWatchBean;
    }

    /**
     * Reaches inflateInternal with a null parent and attachToRoot false, so the returned root is
     * not attached to any ViewGroup.
     */
    @NonNull
    public static ActivityDialInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps root and attachToRoot as given and only adds the default component.
     */
    @NonNull
    public static ActivityDialInstallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component through unchanged, with no parent and no attachment.
     */
    @NonNull
    @Deprecated
    public static ActivityDialInstallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityDialInstallBinding>inflateInternal(inflater, R.layout.activity_dial_install, null, false, component);
    }

    /**
     * Every inflate path that has a parent ends here; root, attachToRoot and component go to
     * inflateInternal as given.
     */
    @NonNull
    @Deprecated
    public static ActivityDialInstallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDialInstallBinding>inflateInternal(inflater, R.layout.activity_dial_install, root, attachToRoot, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of creating new views.
     */
    @NonNull
    public static ActivityDialInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the base class bind yields a binding for the activity_dial_install layout
     * id.
     */
    @NonNull
    @Deprecated
    public static ActivityDialInstallBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDialInstallBinding)bind(component, view, R.layout.activity_dial_install);
    }
}
