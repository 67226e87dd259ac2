package com.health.yanhe.sleep;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.SleepDayDataDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Sleep screen: the day, week and month pages in one non-swipeable pager. The calendar marks the
 * days that have a night filed under them.
 */
public class SleepActivity extends BaseCalendarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sleep_more)
    ImageView ivSleepMore;
    @BindView(R.id.sleep_tab)
    TabLayout sleepTab;
    @BindView(R.id.sleep_vp)
    NoScrollViewPager sleepVp;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        ButterKnife.bind(this);
        initViews();
        initCalendar(sleepTab, ivSleepMore);
    }

    @Override
    protected void initCalendarMonth() {
        updateMonthTime();
        // A night's summary row (type 1) is stamped at the start of the day it is filed under.
        List<SleepDayData> monthData = DBManager.selectDayData(SleepDayData.class, SleepDayDataDao.Properties.DayTimestamp,
                SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, startMonthTime, endMonthTime);
        for (SleepDayData night : monthData) {
            DateTime dateTime = new DateTime(night.getDayTimestamp() * 1000);
            map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xFFD9C8FE).toString(),
                    getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xFFD9C8FE));
        }
    }

    private void initViews() {
        // The day page comes first: calendar picks go to fragments.get(0).
        fragments.add(SleepDayFrag.newInstance());
        fragments.add(SleepWeekFrag.newInstance());
        fragments.add(SleepMonthFrag.newInstance());
        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));
        sleepVp.setOffscreenPageLimit(3);
        sleepVp.setNoScroll(true);
        sleepVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                return titles.get(position);
            }
        });
        sleepTab.setupWithViewPager(sleepVp);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
