/*
 * Shows today's health summary for a paired watch and starts the steps that sync the watch's data
 * into it. onCreateView builds the view model, the binding and the controller, subscribes to
 * EventBus and LiveData, draws the cards from stored data, then calls startSyncWatchData. That
 * method builds an ordered TaskHandler chain; a refresh, a Bluetooth state change, a bind event, a
 * GPS result or a delayed reconnect all lead back to it. The spinner on the swipe layout marks a
 * sync in progress and blocks overlapping non-forced starts. EventBus events redraw single cards,
 * and onDestroyView drops the subscriptions and pending callbacks.
 */
package com.health.yanhe.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.App;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.bloodpressure.BPActivity;
import com.health.yanhe.eventbus.BindEvent;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.fragments.controller.Y006HealthController;
import com.health.yanhe.fragments.viewmodel.HealthViewModel;
import com.health.yanhe.health.TaskContext;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.health.handler.AppUpdateHandler;
import com.health.yanhe.health.handler.ConnectHandler;
import com.health.yanhe.health.handler.GpsHandler;
import com.health.yanhe.health.handler.HandlerChain;
import com.health.yanhe.health.handler.PermissionHandler;
import com.health.yanhe.health.handler.WatchIdCheckHander;
import com.health.yanhe.health.handler.WatchRomUpdateHandler;
import com.health.yanhe.health.handler.YSyncWatchDataHandler;
import com.health.yanhe.heat.HeatActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.sleep.SleepActivity;
import com.health.yanhe.sport.SportActivity;
import com.health.yanhe.step.StepActivity;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.ConnectUtil;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentY006healthBinding;
import com.alvalin.SmartBle;
import com.alvalin.eventbus.BlueStateToothEvent;
import com.alvalin.eventbus.HrvDataEvent;
import com.alvalin.protocal.model.health.SingleStep;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used here but not declared here, such as mHandler, mHealthViewModel, healthController,
 * isConnected, mTargetStep and mDisposable, come from HealthFrag.
 */
public class Y006HealthFrag extends HealthFrag {

    /**
     * Set in onCreateView; every handler and click listener reads views from it, so none of them
     * may run before onCreateView.
     */
    FragmentY006healthBinding binding;
    private static final String TAG = Y006HealthFrag.class.getSimpleName();
    /**
     * Checked in onActivityResult so that a sync is retried only when the user comes back with GPS
     * turned on.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;

    public static Y006HealthFrag newInstance() {
        return new Y006HealthFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-argument Handler binds to the looper of the calling thread, the main thread here,
        // so delayed runs posted to it touch views safely.
        mHandler = new Handler();
        mHealthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
        rxPermissions = new RxPermissions(this);
        // Paired with the unregister in onDestroyView; the MAIN-mode subscribers below read
        // binding, so they must only run while the view exists.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_y006health, container, false);
        healthController = new Y006HealthController(binding);
        ((ViewGroup.MarginLayoutParams) binding.homeTitle.getLayoutParams()).topMargin = QMUIStatusBarHelper.getStatusbarHeight(getContext()) + AutoSizeUtils.dp2px(getContext(), 24);
        // The swipe has already set the spinner to refreshing before this runs, so showLoading is
        // passed as true; with false, startSyncWatchData would see the spinner and return without
        // syncing.
        binding.swiprefresh.setOnRefreshListener(() -> {
            HttpUtils.getSn();
            JWebSocketClient.getInstance().isAlive();
            new SyncUserDataTask().postAsync();
            initTodayUi();
            startSyncWatchData(false, true);
        });
        // Cards are first drawn from locally stored data so the screen is filled before any watch
        // sync finishes.
        initTodayUi();
        initClick();
        initObserver();
        healthController.updateBLEConnectState();
        // First sync also checks for an app update and does not force the spinner, so it is
        // skipped if a refresh is already showing.
        startSyncWatchData(true, false);
        return binding.getRoot();
    }

    private void initObserver() {
        // Observers use the view lifecycle owner, so they stop delivering after onDestroyView and
        // do not touch a dead binding.
        WatchDataManger.getInstance().batteryLiveData.observe(getViewLifecycleOwner(), integer -> healthController.initBatteryUI(integer));

        SmartBle.getInstance().getBtStatus().observe(getViewLifecycleOwner(), aBoolean -> {
            // Only a change from the last seen state (isConnected) is handled; repeated equal
            // values, such as LiveData replaying its current value, do nothing.
            if (aBoolean != isConnected) {
                if (aBoolean) {
                    handleConnected();
                } else
                    handleDisConnected();
                isConnected = aBoolean;
            }
        });
    }

    private void handleConnected() {
        // With no saved device name nothing is bound, so a connection report is ignored.
        if (TextUtils.isEmpty((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", ""))) {
            return;
        }
        if (isAdded() && (BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            if (healthController != null) {
                healthController.updateBLEConnectState();
            }
            Log.i("connect-------------", "已连接");
        }
    }

    private void handleDisConnected() {
        TaskDataManager.getInstance().setSyncing(false);
        // This stop-refresh event comes back to Event(HeathRefreshEvent) on the main thread, which
        // clears the spinner that a cut sync would otherwise leave showing.
        EventBus.getDefault().post(new HeathRefreshEvent<Integer>(HeathRefreshEvent.TYPE_STOP_REFRESH, 0));
        if (healthController != null) {
            healthController.updateBLEConnectState();
        }
        Log.i("connect-------------", "断开连接");
        // -1 is passed as the battery level while disconnected.
        healthController.initBatteryUI(-1);
        // No reconnect attempt when no device is saved, Bluetooth is off, or the SDK reports the
        // watch needs binding again.
        if (TextUtils.isEmpty((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", ""))
                || !(BluetoothAdapter.getDefaultAdapter().isEnabled())
                || SmartBle.getInstance().isNeedBind()) {
            return;
        }

        // Retries the sync 5000 ms after a disconnect. The run first removes every pending
        // callback on mHandler, so if several disconnects queued runs, the first to fire cancels
        // the rest and only one sync starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    startSyncWatchData(false, false);
                }
            }
        }, 5 * 1000);


    }

    /**
     * Redraws the step, blood pressure, heat, sport and sleep cards from stored data; each update
     * call is told the entity class and its day, type and user columns.
     */
    private void initTodayUi() {
        healthController.updateTodayStepUI();
        healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
        healthController.updateTodayHeatUI();
        healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
        healthController.updateTodaySleepUI();
    }


