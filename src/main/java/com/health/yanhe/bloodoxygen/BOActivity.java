/*
 * Hosts the blood-oxygen screens: three fragments for day, week and month sit in a pager linked to
 * a tab bar, and the inherited calendar is set up from the tabs and the more button. ButterKnife
 * fills the view fields in onCreate before initViews reads them, so binding has to come first. For
 * the month the calendar shows, initCalendarMonth reads stored readings and marks every day that
 * has at least one.
 */
package com.health.yanhe.bloodoxygen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BOActivity extends BaseCalendarActivity {

    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bo);
        ButterKnife.bind(this);
        initViews();
        initCalendar(boTab, ivBoMore);
    }

    /**
     * Timestamps are stored in seconds, hence the *1000. Only the day of month is taken from each
     * reading; the year and month come from monthNow. Marks are keyed by the calendar's string, so
     * several readings on one day collapse into one entry. For example, three readings on the 5th
     * give a single mark.
     */
    @Override
    protected void initCalendarMonth() {
        updateMonthTime();
        DBManager dbManager = DBManager.getInstance();
        List<BloodOxygenBean> bloodOxygenBeansAll = dbManager.selectData(BloodOxygenBean.class,
                BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId, startMonthTime, endMonthTime);
        if (!bloodOxygenBeansAll.isEmpty()) {
            for (BloodOxygenBean item : bloodOxygenBeansAll) {
                DateTime dateTime = new DateTime(item.getDayTimestamp() * 1000);
                Calendar calendar = getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(),
                        dateTime.getDayOfMonth(),
                        0xFFe2eaff);
                map.put(calendar.toString(), calendar);
            }
        }
    }

    /**
     * Fragments and titles are added in the same order, because getItem and getPageTitle index
     * both lists by the same position. An offscreen limit of 3 covers every neighbour of any of
     * the three pages, so no page is torn down while switching tabs.
     */
    private void initViews() {
        fragments.add(new BoDayFrag());
        fragments.add(new BoWeekFrag());
        fragments.add(new BoMonthFrag());
        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));
        boVp.setOffscreenPageLimit(3);
        boVp.setNoScroll(true);
        boVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Builds the tabs from the adapter's page titles, so the adapter must be set first.
        boTab.setupWithViewPager(boVp);
        initCalendar(boTab, ivBoMore);
    }

    /**
     * Back closes the screen. The more button has no action in this switch, though the same view
     * is handed to initCalendar.
     */
    @OnClick({R.id.iv_bo_back, R.id.iv_bo_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bo_back:
                finish();
                break;
            case R.id.iv_bo_more:
                break;
        }
    }
    /**
     * These fields are package-private so the generated BOActivity_ViewBinding can assign them.
     * They are null until ButterKnife.bind runs, and null again after unbinding.
     */
    @BindView(R.id.iv_bo_back)
    ImageView ivBoBack;
    @BindView(R.id.iv_bo_more)
    ImageView ivBoMore;
    @BindView(R.id.bo_tab)
    TabLayout boTab;
    @BindView(R.id.bo_vp)
    NoScrollViewPager boVp;
}
