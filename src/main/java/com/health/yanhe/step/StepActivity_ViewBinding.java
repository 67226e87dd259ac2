/*
 * Wires StepActivity's views and clicks in the ButterKnife way. The constructor looks up each
 * required view by id in the given root, casts it into the activity's fields, and routes clicks on
 * the back and more icons to onViewClicked. unbind undoes this once, clearing the fields and
 * listeners so the binding no longer holds the activity's views.
 */
package com.health.yanhe.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

public class StepActivity_ViewBinding implements Unbinder {
    private StepActivity target;

    private View viewIvBack;
    private View viewIvKcalMore;

    @UiThread
    public StepActivity_ViewBinding(StepActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity layout
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StepActivity_ViewBinding(final StepActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a click arriving right after another, so a double tap on
        // back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvKcalName = Utils.findRequiredViewAsType(source, R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_kcal_more, "field 'ivKcalMore' and method 'onViewClicked'");
        target.ivKcalMore = Utils.castView(view, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
        viewIvKcalMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.kcalTab = Utils.findRequiredViewAsType(source, R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
        target.kcalVp = Utils.findRequiredViewAsType(source, R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StepActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvKcalName = null;
        target.ivKcalMore = null;
        target.kcalTab = null;
        target.kcalVp = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that point at the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvKcalMore.setOnClickListener(null);
        viewIvKcalMore = null;
    }
}
