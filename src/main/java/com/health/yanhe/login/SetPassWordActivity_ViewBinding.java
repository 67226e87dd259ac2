/*
 * Binds SetPassWordActivity's views by id under a source view into the activity's fields, and
 * sends clicks on the back image, the show-password toggle and the completion button to its
 * onViewClicked. unbind clears the fields and detaches the three listeners; a second call throws.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    private SetPassWordActivity target;

    /**
     * Views that received click listeners, held so unbind can remove them.
     */
    private View ivBackView;
    private View showPasswordView;
    private View btnCompleteLoginView;

    @UiThread
    public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
        // Searching starts at the decor view, so the layout has to be set before this binding is
        // made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The toggle gets a click listener here as well as the check-change listener the activity
        // sets; onViewClicked has no case for its id, so its clicks fall through the switch.
        view = Utils.findRequiredView(source, R.id.showPassword, "field 'showPassword' and method 'onViewClicked'");
        target.showPassword = Utils.castView(view, R.id.showPassword, "field 'showPassword'", ToggleButton.class);
        showPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete_login, "field 'btnCompleteLogin' and method 'onViewClicked'");
        target.btnCompleteLogin = Utils.castView(view, R.id.btn_complete_login, "field 'btnCompleteLogin'", QMUIRoundButton.class);
        btnCompleteLoginView = view;
        // setOnClickListener also marks the view clickable, which is why the activity's
        // setButtonStatus(false) has to run after binding to disable the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title label is bound without a listener; the activity rewrites it in reset mode.
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPassWordActivity target = this.target;
        // Throws when unbind runs again, since the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.etPassword = null;
        target.showPassword = null;
        target.btnCompleteLogin = null;
        target.tvTypeName = null;

        // Removing the listeners lets the views drop their reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        btnCompleteLoginView.setOnClickListener(null);
        btnCompleteLoginView = null;
    }
}
