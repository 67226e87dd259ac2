/*
 * Wires a LoginActivityold instance to its layout. Each view it uses is looked up by id under a
 * source view, type-checked and stored into the activity's fields. Four of those views get click
 * listeners that all call the activity's single onViewClicked handler, and they are also kept here
 * so unbind can detach them. unbind reverses both steps and may run only once.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;

public class LoginActivityold_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks this binding as already
     * released.
     */
    private LoginActivityold target;

    /**
     * Each of these four holds a view that received a click listener, kept only so unbind can
     * remove it later.
     */
    private View btGetCodeView;
    private View clNumberAreaView;
    private View tvAccontPasswordLoginView;
    private View emailRegisterView;

    @UiThread
    public LoginActivityold_ViewBinding(LoginActivityold target) {
        // With no explicit source, views are searched under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivityold_ViewBinding(final LoginActivityold target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when no view has the id; castView then
        // fails the same way if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'btGetCode' and method 'onViewClicked'");
        target.btGetCode = Utils.castView(view, R.id.bt_getcode, "field 'btGetCode'", Button.class);
        btGetCodeView = view;
        // All clickable views share target.onViewClicked, so that method has to tell them apart by
        // view id; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_number_area, "field 'clNumberArea' and method 'onViewClicked'");
        target.clNumberArea = Utils.castView(view, R.id.cl_number_area, "field 'clNumberArea'", ConstraintLayout.class);
        clNumberAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound as fields only and get no listener, so unbind has nothing extra to
        // detach for them.
        target.numberArea = Utils.findRequiredViewAsType(source, R.id.number_area, "field 'numberArea'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_accont_password_login, "field 'tvAccontPasswordLogin' and method 'onViewClicked'");
        target.tvAccontPasswordLogin = Utils.castView(view, R.id.tv_accont_password_login, "field 'tvAccontPasswordLogin'", TextView.class);
        tvAccontPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.email_register, "field 'emailRegister' and method 'onViewClicked'");
        target.emailRegister = Utils.castView(view, R.id.email_register, "field 'emailRegister'", TextView.class);
        emailRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clLoginShape = Utils.findRequiredViewAsType(source, R.id.cl_login_shape, "field 'clLoginShape'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivityold target = this.target;
        // A second unbind call lands here and throws, since the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btGetCode = null;
        target.clNumberArea = null;
        target.numberArea = null;
        target.etPhone = null;
        target.tvAccontPasswordLogin = null;
        target.emailRegister = null;
        target.clLoginShape = null;

        // Listeners are removed from the kept views so the anonymous listener classes no longer
        // hold the activity.
        btGetCodeView.setOnClickListener(null);
        btGetCodeView = null;
        clNumberAreaView.setOnClickListener(null);
        clNumberAreaView = null;
        tvAccontPasswordLoginView.setOnClickListener(null);
        tvAccontPasswordLoginView = null;
        emailRegisterView.setOnClickListener(null);
        emailRegisterView = null;
    }
}
