package com.health.yanhe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.health.yanhe.callstatus.ContentObserverUtils;
import com.health.yanhe.eventbus.ContentObserverEvent;
import com.health.yanhe.eventbus.UpdateEvent;
import com.health.yanhe.fragments.MineFrag;
import com.health.yanhe.fragments.PlanFrag;
import com.health.yanhe.fragments.SelectFragment;
import com.health.yanhe.fragments.Y001HealthFrag;
import com.health.yanhe.fragments.Y006HealthFrag;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.ota.BohaiOTAActivity;
import com.health.yanhe.service.WeatherService;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The main screen: the health, plan and mine tabs over one fragment container. The health tab is
 * the watch's dashboard (Y006 or Y001 by HttpUtils.isY006), or the "connect a watch" page while
 * no watch is bound. Each tab's fragment is made once and shown or hidden. A watch update the
 * user accepts on the health tab (WatchRomUpdateHandler's UpdateEvent) opens the watch's OTA
 * screen with the file to download. While it is open, the call log is watched for missed calls and
 * a bound watch's requests are answered by WeatherService.
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.main_frag_container)
    FrameLayout mainFragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    private final Fragment[] tabs = new Fragment[3];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.main_tab_icon, getString(R.string.main_tab_health)))
                .addItem(new BottomNavigationItem(R.drawable.main_tab_icon, getString(R.string.main_tab_plan)))
                .addItem(new BottomNavigationItem(R.drawable.main_tab_icon, getString(R.string.main_tab_mine)))
                .setFirstSelectedPosition(0)
                .initialise();
        bottomNavigationBar.setTabSelectedListener(this);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        onTabSelected(0);
        EventBus.getDefault().register(this);
        // the bound watch's weather and end-call requests are answered by WeatherService
        if (!TextUtils.isEmpty((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", ""))) {
            startService(new Intent(this, WeatherService.class));
        }
        // missed calls go to the watch once the call log may be read (the Phone switch asks for it)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            ContentObserverUtils.getInstance().registerContentObserver(getApplicationContext());
        }
    }

    /** NotificationMangerActivity's Phone switch was turned on with the call log allowed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallLogAllowed(ContentObserverEvent event) {
        ContentObserverUtils.getInstance().unRegisterContentObserver(getApplicationContext());
        ContentObserverUtils.getInstance().registerContentObserver(getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateEvent event) {
        Intent intent = new Intent(this, BohaiOTAActivity.class);
        intent.putExtra("otaChannel", "swipRefresh");
        intent.putExtra("fileUrl", event.getFileUrl());
        intent.putExtra("forceUpdate", event.getForceUpdate());
        intent.putExtra("version", Integer.parseInt(event.getVersion()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ContentObserverUtils.getInstance().unRegisterContentObserver(getApplicationContext());
        super.onDestroy();
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 0:
                String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
                if (TextUtils.isEmpty(deviceName)) {
                    return SelectFragment.Companion.newInstance();
                }
                return HttpUtils.isY006() ? Y006HealthFrag.newInstance() : Y001HealthFrag.newInstance();
            case 1:
                return PlanFrag.newInstance();
            default:
                return MineFrag.newInstance();
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != position && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[position] == null) {
            tabs[position] = newTab(position);
            transaction.add(R.id.main_frag_container, tabs[position], "tab" + position);
        } else {
            transaction.show(tabs[position]);
        }
        transaction.commitAllowingStateLoss();
        current = position;
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }
}
