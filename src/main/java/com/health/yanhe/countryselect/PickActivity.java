/*
 * Shows a searchable country list and returns the chosen phone prefix to the caller. onCreate asks
 * the server for the list; on a successful response it rebuilds the shared static
 * CountrySelectItem.sCountries, and on failure it loads local data instead. Either way initView
 * then runs. initView assigns each item's index letter, fills the side bar, sorts the shared list
 * in place and hands that same list to the adapter, so list indices and adapter positions match.
 * Picking a letter scrolls to the first item with that letter, using a two-pass scroll when the
 * target is below the screen.
 */
package com.health.yanhe.countryselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.countryselect.adapter.CountrySelectAdapter;
import com.health.yanhe.countryselect.model.CountryBean;
import com.health.yanhe.countryselect.model.CountrySelectItem;
import com.health.yanhe.countryselect.widget.LetterSideBar;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择国家
 */
public class PickActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_return)
    ImageView titlebarIvReturn;
    @BindView(R.id.titlebar_tv_title)
    TextView  titlebarTvTitle;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.letterSideBar)
    LetterSideBar    letterSideBar;
    @BindView(R.id.tv_letter)
    TextView         tvLetter;

    private static final String CHART = "#";
    /**
     * A pending second scroll: when mShouldScroll is set, the next onScrolled call repeats
     * moveToPosition(mMovePosition).
     */
    boolean               mShouldScroll;
    int                   mMovePosition;
    CountrySelectAdapter  mAdapter;

    // "#" entries are sorted after all lettered entries
    private Comparator comparator = new Comparator<CountrySelectItem>() {
        @Override
        public int compare(CountrySelectItem o1, CountrySelectItem o2) {
            String alpha1 = o1.getAlphName();
            String alpha2 = o2.getAlphName();
            // Forces "#" entries after all others: "#" vs "A" returns 1, "A" vs "#" returns -1,
            // and two "#" return 0. Every other pair falls through to a plain compare of the
            // letters. Collections.sort is stable, so items with the same letter keep their input
            // order.
            if (!o1.getName().equals(o2.getName()) || CHART.equals(alpha1) || CHART.equals(alpha2)) {
                if (CHART.equals(alpha1)) {
                    return CHART.equals(alpha2) ? 0 : 1;
                }

                if (CHART.equals(alpha2)) {
                    return -1;
                }
            }
            return alpha1.compareTo(alpha2);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        ButterKnife.bind(this);
        titlebarTvTitle.setText(R.string.pick_activity_select_country);
        getCountryCodeInfo();
    }

    /**
     * initLetterSideView must run before the sort, because the comparator reads the alphName
     * values that it writes.
     */
    public void initView() {
        List<CountrySelectItem> countries = CountrySelectItem.sCountries;
        initLetterSideView(countries);
        Collections.sort(countries, comparator);
        initAdapter(countries);
    }


    /**
     * Overwrites any alphName from the server with the letter PinyinUtils derives from the name.
     * Letters are collected without duplicates, then sorted by String order, so "#" (code 35)
     * shows before "A" (code 65) on the side bar even though "#" items sit last in the list.
     */
    private void initLetterSideView(List<CountrySelectItem> data) {
        List<String> letters = new ArrayList<>();
        // A null list gives a count of zero and an empty side bar.
        int count = data == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            CountrySelectItem item = data.get(i);
            item.setAlphName(PinyinUtils.getLetter(item.getName()));
            String firstLetter = item.getAlphName();
            if (!letters.contains(firstLetter)) {
                letters.add(firstLetter);
            }
        }
        Collections.sort(letters);
        letterSideBar.setData(letters);
        letterSideBar.setOnLetterChangeListener(new LetterSideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                List<CountrySelectItem> list = CountrySelectItem.sCountries;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    CountrySelectItem item = list.get(i);
                    // Does a linear scan for the first matching item; with no match the bubble
                    // still shows but the list does not move.
                    if (item.getAlphName().equals(letter)) {
                        moveToPosition(i);
                        break;
                    }

                }
            }

            @Override
            public void onReset() {
                tvLetter.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Three cases. A target at or above the first visible row is scrolled to directly. A visible
     * target is scrolled by its top offset so it lands at the top. For a target below the screen,
     * scrollToPosition only brings it into view at the bottom, so the flag is set. Example: rows
     * 10–20 visible and target 25; the first pass shows 15–25, and the second call takes the
     * visible branch and lifts row 25 to the top.
     */
    private void moveToPosition(int position) {
        mMovePosition = position;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mAdapter.getTopOfPosition(manager, position);
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
            mShouldScroll = true;
        }
    }

    private void initAdapter(List<CountrySelectItem> data) {
        mAdapter = new CountrySelectAdapter(data);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter.setOnClickListener(new CountrySelectAdapter.OnClickListener() {
            @Override
            public void onSelectItem(CountrySelectItem item) {
                Intent intent = new Intent();
                // The caller receives the phone prefix as "+NN" under the key "country", not the
                // country name.
                intent.putExtra("country", "+" + item.getCodePhone());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mShouldScroll) {
                    // The flag is cleared before the call so the follow-up scroll happens only
                    // once.
                    mShouldScroll = false;
                    moveToPosition(mMovePosition);
                }
            }
        });
    }

    @OnClick(R.id.titlebar_iv_return)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 获取国家码列表，失败时使用本地数据
     */
    private void getCountryCodeInfo() {
        // The response data is turned into a string and parsed as JSON into CountryBean.
        // resetCountryData runs before the loop appends one item per server entry. An unsuccessful
        // response and an error both load the local list, so initView always runs once.
        RetrofitHelper.getApiService()
                .getCountryCode()
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {
                            String data = basicResponse.getData().toString();
                            CountryBean countryBean = new Gson().fromJson(data, CountryBean.class);
                            CountrySelectItem.resetCountryData();
                            for (CountryBean.ListBean bean : countryBean.getList()) {
                                CountrySelectItem.sCountries.add(new CountrySelectItem(bean.getCountryCn(), bean.getCountryEn(), bean.getPrefix(), bean.getAlphName()));
                            }
                            initView();
                        } else {
                            CountrySelectItem.getLocalCountry(getApplication());
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls the base observer's error handling first, then falls back to local
                        // data like an unsuccessful response.
                        super.onError(e);
                        CountrySelectItem.getLocalCountry(getApplication());
                        initView();
                    }
                });
    }
}