    /**
     * Opens ConnectActivity when no device is saved, or when a device is saved but the connect
     * state is not 2; when the state is 2 it does nothing.
     */
    private void goState() {
        String watchAddress = (String) SharedPreferencesHelper.get(getActivity(), "deviceName", "");
        Log.i(TAG, "goState watchAddress =" + watchAddress);
        if (TextUtils.isEmpty(watchAddress)) {
            startActivity(new Intent(getContext(), ConnectActivity.class));
        } else {
            if (SmartBle.getInstance().getConnectState() != 2) {
                startActivity(new Intent(getContext(), ConnectActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the subscription so no MAIN-thread event reaches the fragment after its
        // binding's views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // Drops a pending delayed reconnect sync so it cannot run against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void stopRefresh() {
        // Clears the shared syncing flag along with the spinner, so the next startSyncWatchData
        // call is not blocked by a stale refresh state.
        TaskDataManager.getInstance().setSyncing(false);
        if (binding.swiprefresh != null) {
            binding.swiprefresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void Event(BindEvent event) {
        // A new binding refreshes the connection label and starts a non-forced sync, which is
        // skipped while a refresh is already showing.
        healthController.updateBLEConnectState();
        startSyncWatchData(false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code used by the step card; the returned target keeps its current
        // value when the extra is absent, and the view model then reloads the step data.
        if (requestCode == 100) {
            if (intent != null) {
                mTargetStep = intent.getExtras().getInt("targetStep", mTargetStep);
                mHealthViewModel.getSingleStep();
            }
        } else if (resultCode == 999) {
            // 直接结束所有的界面然后销毁当前进程
            List<Activity> myApps = ((App) getActivity().getApplication()).myApps;
            for (Activity activity : myApps) {
                activity.finish();
            }
            getActivity().finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (requestCode == REQUEST_CODE_OPEN_GPS) {
            if (ConnectUtil.checkGPSIsOpen(getActivity())) {
                startSyncWatchData(false, false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void Event(BlueStateToothEvent event) {
        if (event.getMessage() == BluetoothAdapter.STATE_ON) {
            Log.d(TAG, "BlueStateToothEvent ON");
            // Acts only on STATE_ON and rechecks the adapter before syncing, so an ON event while
            // the adapter reads as closed is ignored.
            if (!BluetoothUtils.isBluetoothOpened()) return;
            startSyncWatchData(false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void Event(HeathRefreshEvent event) {
        // Message codes are tested in order and the first match returns: 5 steps, 11 heat, 0 blood
        // pressure, 2 blood oxygen, 6 sport, 8 sleep, 3 heart rate. The module switch below runs
        // only when no code matched.
        if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
            stopRefresh();
            return;
        }

        if (event.getMessage() == 5) {
            SingleStep singleStep = (SingleStep) event.getObject();
            healthController.updateTodayStepUI();
            return;
        }

        if (event.getMessage() == 11) {
            if (binding.tvHeatValue == null) {
                return;
            }
            healthController.updateTodayHeatUI();
            return;
        }

        if (event.getMessage() == 0) {
            healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
            return;
        }


        if (event.getMessage() == 2) {
            healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
            return;
        }


        if (event.getMessage() == 6) {
            healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
            return;
        }

        if (event.getMessage() == 8) {
            healthController.updateTodaySleepUI();
            return;
        }

        if (event.getMessage() == 3) {
            healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId);
            return;
        }
        // Module names map to the same card updates; HRV is redrawn only when the view model
        // reports support, and an unknown module changes nothing.
        if (!TextUtils.isEmpty(event.getModule())) {
            switch (event.getModule()) {
                case "HrvForm":      // HRV
                    if (mHealthViewModel.supportHrv()) {
                        healthController.updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId);
                    }
                    break;
                case "StepForm": // 计步数据
                    healthController.updateTodayStepUI();
                    break;
                case "HeatForm":  // 热量
                    healthController.updateTodayHeatUI();
                    break;
                case "SportForm":  // 运动
                    healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
                    break;
                case "SleepForm":   // 睡眠
                    healthController.updateTodaySleepUI();
                    break;
                case "BloodPressureForm":     // 血压
                    healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
                    break;
                case "BloodOxForm":   // 血氧
                    healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
                    break;
            }

        }
    }


    /**
     * Runs on a background thread, so the raw data handling in the view model happens off the main
     * thread; it acts only when HttpUtils reports a Y006 device.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void HrvEvent(HrvDataEvent event) {

        if (HttpUtils.isY006()) {
            mHealthViewModel.dealRawData(event.getMessage());
        }
    }


    @Override
    public void initClick() {

        // Each listener drops a tap that Utils.isFastClick flags as too soon after the last, so
        // rapid taps do not open a screen twice.
        binding.homeIvWatch.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            goState();
        });

        binding.tvConnectState.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            goState();
        });

        binding.clSleep.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            startActivity(new Intent(getContext(), SleepActivity.class));
        });

        binding.sleepView.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            startActivity(new Intent(getContext(), SleepActivity.class));
        });

        binding.clHeat.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            startActivity(new Intent(getContext(), HeatActivity.class));
        });

        binding.clSport.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            startActivity(new Intent(getContext(), SportActivity.class));
        });

        binding.clBp.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            startActivity(new Intent(getContext(), BPActivity.class));
        });

        binding.clStep.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), StepActivity.class);
            // Started for a result with code 100, which onActivityResult reads to pick up a new
            // step target.
            startActivityForResult(intent, 100);
        });
    }

    @Override
    public void startSyncWatchData(boolean checkAppUpdate, boolean showLoading) {
        if (binding.swiprefresh != null) {
            // A non-forced call while the spinner shows returns at once, so a bind event or
            // Bluetooth ON during a refresh starts no second chain. Otherwise the spinner is
            // shown, and it stays until stopRefresh runs.
            if (!showLoading && binding.swiprefresh.isRefreshing()) {
                return;
            } else {
                binding.swiprefresh.setRefreshing(true);
            }

            // May be empty when no watch is saved; the address is passed unchecked into the task
            // context for the handlers to use.
            String watchAddress = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
            //start your handler chain.
            List<TaskHandler> handlers = new ArrayList<>();
            // Handler order is app update (first sync only), permission, GPS, watch ID check,
            // connect, ROM update, then data sync; the chain starts at index 0 with a context
            // holding this fragment and the saved address.
            if (checkAppUpdate) {
                handlers.add(new AppUpdateHandler());
            }
            handlers.add(new PermissionHandler());   //权限检测
            handlers.add(new GpsHandler());
            handlers.add(new WatchIdCheckHander());
            handlers.add(new ConnectHandler());
            handlers.add(new WatchRomUpdateHandler());
            handlers.add(new YSyncWatchDataHandler());

            TaskContext context = new TaskContext(this, watchAddress);
            HandlerChain chain = new HandlerChain(handlers, 0, context);
            chain.proceed(context);

        }
    }

}
