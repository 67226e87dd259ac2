package com.health.yanhe.family;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.family.ui.FollowMeFragment;
import com.health.yanhe.family.ui.MyFollowFragment;
import com.health.yanhe.family.viewmodel.AttentionViewModel;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.LayoutPopListBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;

public class FamilyAttentionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_kcal_name)
    TextView tvKcalName;
    @BindView(R.id.iv_kcal_more)
    ImageView ivKcalMore;
    @BindView(R.id.kcal_tab)
    TabLayout kcalTab;
    @BindView(R.id.kcal_vp)
    NoScrollViewPager kcalVp;
    @BindView(R.id.iv_title_red)
    AppCompatImageView ivTitleRed;
    private ArrayList<Fragment> fragments = new ArrayList();
    private ArrayList<String> titles = new ArrayList();
    AttentionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_bind);
        // The ViewModel is scoped to this activity, so its hasNewMessage value survives rotation.
        viewModel = new ViewModelProvider(this).get(AttentionViewModel.class);
        // Binding must run before initViews() and the observer, which use the bound views.
        ButterKnife.bind(this);
        initViews();
        // Shows or hides the title red dot each time the unread flag changes.
        viewModel.hasNewMessage.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ivTitleRed.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        // Starts the unread-message request; its result arrives through hasNewMessage.
        viewModel.getMessage(this);
    }

    private void initViews() {
        fragments.add(MyFollowFragment.newInstance());
        fragments.add(FollowMeFragment.newInstance());
        titles.add(getResources().getString(R.string.my_follow_title));
        titles.add(getResources().getString(R.string.follow_mine_title));
        // A limit of 2 keeps both pages alive, so switching tabs never rebuilds either fragment.
        kcalVp.setOffscreenPageLimit(2);
        // Swiping is turned off, so pages change only through the tabs.
        kcalVp.setNoScroll(true);
        kcalVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the same fragment instances built in initViews(), so getItem must
                // stay in step with titles.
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

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Builds the tabs from the adapter's page titles, so titles must have one entry per
        // fragment.
        kcalTab.setupWithViewPager(kcalVp);
        ivKcalMore.setOnClickListener(v -> {
            LayoutPopListBinding binding = LayoutPopListBinding.inflate(getLayoutInflater());
            // Unboxes the LiveData value, so this throws if the menu opens before any value has
            // been set.
            binding.vRedTip.setVisibility(viewModel.hasNewMessage.getValue() ? View.VISIBLE : View.GONE);
            // direction 1: below the anchor; anim style 3: grow from center
            QMUINormalPopup popup = QMUIPopups.popup(this, QMUIDisplayHelper.dp2px(this, 160), QMUIDisplayHelper.dp2px(this, 120))
                    .preferredDirection(1)
                    .view(binding.getRoot())
                    .edgeProtection(QMUIDisplayHelper.dp2px(this, 8))
                    .offsetX(QMUIDisplayHelper.dp2px(this, 20))
                    .offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 5))
                    .dimAmount(0.6f)
                    .shadow(true)
                    .arrow(true)
                    .animStyle(3);
            // Opens the search screen and closes the popup.
            binding.tvAdd.setOnClickListener(v1 -> {
                ARouter.getInstance().build("/family/search").navigation(this);
                popup.dismiss();
            });
            // Opening messages clears the unread flag both here and, through the observer, in the
            // title dot.
            binding.clMessage.setOnClickListener(v1 -> {
                ARouter.getInstance().build("/family/message").navigation(this);
                binding.vRedTip.setVisibility(View.GONE);
                // postValue applies later on the main thread, so the title dot hides after this
                // click returns.
                viewModel.hasNewMessage.postValue(false);
                popup.dismiss();
            });
            popup.show(v);
        });
        ivBack.setOnClickListener(v -> finish());
    }
}
