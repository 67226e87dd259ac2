package com.health.yanhe.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

/**
 * Connects the activity's fields to views in its layout; unbind() clears them again.
 */
public class FamilyAttentionActivity_ViewBinding implements Unbinder {
    private FamilyAttentionActivity target;

    public FamilyAttentionActivity_ViewBinding(FamilyAttentionActivity target) {
        // Searches the whole window, so the layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyAttentionActivity_ViewBinding(FamilyAttentionActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type; the quoted text
        // names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvKcalName = Utils.findRequiredViewAsType(source, R.id.tv_kcal_name, "field 'tvKcalName'", TextView.class);
        target.ivKcalMore = Utils.findRequiredViewAsType(source, R.id.iv_kcal_more, "field 'ivKcalMore'", ImageView.class);
        target.kcalTab = Utils.findRequiredViewAsType(source, R.id.kcal_tab, "field 'kcalTab'", TabLayout.class);
        target.kcalVp = Utils.findRequiredViewAsType(source, R.id.kcal_vp, "field 'kcalVp'", NoScrollViewPager.class);
        target.ivTitleRed = Utils.findRequiredViewAsType(source, R.id.iv_title_red, "field 'ivTitleRed'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        FamilyAttentionActivity target = this.target;
        // A second unbind() throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity lives on.
        target.ivBack = null;
        target.tvKcalName = null;
        target.ivKcalMore = null;
        target.kcalTab = null;
        target.kcalVp = null;
        target.ivTitleRed = null;
    }
}
