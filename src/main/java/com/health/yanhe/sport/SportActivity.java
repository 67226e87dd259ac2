/*
 * Shows sport data on three pages (day, week and month) inside a pager linked to a tab bar, and
 * marks the calendar days that have stored sport records. onCreate binds the views first, then
 * fills the pager, then passes the tab bar and the more icon to the inherited calendar setup.
 * initCalendarMonth reads the inherited month bounds and writes into the inherited map that the
 * base calendar class also uses.
 */
package com.health.yanhe.sport;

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
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SportActivity extends BaseCalendarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sport_more)
    ImageView ivSportMore;
    @BindView(R.id.sport_tab)
    TabLayout sportTab;
    @BindView(R.id.sport_vp)
    NoScrollViewPager sportVp;
    /**
     * Page titles, kept in the same order as the fragments so that getPageTitle(i) labels fragment
     * i; the list must have at least as many entries as fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);
        // Binding has to happen before initViews, which uses sportVp and sportTab.
        ButterKnife.bind(this);
        initViews();
        initCalendar(sportTab, ivSportMore);
    }


    @Override
    protected void initCalendarMonth() {
        // Runs before the query, which reads startMonthTime and endMonthTime.
        updateMonthTime();
        List<TodaySport> monthData = DBManager.getInstance().selectData(TodaySport.class, TodaySportDao.Properties.DayTimestamp
                , TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, startMonthTime, endMonthTime);
        if (!monthData.isEmpty()) {
            for (TodaySport oxyGen : monthData) {
                // Stored timestamps are in seconds, so they are scaled to milliseconds; for
                // example, 1700000000 becomes 1700000000000.
                DateTime dateTime = new DateTime(oxyGen.getDayTimestamp() * 1000);
                // The key is the scheme calendar's string form, so several records on the same day
                // overwrite one entry and that day is marked once. Only the day of month comes
                // from the record; the year and month come from monthNow.
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), -1905921).toString(),
                        getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), -1905921));
            }
        }
    }

    private void initViews() {
        fragments.add(new SportDayFrag());
        fragments.add(new SportWeekFrag());
        fragments.add(new SportMonthFrag());
        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));
        // A limit of 3 keeps all three pages alive once they have been created.
        sportVp.setOffscreenPageLimit(3);
        sportVp.setNoScroll(true);
        sportVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the same fragment instances held in the list instead of creating new
                // ones.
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
        sportTab.setupWithViewPager(sportVp);
    }


    @OnClick({R.id.iv_back, R.id.iv_sport_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The switch acts only on iv_back; a click on iv_sport_more reaches this method and
            // does nothing here.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
