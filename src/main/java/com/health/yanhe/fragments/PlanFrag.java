/*
 * Hosts a schedule page and an alarm page in a tabbed pager, plus a floating button that shows or
 * hides two "add" buttons. The add buttons look up the live page fragment in the child fragment
 * manager by the tag the pager adapter gives it, then call its add method with an Intent marked
 * "add". Adding an alarm first checks the watch's BLE connection and shows a toast if it is down.
 * The fragment registers on EventBus in onCreateView and unregisters in onDestroy; an AlarmEvent
 * switches the pager to the alarm page. ButterKnife must bind the views before initViews uses
 * them.
 */
package com.health.yanhe.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.calendar.schedule.add.PlanVpFragNew;
import com.health.yanhe.eventbus.AlarmEvent;
import com.health.yanhe.fragments.DataBean.DaoSession;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanFrag extends Fragment {

    @BindView(R.id.plan_vp)
    NoScrollViewPager planVp;
    @BindView(R.id.plan_tab)
    TabLayout planTab;
    @BindView(R.id.fb_1)
    FloatingActionButton fb1;
    @BindView(R.id.fb_alarm)
    FloatingActionButton fbAlarm;
    @BindView(R.id.fb_schedule)
    FloatingActionButton fbSchedule;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private Unbinder unbinder;
    private boolean connectState;
    private DaoSession mDaoSession;
    /**
     * BLE singleton, checked on each alarm-add click for the watch connection.
     */
    private final SmartBle mSmartBle = SmartBle.getInstance();
    private FragmentManager childFragmentManager;

    public static PlanFrag newInstance() {
        PlanFrag fragment = new PlanFrag();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        // Pads the top by the status bar height so the content starts below it.
        clContent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        initViews();
        return view;
    }

    private void initViews() {
        // Clears both lists so that a repeated onCreateView does not append duplicate titles and
        // pages.
        titles.clear();
        fragments.clear();
        titles.add(getResources().getString(R.string.schedule));
        titles.add(getResources().getString(R.string.alarm));
        // With two pages, a limit of 2 keeps both page fragments created, so onViewClicked can
        // find either one by tag.
        planVp.setOffscreenPageLimit(2);
        planVp.setNoScroll(true);
        // Pages belong to this fragment's child manager, and the same manager is later searched
        // for them by tag.
        childFragmentManager = getChildFragmentManager();
        final PlanVpFragNew pvfn = PlanVpFragNew.newInstance();

        final AlarmVpFrag alarmVpFrag = AlarmVpFrag.newInstance("1", "1");

        fragments.add(pvfn);
        fragments.add(alarmVpFrag);


        // Position 0 is the schedule page and position 1 the alarm page; titles and fragments must
        // stay index-aligned.
        planVp.setAdapter(new FragmentPagerAdapter(childFragmentManager) {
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

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Builds one tab per adapter page, titled by getPageTitle.
        planTab.setupWithViewPager(planVp);

        // Only tab 0 gets a custom view here because it is the page shown first; later selections
        // are handled by the listener below.
        TextView tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        tabOne.setText(getResources().getString(R.string.schedule));
        planTab.getTabAt(0).setCustomView(tabOne);

        planTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab shows its text in the custom layout, and onTabUnselected clears
                // that view so the tab reverts to the default look.
                TextView tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
                tabOne.setText(tab.getText());
                tab.setCustomView(tabOne);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Tag under which FragmentPagerAdapter stores the page fragment at the given position
    private String getFragmentTag(int pos) {
        // For a pager id of 42 and position 1 this gives "android:switcher:42:1".
        String fragmentTag = "android:switcher:" + planVp.getId() + ":" + pos;
        return fragmentTag;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @OnClick({R.id.fb_1, R.id.fb_alarm, R.id.fb_schedule})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fb_1:
                // Toggles the menu: if both buttons are visible they are hidden and the button
                // rotates back to 0; otherwise both are shown and it rotates to 45 degrees.
                if (fbAlarm.getVisibility() == View.VISIBLE && fbSchedule.getVisibility() == View.VISIBLE) {
                    fb1.setRotation(0);
                    fbAlarm.setVisibility(View.GONE);
                    fbSchedule.setVisibility(View.GONE);

                } else {
                    fb1.setRotation(45);
                    fbAlarm.setVisibility(View.VISIBLE);
                    fbSchedule.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fb_alarm:
                if (mSmartBle.isConnect()) {
                    // Position 1 is the alarm page; its Intent carries "type" = "add".
                    final AlarmVpFrag alarmVpFrag = (AlarmVpFrag) childFragmentManager.findFragmentByTag(getFragmentTag(1));
                    intent.putExtra("type", "add");
                    alarmVpFrag.alarmAdd(intent);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fb_schedule:
                // Position 0 is the schedule page; its Intent uses the key "addSchType", and the
                // pager then switches to the schedule page.
                final PlanVpFragNew pvfn = (PlanVpFragNew) childFragmentManager.findFragmentByTag(getFragmentTag(0));
                intent.putExtra("addSchType", "add");
                pvfn.scheduleAdd(intent);
                planVp.setCurrentItem(0);
                break;
        }
    }

    /**
     * Delivered on the main thread so the pager can be changed directly; the null check covers
     * events that arrive after unbind has cleared planVp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AlarmEvent alarmEvent) {
        if (planVp != null) {
            planVp.setCurrentItem(1);
        }
    }
}
