/*
 * Runs the health home screen for a paired watch: it renders today's cards from locally stored
 * records, starts a chain of watch-sync steps, and opens a detail screen for each card. The
 * Bluetooth status LiveData decides when to reconnect and resync. EventBus events redraw single
 * cards or stop the refresh spinner. onCreateView sets up the handler, view model, binding and
 * controller that every later method relies on, so events and clicks only make sense after it has
 * run. onDestroyView tears down what it registered.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.App;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.bloodoxygen.BOActivity;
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
import com.health.yanhe.fragments.controller.Y001HealthController;
import com.health.yanhe.fragments.viewmodel.HealthViewModel;
import com.health.yanhe.health.TaskContext;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.health.handler.AppUpdateHandler;
import com.health.yanhe.health.handler.ConnectHandler;
import com.health.yanhe.health.handler.GpsHandler;
import com.health.yanhe.health.handler.HandlerChain;
import com.health.yanhe.health.handler.PermissionHandler;
import com.health.yanhe.health.handler.SyncWatchDataHandler;
import com.health.yanhe.health.handler.WatchIdCheckHander;
import com.health.yanhe.health.handler.WatchRomUpdateHandler;
import com.health.yanhe.heartrate.HRSingleActivity;
import com.health.yanhe.heartrate.HRcontinuousActivity;
import com.health.yanhe.heat.HeatActivity;
import com.health.yanhe.hrv.HrvActivity;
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
import com.health.yanhenew.databinding.FragmentY001healthBinding;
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

public class Y001HealthFrag extends HealthFrag {
    private static final String TAG = Y001HealthFrag.class.getSimpleName();
    /**
     * Request code checked in onActivityResult. When the GPS screen returns and GPS is now on, the
     * watch sync is started again.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;

    public static Y001HealthFrag newInstance() {
        return new Y001HealthFrag();
    }
    /**
     * Set in onCreateView and used by the controller and every UI method. The null checks on its
     * views later guard individual views, not the binding itself.
     */
    FragmentY001healthBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created on the thread running onCreateView, which is the main thread, so delayed
        // runnables post back to the UI. It is cleared in onDestroyView.
        mHandler = new Handler();
        mHealthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
        rxPermissions = new RxPermissions(this);
        // This registration is tied to the view's lifetime and is paired with the unregister in
        // onDestroyView. The @Subscribe methods below receive events only between the two calls.
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_y001health, container, false);
        healthController = new Y001HealthController(binding);
        // The title's top margin is the status bar height plus 24dp, so the title sits below the
        // status bar. For example, a 63px status bar gives 63px plus the pixel value of 24dp.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.homeTitle.getLayoutParams();
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        lp.topMargin = statusHeight + AutoSizeUtils.dp2px(getContext(), 24);
        showHrvCard();
        // Pull to refresh re-fetches remote data, redraws the cards from storage, then starts the
        // sync with force=true. The layout already shows its spinner at this point, so a
        // non-forced call would return at once.
        binding.swiprefresh.setOnRefreshListener(() -> {
            HttpUtils.getSn();
            JWebSocketClient.getInstance().isAlive();
            new SyncUserDataTask().postAsync();
            initTodayUi();
            startSyncWatchData(false, true);
        });
        initTodayUi();
        initClick();
        initObserver();
        healthController.updateBLEConnectState();
        // The first sync also checks for an app update. It is not forced, so it is skipped if a
        // refresh is already showing.
        startSyncWatchData(true, false);
        return binding.getRoot();
    }

    /**
     * Both observers use the view lifecycle owner, so they stop when the view is destroyed and are
     * added again on the next onCreateView.
     */
    private void initObserver() {
        WatchDataManger.getInstance().
                batteryLiveData.observe(getViewLifecycleOwner(), integer -> {
            healthController.initBatteryUI(integer);
        });
        SmartBle.getInstance().getBtStatus().observe(getViewLifecycleOwner(), aBoolean -> {
            // isConnected holds the last status seen. Repeated values are ignored, so connect and
            // disconnect handling runs once per transition.
            if (aBoolean != isConnected) {
                if (aBoolean) {
                    handleConnected();
                } else {
                    handleDisConnected();
                }
                isConnected = aBoolean;
            }
        });
    }

    private void handleConnected() {
        // The "deviceName" preference holds the saved watch address (goState logs it as
        // watchAddress). An empty value means no watch is bound, and nothing is updated.
        String address = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        if (TextUtils.isEmpty(address)) return;
        // isAdded() stops UI updates once the fragment is detached. The state redraw also needs
        // the phone's Bluetooth to be enabled.
        if (isAdded() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (healthController != null)
                healthController.updateBLEConnectState();
            Log.i("connect-------------", "已连接");

        }
    }

    private void handleDisConnected() {
        // Clears the syncing flag and tells subscribers to stop any refresh, so a sync that was
        // cut off by the disconnect does not leave the spinner running.
        TaskDataManager.getInstance().setSyncing(false);
        EventBus.getDefault().post(new HeathRefreshEvent(HeathRefreshEvent.TYPE_STOP_REFRESH, 0));
        if (healthController != null)
            healthController.updateBLEConnectState();
        Log.i("connect-------------", "断开连接");
        // -1 is the battery value used for the disconnected state.
        healthController.initBatteryUI(-1);
        String address = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        // The automatic resync runs only if a watch address is saved, Bluetooth is on, and
        // SmartBle does not report that binding is needed. It starts 5000 ms after the disconnect.
        if (!TextUtils.isEmpty(address) && BluetoothAdapter.getDefaultAdapter().isEnabled() && !SmartBle.getInstance().isNeedBind()) {
            //同步
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        // Several disconnects inside the 5 s window each queue a runnable. The
                        // first one to run removes the rest, so only one non-forced sync starts.
                        mHandler.removeCallbacksAndMessages(null);
                        startSyncWatchData(false, false);
                    }

                }
            }, 5000);
        }
    }



    /**
     * Redraws every today card from stored records. The raw and sport variants also take a Type
     * property. The HRV card is drawn only when HRV is supported. The heart rate card uses the
     * continuous-data variant when isSeries() is true and the single-reading query otherwise,
     * matching the activity chosen in the heart card's click handler.
     */
    private void initTodayUi() {
        healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
        healthController.updateTodayStepUI();
        healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
        if (mHealthViewModel.supportHrv())
            healthController.updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId);
        if (mHealthViewModel.isSeries())
            healthController.updateTodayLxHUI();
        else
            healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId);
        healthController.updateTodayHeatUI();
        healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
        healthController.updateTodaySleepUI();

    }

    /**
     * Sends the user to ConnectActivity when no watch address is saved, or when SmartBle's connect
     * state is anything other than 2. Otherwise the tap does nothing.
     */
    private void goState() {
        String address = (String) SharedPreferencesHelper.get(getActivity(), "deviceName", "");
        Log.i(TAG, "goState watchAddress =" + address);
        if (TextUtils.isEmpty(address)) {
            Intent intent = new Intent(getContext(), ConnectActivity.class);
            startActivity(intent);
            return;
        }

        if (SmartBle.getInstance().getConnectState() != 2) {
            Intent intent = new Intent(getContext(), ConnectActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The guard means unregistering happens only if registration is still active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the pending 5 s resync so it cannot run startSyncWatchData against a destroyed
        // view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // mDisposable is disposed only if it is set and not already disposed.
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
        TaskDataManager.getInstance().setSyncing(false);
        if (binding.swiprefresh != null) {
            binding.swiprefresh.setRefreshing(false);
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)   //定义方法，用于接收广播
    public void Event(final BindEvent messageEvent) {
        healthController.updateBLEConnectState();
        startSyncWatchData(false, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the step screen opened from the step card. Its result carries the new
        // "targetStep", falling back to the current value, and then the step data is reloaded. The
        // early return means this request never reaches the 999 or GPS checks.
        if (requestCode == 100) {
            if (data != null) {
                Bundle b = data.getExtras(); //data为B中回传的Intent
                mTargetStep = b.getInt("targetStep", mTargetStep);
                mHealthViewModel.getSingleStep();
            }
            return;
        }
        // For any other request, result code 999 finishes every activity in the App's list, then
        // the host activity, then kills the process.
        if (resultCode == 999) {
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


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)   //定义方法，用于接收广播
    public void Event(final BlueStateToothEvent messageEvent) {
        // Acts only on the adapter turning on. It checks again that Bluetooth really is open
        // before starting a non-forced sync.
        if (messageEvent.getMessage() == BluetoothAdapter.STATE_ON) {
            Log.d(TAG, "BlueStateToothEvent ON");
            if (!BluetoothUtils.isBluetoothOpened()) {
                return;
            }
            startSyncWatchData(false, false);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)   //定义方法，用于接收广播
    public void Event(final HeathRefreshEvent messageEvent) {
        // Numeric codes are checked first, and the first match returns. Codes not listed here fall
        // through to the module-name switch. For example, code 8 redraws only the sleep card,
        // while an unmatched code with module "HeatForm" redraws the heat card.
        int message = messageEvent.getMessage();
        if (message == 23) {
            this.stopRefresh();
            return;
        }
        if (messageEvent.getMessage() == 5) {
            // The step card is re-read through the controller rather than from the event's
            // SingleStep payload.
            SingleStep model = (SingleStep) messageEvent.getObject();
            healthController.updateTodayStepUI();
            return;
        }
        if (messageEvent.getMessage() == 11) {
            // Skips the heat redraw if the heat value view is missing from the layout.
            if (binding.tvHeatValue == null) return;
            healthController.updateTodayHeatUI();
            return;
        }
        // Bind, unbind and HRV serial events all change whether HRV is supported, so each one only
        // shows or hides the HRV card.
        if (messageEvent.getMessage() == HeathRefreshEvent.TYPE_UNBIND) {
            showHrvCard();
            return;
        }
        if (messageEvent.getMessage() == HeathRefreshEvent.TYPE_BIND
                || messageEvent.getMessage() == HeathRefreshEvent.TYPE_HRV_SN) {
            showHrvCard();
            return;
        }
        if (messageEvent.getMessage() == 0) {
            healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
            return;
        }
        if (messageEvent.getMessage() == 2) {
            healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
            return;
        }
        if (messageEvent.getMessage() == 6) {
            healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
            return;
        }
        if (messageEvent.getMessage() == 8) {
            healthController.updateTodaySleepUI();
            return;
        }
        if (messageEvent.getMessage() == 3) {
            healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId);
            return;
        }
        // A null or empty module ends handling here. This also keeps the string switch below from
        // receiving null.
        if (TextUtils.isEmpty(messageEvent.getModule())) {
            return;
        }
        String module = messageEvent.getModule();
        switch (module) {
            case "HrvForm":
                // An HRV update is ignored when the current watch does not support HRV, which
                // matches the card being hidden.
                if (mHealthViewModel.supportHrv())
                    healthController.updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp, HrvDataEntityDao.Properties.UserId);
                break;
            case "BloodOxForm":
                healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
                break;
            case "SleepForm":
                healthController.updateTodaySleepUI();
                break;
            case "StepForm":
                healthController.updateTodayStepUI();
                break;
            case "SportForm":
                healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
                break;
            case "BloodPressureForm":
                healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
                break;
            case "HeatForm":
                healthController.updateTodayHeatUI();
                break;
            default:
                break;
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)   //定义方法，用于接收广播
    public void HrvEvent(final HrvDataEvent messageEvent) {
        mHealthViewModel.dealHrvData(messageEvent.getMessage());
    }

    @Override
    public void initClick() {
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
            Intent intent = new Intent(getContext(), SleepActivity.class);
            startActivity(intent);
        });

        binding.sleepView.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), SleepActivity.class);
            startActivity(intent);
        });

        binding.clHeat.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), HeatActivity.class);
            startActivity(intent);
        });

        binding.clSport.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), SportActivity.class);
            startActivity(intent);
        });

        binding.clBp.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), BPActivity.class);
            startActivity(intent);
        });

        binding.clStep.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), StepActivity.class);
            startActivityForResult(intent, 100);
        });

        binding.cvHrv.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), HrvActivity.class);
            startActivity(intent);
        });

        binding.clHeart.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent;
            // This uses the same isSeries() choice as initTodayUi, so the detail screen matches
            // the card's data source.
            if (mHealthViewModel.isSeries()) {
                intent = new Intent(getContext(), HRcontinuousActivity.class);
            } else {
                intent = new Intent(getContext(), HRSingleActivity.class);
            }
            startActivity(intent);
        });

        binding.clBo.setOnClickListener(v -> {
            if (Utils.isFastClick()) return;
            Intent intent = new Intent(getContext(), BOActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void startSyncWatchData(boolean checkAppUpdate, boolean force) {
        if (binding.swiprefresh != null) {
            if (!force && binding.swiprefresh.isRefreshing()) {
                return;
            }
            binding.swiprefresh.setRefreshing(true);
            String address = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
            List<TaskHandler> taskHandlerList = new ArrayList<>();
            if (checkAppUpdate) {
                taskHandlerList.add(new AppUpdateHandler());
            }
            taskHandlerList.add(new PermissionHandler());
            taskHandlerList.add(new GpsHandler());
            taskHandlerList.add(new WatchIdCheckHander());
            taskHandlerList.add(new ConnectHandler());
            taskHandlerList.add(new WatchRomUpdateHandler());
            taskHandlerList.add(new SyncWatchDataHandler());
            // The context carries this fragment and the saved address, which may be empty. Index 0
            // starts the chain at its first handler.
            TaskContext taskContext = new TaskContext(this, address);
            new HandlerChain(taskHandlerList, 0, taskContext).proceed(taskContext);
        }
    }



    /**
     * Shows the HRV card only when the view model reports HRV support, and removes it from the
     * layout (GONE) otherwise. It runs at creation and again on bind, unbind or HRV serial events.
     */
    private void showHrvCard() {
        if (binding.cvHrv == null) return;
        if (mHealthViewModel.supportHrv()) {
            binding.cvHrv.setVisibility(View.VISIBLE);
        } else {
            binding.cvHrv.setVisibility(View.GONE);
        }
    }

}
