/*
 * Shows blood-pressure history as day, week and month fragments in a pager that cannot be swiped
 * and is driven by a TabLayout. The calendar from BaseCalendarActivity gets a mark on each day of
 * the current month that has a stored reading. onCreate sets the layout, then binds the views,
 * then builds the pages. That order matters, because initViews uses the bound pager and tab views.
 * The fragment list, the calendar map and the month bounds are inherited fields.
 */
package com.health.yanhe.bloodpressure;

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
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BPActivity extends BaseCalendarActivity {
    @BindView(R.id.iv_bp_back)
    ImageView ivBpBack;
    @BindView(R.id.tv_bp_name)
    TextView tvBpName;
    @BindView(R.id.iv_bp_more)
    ImageView ivBpMore;
    @BindView(R.id.bp_tab)
    TabLayout bpTab;
    @BindView(R.id.bp_vp)
    NoScrollViewPager bpVp;

    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initCalendarMonth() {
        // Must run before the query so that startMonthTime and endMonthTime cover the displayed
        // month.
        updateMonthTime();
        List<BloodPressure> list = DBManager.getInstance().selectData(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, startMonthTime, endMonthTime);
        if (!list.isEmpty()) {
            for (BloodPressure bloodPressure : list) {
                // Stored timestamps are in seconds; the long literal keeps the millisecond product
                // from overflowing int.
                DateTime dateTime = new DateTime(bloodPressure.getDayTimestamp() * 1000L);
                // Year and month come from monthNow and only the day from the record, so several
                // readings on one day produce the same key and collapse to one mark.
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(),
                        0xffe2eaff).toString(),
                        getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(),
                                0xffe2eaff));
            }
        }
    }

    private void initViews() {
        fragments.add(new BpDayFrag());
        fragments.add(new BpWeekFrag());
        fragments.add(new BpMonthFrag());

        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));

        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        bpVp.setOffscreenPageLimit(3);
        // Pages change only through the tabs.
        bpVp.setNoScroll(true);
        bpVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances in tab order: day, week, month.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only delegates to the default behaviour.
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tab titles come from getPageTitle, so titles must match fragments in count and order.
        bpTab.setupWithViewPager(bpVp);

        // Runs after the tabs are attached to the pager.
        initCalendar(bpTab, ivBpMore);
    }

    @OnClick({R.id.iv_bp_back, R.id.iv_bp_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bp_back:
                finish();
                break;
            // The more button has no action here.
            case R.id.iv_bp_more:
                break;
        }
    }
}
