/*
 * Shows the seven weekdays as a multi-select list and marks the days passed in under the "repeat"
 * extra. When the user leaves, it returns the checked days as a sorted list of numbers from 1
 * (Monday) to 7 (Sunday), with result code 2. onCreate must call initView before initData, because
 * createHelper, called from initView, builds mCheckHelper and initData then uses it. Checked rows
 * are the day-name Strings themselves, so goBack maps them back to numbers by comparing them with
 * the localized titles.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhenew.R;
import com.luwei.checkhelper.CheckHelper;
import com.luwei.checkhelper.MultiCheckHelper;
import com.luwei.recyclerview.adapter.extension.LwViewHolder;
import com.luwei.recyclerview.adapter.multitype.Items;
import com.luwei.recyclerview.adapter.multitype.LwAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class RepeatActivity extends BaseActivity {

    @BindView(R.id.iv_repeatlist_back)
    ImageView ivRepeatlistBack;
    @BindView(R.id.tv_select_repeat_down)
    TextView tvSelectRepeatDown;
    @BindView(R.id.schedule_list)
    RecyclerView scheduleList;
    @BindView(R.id.tv_schedule_remind)
    TextView tvScheduleRemind;
    /**
     * Holds the seven localized day names, so index i is day number i+1 and Monday is at index 0.
     */
    private Items mItems;
    private LwAdapter mAdapter;
    /**
     * Holds the checked day-name Strings. createHelper creates it while the view is being set up.
     */
    private CheckHelper mCheckHelper;
    /**
     * Assigned only in goBack, from the helper's checked set.
     */
    private Set<Object> daycheckedSet;
    /**
     * The same key is used to read the starting days and to write back the result.
     */
    public static final String KEY_REPEAT_TYPE = "repeat";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        ButterKnife.bind(this);
        mItems = new Items();
        // Swapping these two calls would make initData dereference a null mCheckHelper.
        initView();
        initData();
    }

    private void initData() {
        tvScheduleRemind.setText(getResources().getString(R.string.repeat));
        mItems.add(0, getResources().getString(R.string.title_mon));
        mItems.add(1, getResources().getString(R.string.title_tue));
        mItems.add(2, getResources().getString(R.string.title_wed));
        mItems.add(3, getResources().getString(R.string.title_thu));
        mItems.add(4, getResources().getString(R.string.title_fri));
        mItems.add(5, getResources().getString(R.string.title_sat));
        mItems.add(6, getResources().getString(R.string.title_sun));
        // Each number 1–6 selects mItems.get(n-1) and 7 selects Sunday at index 6; other values
        // are skipped. For example, [1, 7] checks Monday and Sunday.
        ArrayList<Integer> repeatList = getIntent().getIntegerArrayListExtra(KEY_REPEAT_TYPE);
        if (repeatList != null && !repeatList.isEmpty()) {
            for (int i = 0; i < repeatList.size(); i++) {
                Integer type = repeatList.get(i);
                if (type.equals(7)) {
                    mCheckHelper.add(mItems.get(6));
                } else if (type.equals(1)) {
                    mCheckHelper.add(mItems.get(0));
                } else if (type.equals(2)) {
                    mCheckHelper.add(mItems.get(1));
                } else if (type.equals(3)) {
                    mCheckHelper.add(mItems.get(2));
                } else if (type.equals(4)) {
                    mCheckHelper.add(mItems.get(3));
                } else if (type.equals(5)) {
                    mCheckHelper.add(mItems.get(4));
                } else if (type.equals(6)) {
                    mCheckHelper.add(mItems.get(5));
                }
            }
        }
    }

    private void initView() {
        mAdapter = new LwAdapter(mItems);
        // mItems only ever holds Strings, so every row is drawn by the CheckBinder; the CheckBean
        // binder has no items here.
        mAdapter.register(CheckBean.class, new NormalSingleBinder());
        mAdapter.register(String.class, new CheckBinder(createHelper()));
        scheduleList.setLayoutManager(new LinearLayoutManager(this));
        scheduleList.setAdapter(mAdapter);
    }

    private CheckHelper createHelper() {
        mCheckHelper = new MultiCheckHelper();
        // When the helper checks or unchecks a day String, this ticks or clears the row's
        // cb_select_repeat checkbox to match.
        mCheckHelper.register(String.class, new CheckHelper.Checker<String, LwViewHolder>() {
            @Override
            public void check(String item, LwViewHolder holder) {
                holder.setChecked(R.id.cb_select_repeat, true);
            }

            @Override
            public void unCheck(String item, LwViewHolder holder) {
                holder.setChecked(R.id.cb_select_repeat, false);
            }
        });
        mCheckHelper.addOnSelectListener(String.class, (item, holder, checked) -> {

        });
        return mCheckHelper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            goBack();
            // Returning true consumes the back key, so the activity finishes through goBack with a
            // result and not through the default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        ArrayList<Integer> daylist = new ArrayList<Integer>();
        // The unchecked cast is sound here only because String is the one item type registered
        // with the helper.
        daycheckedSet = (Set<Object>) mCheckHelper.getChecked();
        if (daycheckedSet != null && !daycheckedSet.isEmpty()) {
            Iterator<Object> daycheckedSetIterator = daycheckedSet.iterator();
            while (daycheckedSetIterator.hasNext()) {
                // Each checked title is compared with every localized day name in turn; a title
                // that matches none is dropped.
                Object date = daycheckedSetIterator.next(); // 得到日期
                if (date.equals(getResources().getString(R.string.title_sun))) {
                    daylist.add(7);
                } else if (date.equals(getResources().getString(R.string.title_mon))) {
                    daylist.add(1);
                } else if (date.equals(getResources().getString(R.string.title_tue))) {
                    daylist.add(2);
                } else if (date.equals(getResources().getString(R.string.title_wed))) {
                    daylist.add(3);
                } else if (date.equals(getResources().getString(R.string.title_thu))) {
                    daylist.add(4);
                } else if (date.equals(getResources().getString(R.string.title_fri))) {
                    daylist.add(5);
                } else if (date.equals(getResources().getString(R.string.title_sat))) {
                    daylist.add(6);
                }
            }
            // The set's iteration order does not follow weekday order, so sorting gives a stable
            // order: checked Sunday and Wednesday give [7, 3], which becomes [3, 7].
            Collections.sort(daylist);
        }
        // Reusing the launching intent sends back any other extras it carried. When nothing is
        // checked, the list sent back is empty rather than null.
        Intent intent = getIntent();
        intent.putIntegerArrayListExtra(KEY_REPEAT_TYPE, daylist);
        // The caller must look for result code 2; this path never returns RESULT_OK.
        setResult(2, intent);
        finish();
    }

    @OnClick({R.id.iv_repeatlist_back, R.id.tv_select_repeat_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and tv_select_repeat_down both end the screen the same way, through
            // goBack.
            case R.id.iv_repeatlist_back:
            case R.id.tv_select_repeat_down:
                goBack();
                break;
            default:
                break;
        }
    }
}
