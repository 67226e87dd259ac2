/*
 * Hosts day, week and month calorie pages in a pager switched from a tab bar, and marks the days
 * of the displayed month that have heat records on the calendar. onCreate lays out the screen,
 * binds the annotated fields through ButterKnife, builds the three fragments with matching titles,
 * and then hands the tab bar and the more button to initCalendar. initCalendarMonth fills the base
 * class `map` with one entry per day that has records between startMonthTime and endMonthTime. The
 * back button closes the activity.
 */
package com.health.yanhe.heat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HeatActivity extends BaseCalendarActivity {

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

    /**
     * Tab titles, kept in the same order and count as the base class `fragments`.
     */
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heat);
        // Binding looks the views up in the content view, so it must come after setContentView.
        ButterKnife.bind(this);
        initViews();
        initCalendar(kcalTab, ivKcalMore);
    }

    @Override
    protected void initCalendarMonth() {
        updateMonthTime();
        long startM = startMonthTime;
        long endM = endMonthTime;
        DBManager manager = DBManager.getInstance();
        // selectDayData also takes the Type property alongside the day timestamp and user id.
        List<SingleHeatData> dataList = manager.selectDayData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, startM, endM);
        if (!dataList.isEmpty()) {
            for (SingleHeatData datas : dataList) {
                // Seconds are widened and scaled to milliseconds, and only the day of month is
                // used. Year and month come from monthNow.
                DateTime dayOrigin = new DateTime((long) datas.getDayTimestamp() * 1000);
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dayOrigin.getDayOfMonth(), 0xFFE2EAFF).toString(), getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dayOrigin.getDayOfMonth(), 0xFFE2EAFF));
            }
        }
    }


    private void initViews() {
        fragments.add(KcalDayFrag.newInstance());
        fragments.add(new KcalWeekFrag());
        fragments.add(new KcalMonthFrag());


        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));
        // A limit of 3 keeps all three pages alive while another tab is shown.
        kcalVp.setOffscreenPageLimit(3);
        kcalVp.setNoScroll(true);
        // getItem and getPageTitle both index by position, so `fragments` and `titles` must stay
        // the same length and order. getItem returns the stored instances rather than new ones.
        kcalVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        // The tab bar reads its labels from getPageTitle and switches pages on tap.
        kcalTab.setupWithViewPager(kcalVp);
    }

    @OnClick({R.id.iv_back, R.id.iv_kcal_more})
    public void onViewClicked(View view) {
        // Back finishes the activity. The more button and any other id take no action in this
        // method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kcal_more:
                break;
            default:
                break;
        }
    }

}
