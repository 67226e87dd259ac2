/*
 * Shows one followed person's health screen: a header with avatar, name, height, weight and a
 * time, above five tab pages of health data fragments. onCreate inflates the binding and lets
 * ARouter fill headUrl, name, userId, height, weight and time from the launch Intent, then calls
 * initViews, which reads those fields to build the pages and header, so injection must come first.
 * Tab styling is applied to the first tab in a posted runnable and then swapped by a selection
 * listener. A popup menu opens the remark editor, whose result updates the shown name, or an
 * unfollow confirmation that calls the server, posts a refresh event and closes the screen.
 */
package com.health.yanhe.family;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.family.eventbus.RefreshMyFollowEvent;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.ui.BOHealthDataFragment;
import com.health.yanhe.family.ui.BPHealthDataFragment;
import com.health.yanhe.family.ui.SleepHealthDataFragment;
import com.health.yanhe.family.ui.StepHealthDataFragment;
import com.health.yanhe.family.ui.XLHealthDataFragment;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityFamilyHealthBinding;
import com.health.yanhenew.databinding.LayoutPopListBinding;
import com.health.yanhenew.databinding.MineFamilyHealthTabBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;
import com.zhpan.idea.utils.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class FamilyHealthActivity extends BaseActivity {
    /**
     * 头像
     */
    String headUrl;


    /**
     * 昵称
     */
    String name;


    /**
     * userId
     */
    int userId;

    /**
     * 0 in height, weight or time means no value and shows the default-value string; height is
     * also passed to the step page.
     */
    float height;
    float weight;
    /**
     * Milliseconds since the epoch, formatted in initViews as month without padding, two-digit day
     * and 24-hour time.
     */
    long time;

    /**
     * Filled once in initViews; index i pairs with titles[i] and icons[i], so all three must keep
     * the same order and length of five.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private int[] titles = {R.string.xueya, R.string.xinlv, R.string.blood_oxygen, R.string.steps, R.string.sleep};

    private int[] icons = {R.drawable.icon_family_bp2, R.drawable.icon_family_hr, R.drawable.icon_family_spo2, R.drawable.icon_family_step, R.drawable.icon_family_sleep};

    /**
     * Set in onCreate before initViews, which reads it throughout.
     */
    ActivityFamilyHealthBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityFamilyHealthBinding.inflate(getLayoutInflater());
        // Must run before initViews because the fragments and header read the injected fields; it
        // only assigns fields, so it can precede setContentView.
        ARouter.getInstance().inject(this);
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // Every page gets userId; only the step page also receives height.
        fragments.add(BPHealthDataFragment.newInstance(userId));
        fragments.add(XLHealthDataFragment.newInstance(userId));
        fragments.add(BOHealthDataFragment.newInstance(userId));
        fragments.add(StepHealthDataFragment.newInstance(userId,height));
        fragments.add(SleepHealthDataFragment.newInstance(userId));
        // With three pages kept on each side, pages 0 to 3 stay alive from the first tab and all
        // five from the middle one.
        binding.kcalVp.setOffscreenPageLimit(3);
        binding.kcalVp.setNoScroll(true);
        // Serves pages straight from the fragments list by position, so the pager has exactly as
        // many pages as the list.
        binding.kcalVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Empty titles because each tab gets a custom view with its own icon and text
                // below.
                return "";
            }
        });

        // Creates one tab per adapter page, which is why the loop below can use getTabCount and
        // index titles and icons with the same i.
        binding.kcalTab.setupWithViewPager(binding.kcalVp);

        binding.tabCard.setShadowColor(Utils.getContext().getResources().getColor(R.color.black));
        binding.tabCard.setRadiusAndShadow(AutoSizeUtils.dp2px(Utils.getContext(), 24), 1, AutoSizeUtils.dp2px(Utils.getContext(), 4), 0.5f);


        binding.ivKcalMore.setOnClickListener(v -> {
            // This local binding shadows the activity field, so inside this lambda binding means
            // the popup layout, not the screen.
            LayoutPopListBinding binding=LayoutPopListBinding.inflate(getLayoutInflater());
            binding.tvAdd.setText(R.string.remark_title);
            binding.tvMessage.setText(R.string.cancel_attention);
            QMUINormalPopup<com.qmuiteam.qmui.widget.popup.QMUIPopup> popup=(com.qmuiteam.qmui.widget.popup.QMUIPopup)QMUIPopups.popup(this, QMUIDisplayHelper.dp2px(this, 160), QMUIDisplayHelper.dp2px(this, 120))
                    .preferredDirection(1)
                    .view(binding.getRoot())
                    .edgeProtection(QMUIDisplayHelper.dp2px(this, 8))
                    .offsetX(QMUIDisplayHelper.dp2px(this, 20))
                    .offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 5))
                    .dimAmount(0.6f);
            popup.shadow(true)
                    .arrow(true) // 显示箭头
                    .animStyle(3);

            binding.tvAdd.setOnClickListener(v2 -> {
                // Request code 100; onActivityResult applies the returned name when the editor
                // finishes with result code 100.
                ARouter.getInstance().build("/family/remarkedit")
                        .withString("name", name)
                        .withString("head_url", headUrl)
                        .withInt("user_id", userId)
                        .navigation(this, 100);
                popup.dismiss();
            });
            binding.clMessage.setOnClickListener(v2 -> {
                // Only opens a confirmation; nothing is sent until its positive button is pressed.
                showCheckDialog(userId);
                popup.dismiss();
            });
            popup.show(v);
        });

        binding.ivBack.setOnClickListener((v) -> {
            finish();
        });
        // Replaces each tab's content with an inflated icon-and-title view.
        for (int i = 0; i < binding.kcalTab.getTabCount(); i++) {
            MineFamilyHealthTabBinding tabBinding=MineFamilyHealthTabBinding.inflate(getLayoutInflater());
            tabBinding.ivIcon.setImageResource(icons[i]);
            tabBinding.tvTitle.setText(titles[i]);
            TabLayout.Tab tab = binding.kcalTab.getTabAt(i);

            tab.setCustomView(tabBinding.getRoot());
            // Posted so it runs after the custom view is attached to its tab; it sets width to
            // 56dp and height to 96dp on that view's params.
            binding.kcalTab.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = tabBinding.getRoot().getLayoutParams();
                    layoutParams.width = AutoSizeUtils.dp2px(Utils.getContext(), 56);
                    layoutParams.height = AutoSizeUtils.dp2px(Utils.getContext(), 96);
                }
            });
        }
        // Tab 0 is selected by setupWithViewPager before the listener below is added, and adding a
        // listener does not replay that selection, so the selected style is applied here by hand
        // after the tab views exist.
        binding.kcalTab.post(new Runnable() {
            @Override
            public void run() {

                TabLayout.Tab firstTab = binding.kcalTab.getTabAt(0);
                QMUIConstraintLayout layout = (QMUIConstraintLayout) firstTab.getCustomView();
                AppCompatImageView iv_gb = firstTab.getCustomView().findViewById(R.id.iv_gb);
                AppCompatImageView iv_icon = firstTab.getCustomView().findViewById(R.id.iv_icon);
                iv_gb.setElevation(0);
                iv_icon.setElevation(0);
                layout.setRadiusAndShadow(AutoSizeUtils.dp2px(Utils.getContext(), 28), AutoSizeUtils.dp2px(Utils.getContext(), 4), 0.5f);
                layout.setShadowColor(Utils.getContext().getResources().getColor(R.color.black));
                TextView tvContent = (TextView) firstTab.getCustomView().findViewById(R.id.tv_title);
                tvContent.setTextAppearance(FamilyHealthActivity.this, R.style.text_select_style);

            }
        });

        // Selected tabs get a 28dp radius with shadow, zero child elevations and the selected text
        // style; unselected tabs get zero radius, elevations 1 and 2 and the unselected text
        // style.
        binding.kcalTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                QMUIConstraintLayout layout = (QMUIConstraintLayout) tab.getCustomView();
                AppCompatImageView iv_gb = tab.getCustomView().findViewById(R.id.iv_gb);
                AppCompatImageView iv_icon = tab.getCustomView().findViewById(R.id.iv_icon);
                iv_gb.setElevation(0);
                iv_icon.setElevation(0);
                layout.setRadiusAndShadow(AutoSizeUtils.dp2px(Utils.getContext(), 28), AutoSizeUtils.dp2px(Utils.getContext(), 4), 0.5f);
                layout.setShadowColor(Utils.getContext().getResources().getColor(R.color.black));
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tvContent.setTextAppearance(FamilyHealthActivity.this, R.style.text_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                QMUIConstraintLayout layout = (QMUIConstraintLayout) tab.getCustomView();
                layout.setRadiusAndShadow(AutoSizeUtils.dp2px(Utils.getContext(), 0), AutoSizeUtils.dp2px(Utils.getContext(), 0), 0.5f);
                AppCompatImageView iv_gb = tab.getCustomView().findViewById(R.id.iv_gb);
                AppCompatImageView iv_icon = tab.getCustomView().findViewById(R.id.iv_icon);
                iv_gb.setElevation(1);
                iv_icon.setElevation(2);
                layout.setShadowColor(Utils.getContext().getResources().getColor(R.color.black));
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tvContent.setTextAppearance(FamilyHealthActivity.this, R.style.text_no_select_style);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A null or empty URL shows the placeholder; otherwise Glide circle-crops the image and
        // sets it when ready.
        if (TextUtils.isEmpty(headUrl)) {
            binding.ivHead.setImageResource(R.drawable.pic_mine_icon);
        } else {
            Glide.with(this)
                    .load(headUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.ivHead.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        binding.tvName.setText(name);
        // Exact zero is the no-value marker; any other height is rounded and shown.
        if (this.height == 0) {
            binding.tvHeight.setText(getResources().getString(R.string.family_height, getResources().getString(R.string.health_default_value)));
        } else {
            // Rounds half up to a whole number; for example, 172.5 becomes 173 and 172.4 becomes
            // 172.
            long h = new BigDecimal(height).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
            binding.tvHeight.setText(getResources().getString(R.string.family_height, h + ""));
        }
        if (this.weight == 0) {
            binding.tvWeight.setText(getResources().getString(R.string.family_weight, getResources().getString(R.string.health_default_value)));
        } else {
            long w = new BigDecimal(weight).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
            binding.tvWeight.setText(getResources().getString(R.string.family_weight, w + ""));
        }
        if (time == 0) {
            binding.tvTime.setText(getResources().getString(R.string.family_time, getResources().getString(R.string.health_default_value)));
        } else {
            SimpleDateFormat formatTime = new SimpleDateFormat("M/dd HH:mm");
            // This local String shadows the long field, which is why this.time is used as the
            // value to format.
            String time = formatTime.format(this.time);
            binding.tvTime.setText(getResources().getString(R.string.family_time, time));
        }
    }


    /**
     * 提示取消关注
     *
     * @param id
     */
    private void showCheckDialog(int id) {
        // Only the positive button acts, passing the same id on to followCancel; the negative one
        // just closes.
        new AlertDialog(this)
                .builder()
                .setGone()
                .setTitle("")
                .setMsg(getResources().getString(R.string.cancel_follow_tip))
                .setNegativeButton(getResources().getString(R.string.not_now_tip), v -> {
                })
                .setPositiveButton(getResources().getString(R.string.sure), v -> {
                    followCancel(id);
                }).setCancelable(false).show();
    }

    /**
     * 取消关注
     *
     * @param id
     */
    private void followCancel(int id) {
        // The unfollow request sends "0" as its second value, where the follow request in the
        // search screen sends null.
        FollowInfoRequest followInfoRequest = new FollowInfoRequest(id + "", "0");
        RetrofitHelper.getApiService().unFollow(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this,true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // On success, posts RefreshMyFollowEvent to the default EventBus and
                        // closes this screen. An error response shows the server message instead,
                        // and any other response changes nothing.
                        if (basicResponse.isSuccess()) {
                            EventBus.getDefault().post(new RefreshMyFollowEvent());
                            finish();
                        } else if (basicResponse.iserr()) {
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, with 100, and reads data without a null
        // check, so the returning screen must supply an Intent with a name extra.
        if (resultCode == 100) {
            binding.tvName.setText(data.getStringExtra("name"));
        }
    }


}
