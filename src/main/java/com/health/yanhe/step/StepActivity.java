/*
 * Hosts the step-count screen: a tab strip over a pager holding day, week and month step
 * fragments, plus a calendar whose days are marked when the local database holds a nonzero step
 * record for them. onCreate reads today's step and target counts from the launching intent and
 * builds the pages, with the day page receiving those counts. It then hands the tab strip and the
 * more icon to the inherited calendar setup. initCalendarMonth is the hook that fills the
 * inherited map of marked days for the month being shown.
 */
package com.health.yanhe.step;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.BaseCalendarActivity;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.NoScrollViewPager;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StepActivity extends BaseCalendarActivity {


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
    private int mStep = 0;
    private int mTargetStep = 0;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        ButterKnife.bind(this);
        // Both extras default to 0 when absent; they must be read before initViews because the day
        // fragment is created there with these values.
        mStep = getIntent().getIntExtra("today_step_key", 0);
        mTargetStep = getIntent().getIntExtra("today_target_step_key", 0);
        initViews();
        // Runs after ButterKnife.bind, so kcalTab and ivKcalMore are already assigned when the
        // calendar setup receives them.
        initCalendar(kcalTab, ivKcalMore);
    }

    @Override
    protected void initCalendarMonth() {
        // Runs before the query below, which reads startMonthTime and endMonthTime.
        updateMonthTime();
        //找到当前月内有数据的天
        List<SingleStep> mSingleSteps = DBManager.getInstance().selectDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, startMonthTime, endMonthTime);
        if (!mSingleSteps.isEmpty()) {
            for (SingleStep s : mSingleSteps) {
                // Days whose record holds zero steps stay unmarked.
                if (s.getCurrentStep() == 0) continue;
                // DayTimestamp is in seconds; multiplying by the long 1000L gives Joda
                // milliseconds without int overflow.
                DateTime dateTime = new DateTime(s.getDayTimestamp() * 1000L);
                // Year and month come from monthNow, and only the day of month comes from the
                // record; keying on the calendar's string means several records for one day leave
                // a single entry.
                map.put(getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xFFE2EAFF).toString(),
                        getSchemeCalendar(monthNow.getYear(), monthNow.getMonthOfYear(), dateTime.getDayOfMonth(), 0xFFE2EAFF));
            }

        }

    }

    private void initViews() {
        fragments.add(StepDayFrag.newInstance(mStep, mTargetStep));
        fragments.add(new StepWeekFrag());
        fragments.add(new StepMonthFrag());
        titles.add(getResources().getString(R.string.day));
        titles.add(getResources().getString(R.string.week));
        titles.add(getResources().getString(R.string.month));
        // A limit of 3 covers all three pages, so none is torn down when switching tabs.
        kcalVp.setOffscreenPageLimit(3);
        kcalVp.setNoScroll(true);
        kcalVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                // titles is filled in the same order as fragments, so each position maps to its
                // matching label.
                return titles.get(position);

            }
        });
        kcalTab.setupWithViewPager(kcalVp);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.iv_kcal_more})
    public void onViewClicked(View view) {
        // Clicks on iv_kcal_more are routed here as well, but take no action in this method.
        if (view.getId() == R.id.iv_back) {

            finish();
        }

    }

}
