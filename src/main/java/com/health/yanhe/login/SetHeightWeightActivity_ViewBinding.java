/*
 * Binds SetHeightWeightActivity's views by id under a source view, storing each into the
 * activity's fields, and routes clicks on the back and next images to its onViewClicked. unbind
 * clears the fields and removes both listeners, and may run only once.
 */
package com.health.yanhe.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.yanhe.views.RulerView;
import com.health.yanhenew.R;

public class SetHeightWeightActivity_ViewBinding implements Unbinder {
    private SetHeightWeightActivity target;

    /**
     * Kept solely so unbind can detach the click listeners set on these two views.
     */
    private View ivBackView;
    private View ivNextView;

    @UiThread
    public SetHeightWeightActivity_ViewBinding(SetHeightWeightActivity target) {
        // The decor view is used as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetHeightWeightActivity_ViewBinding(final SetHeightWeightActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView fail with the given description if the id is missing or
        // the view has another type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced listener; the activity's onViewClicked switches on the view id to choose
        // between finishing and saving.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Labels and rulers are bound without listeners; the activity adds its own ruler listeners
        // after binding.
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.rulerViewHeith = Utils.findRequiredViewAsType(source, R.id.rulerView_heith, "field 'rulerViewHeith'", RulerView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.rulerViewWeight = Utils.findRequiredViewAsType(source, R.id.rulerView_weight, "field 'rulerViewWeight'", RulerView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetHeightWeightActivity target = this.target;
        // Throws on a second call because target is nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvHeight = null;
        target.rulerViewHeith = null;
        target.tvWeight = null;
        target.rulerViewWeight = null;
        target.ivNext = null;

        // Detaching listeners drops the anonymous classes' reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
    }
}
