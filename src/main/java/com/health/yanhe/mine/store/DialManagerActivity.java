/*
 * Shows two tabs in a pager that cannot be swiped: the dial store and the user's own dials.
 * onCreate binds views with ButterKnife, asks DialManagerViewModel to load the store dials and the
 * local dials, then builds the pager and links the tab bar to it.
 */
package com.health.yanhe.mine.store;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.mine.store.viewmodel.DialManagerViewModel;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;

public class DialManagerActivity extends BaseActivity {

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
    DialManagerViewModel viewModel;

    /**
     * These two lists line up by index: page i shows fragments.get(i) under titles.get(i), so
     * items must be added to both in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_manager);
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(DialManagerViewModel.class);
        viewModel.getDialStore(this);
        viewModel.getLocalDial();
        initViews();
    }

    private void initViews() {
        fragments.add(DialStoreFragment.newInstance());
        fragments.add(DialMineFragment.newInstance());

        titles.add(getResources().getString(R.string.watch_store_title));
        titles.add(getResources().getString(R.string.my_dial_title));

        // A limit of 2 covers both pages, so neither is destroyed when the user switches tabs.
        kcalVp.setOffscreenPageLimit(2);
        // Swiping is off, so pages change only through the tab bar linked below.
        kcalVp.setNoScroll(true);
        kcalVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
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

        // The tabs take their labels from the adapter's getPageTitle.
        kcalTab.setupWithViewPager(kcalVp);
    }

    /**
     * Only the back button is bound here; any other id falls through and does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
