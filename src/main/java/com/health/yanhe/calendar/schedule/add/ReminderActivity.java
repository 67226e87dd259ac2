/*
 * Lets the user pick one reminder offset from six fixed options and returns it in minutes. The
 * caller passes the current offset under the reminder key. initData maps that offset to a list
 * label and pre-checks that row through the check helper. Leaving by the back key, the back icon
 * or the done text runs goBack. goBack maps the checked label back to minutes, writes it into the
 * launching intent and finishes with result code 4.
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
import com.luwei.checkhelper.SingleCheckHelper;
import com.luwei.recyclerview.adapter.extension.LwViewHolder;
import com.luwei.recyclerview.adapter.multitype.Items;
import com.luwei.recyclerview.adapter.multitype.LwAdapter;

public class ReminderActivity extends BaseActivity {

    /**
     * Extra key for the offset in minutes, used both for the input and for the result.
     */
    public static final String KEY_REMINDER_TYPE = "reminder";
    @BindView(R.id.iv_repeatlist_back)
    ImageView ivRepeatlistBack;
    @BindView(R.id.tv_select_repeat_down)
    TextView tvSelectRepeatDown;
    @BindView(R.id.tv_schedule_remind)
    TextView tvScheduleRemind;
    @BindView(R.id.schedule_list)
    RecyclerView scheduleList;
    /**
     * Offset in minutes; goBack always sets it to one of 0, 5, 10, 15, 30 or 60 before returning.
     */
    private int mReminderTime;
    private LwAdapter mAdapter;
    private Items mItems;
    private CheckHelper mCheckHelper;
    private Object timeChecked;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        ButterKnife.bind(this);

        // mItems must exist before initView hands it to the adapter, and initView must run before
        // initData because createHelper is what assigns mCheckHelper.
        mItems = new Items();
        initView();
        initData();
    }

    private void initData() {

        tvScheduleRemind.setText(getResources().getString(R.string.reminders));

        // The index order here must match the switch below and the label checks in goBack.
        mItems.add(0, getResources().getString(R.string.prompt_reminder));
        mItems.add(1, getResources().getString(R.string.five_minutes_before));
        mItems.add(2, getResources().getString(R.string.ten_minutes_before));
        mItems.add(3, getResources().getString(R.string.fifteen_minutes_before));
        mItems.add(4, getResources().getString(R.string.thirty_minutes_before));
        mItems.add(5, getResources().getString(R.string.sixty_minutes_before));

        // The default of 1 matches no case, so when no extra is passed nothing is pre-checked.
        mReminderTime = getIntent().getIntExtra(KEY_REMINDER_TYPE, 1);
        switch (mReminderTime) {
            case 0:
                mCheckHelper.add(mItems.get(0));
                break;
            case 5:
                mCheckHelper.add(mItems.get(1));
                break;
            case 10:
                mCheckHelper.add(mItems.get(2));
                break;
            case 15:
                mCheckHelper.add(mItems.get(3));
                break;
            case 30:
                mCheckHelper.add(mItems.get(4));
                break;
            case 60:
                mCheckHelper.add(mItems.get(5));
                break;
        }

    }

    private void initView() {
        mAdapter = new LwAdapter(mItems);
        mAdapter.register(CheckBean.class, new NormalSingleBinder());
        // Every row is a String label, so the rows are bound by CheckBinder, which is driven by
        // the helper built below.
        mAdapter.register(String.class, new CheckBinder(createHelper()));
        scheduleList.setLayoutManager(new LinearLayoutManager(this));
        scheduleList.setAdapter(mAdapter);
    }

    private CheckHelper createHelper() {
        // The check and uncheck callbacks only set the row's checkbox; the helper decides which
        // label is checked.
        mCheckHelper = new SingleCheckHelper();
        mCheckHelper.register(String.class, new CheckHelper.Checker<String, LwViewHolder>() {

            @Override
            public void check(String items, LwViewHolder holder) {
                holder.setChecked(R.id.cb_select_repeat, true);
            }

            @Override
            public void unCheck(String items, LwViewHolder holder) {
                holder.setChecked(R.id.cb_select_repeat, false);
            }
        });
        mCheckHelper.addOnSelectListener(String.class, (item, holder, checked) -> {

        });
        return mCheckHelper;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the choice is always returned through goBack rather than a plain
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        // Labels are compared as strings with the current resource texts; choosing the ten-minute
        // label yields 10, and no selection falls back to 5.
        timeChecked = mCheckHelper.getChecked();
        if (timeChecked == null) {
            mReminderTime = 5;
        } else if (timeChecked.equals(getResources().getString(R.string.five_minutes_before))) {
            mReminderTime = 5;
        } else if (timeChecked.equals(getResources().getString(R.string.ten_minutes_before))) {
            mReminderTime = 10;
        } else if (timeChecked.equals(getResources().getString(R.string.fifteen_minutes_before))) {
            mReminderTime = 15;
        } else if (timeChecked.equals(getResources().getString(R.string.thirty_minutes_before))) {
            mReminderTime = 30;
        } else if (timeChecked.equals(getResources().getString(R.string.sixty_minutes_before))) {
            mReminderTime = 60;
        } else if (timeChecked.equals(getResources().getString(R.string.prompt_reminder))) {
            mReminderTime = 0;
        }
        // Reusing the launching intent carries its other extras back in the result.
        Intent intent = getIntent();
        intent.putExtra(KEY_REMINDER_TYPE, mReminderTime);
        // The caller receives result code 4 together with the chosen minutes.
        setResult(4, intent);
        finish();
    }

    @OnClick({R.id.iv_repeatlist_back, R.id.tv_select_repeat_down})
    public void onViewClicked(View view) {
        // Both views do the same thing: return the current choice and close.
        switch (view.getId()) {
            case R.id.iv_repeatlist_back:
            case R.id.tv_select_repeat_down:
                goBack();
                break;
        }
    }
}
