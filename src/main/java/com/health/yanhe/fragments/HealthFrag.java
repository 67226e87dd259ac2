/*
 * Home health dashboard screen: it fills one card per metric with today's locally stored values
 * through HealthController, shows the watch connection and battery, and starts the watch sync
 * pipeline. onCreateView builds the binding, controller and view model, fills the cards, wires
 * listeners and launches a first sync. After that, LiveData observers drive the connect and
 * disconnect UI, EventBus events refresh single cards or stop the spinner, and card taps open
 * detail screens. The refresh spinner doubles as the "sync running" guard, and isConnected caches
 * the last status seen. Registration and the delayed-retry handler are created per view and
 * released in onDestroyView.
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
import com.health.yanhe.fragments.controller.HealthController;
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
import com.health.yanhenew.databinding.FragmentHealthBinding;
import com.alvalin.SmartBle;
import com.alvalin.eventbus.BlueStateToothEvent;
import com.alvalin.eventbus.HrvDataEvent;
import com.alvalin.protocal.model.health.SingleStep;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * @功能描述 首页界面
 */
public class HealthFrag extends RxFragment {

	/**
	 * Last Bluetooth status the observer acted on. It starts false, so a first status of true runs
	 * handleConnected, but a first status of false does not run handleDisConnected.
	 */
	protected boolean isConnected;
	/**
	 * Target step count, taken from the StepActivity result or from the SingleStep carried by a
	 * message-5 refresh event.
	 */
	protected int mTargetStep;

	public RxPermissions rxPermissions;

	private static final String TAG = HealthFrag.class.getSimpleName();
	/**
	 * Disposed in onDestroyView only if it is set and still live. Nothing in this class assigns
	 * it.
	 */
	public Disposable mDisposable;
	FragmentHealthBinding binding;
	protected HealthViewModel mHealthViewModel;
	public HealthController healthController;
	public static final int REFRESH_TIMEOUT = 40 * 1000;
	private static final int REQUEST_CODE_OPEN_GPS = 1;
	/**
	 * Request code for StepActivity; its result is handled before every other check in
	 * onActivityResult.
	 */
	public static final int STEP_REQUEST_CODE = 100;
	/**
	 * Evaluates to 108.
	 */
	public static final int UPLOAD_DATA_TO_SERVER = 100 + 8;
	public static final String TODAY_TARGET_STEP_KEY = "today_target_step_key";
	public static final String TODAY_STEP_KEY = "today_step_key";

	public static HealthFrag newInstance() {
		return new HealthFrag();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created first so that the delayed reconnect posted from handleDisConnected always has a
		// handler. It is tied to the thread running onCreateView.
		mHandler = new Handler();
		// The view model must exist before showHrvCard and initTodayUi, which both query it.
		mHealthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
		rxPermissions = new RxPermissions(this);
		// Paired with the unregister in onDestroyView, so events reach the fragment only while its
		// view exists.
		EventBus.getDefault().register(this);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health, container, false);
		healthController = new HealthController(binding);
		// Top padding equal to the status bar height keeps the content below the status bar.
		binding.clContent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
		healthController.initCardShadow();
		showHrvCard();
		// A pull fetches the SN, checks the socket, posts a user-data sync and rereads today's
		// cards. It then calls startSyncWatchData with force true, so the sync still starts even
		// if the refresh widget already reports refreshing.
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
		// The sync at view creation is the only call here that adds the app-update step
		// (needUpdate true). It is not forced.
		startSyncWatchData(true, false);
		return binding.getRoot();
	}

	private void initObserver() {
		// Observed with the view lifecycle, so updates stop after onDestroyView.
		// handleDisConnected posts -1 here, which resets the battery display.
		WatchDataManger.getInstance().batteryLiveData.observe(getViewLifecycleOwner(), bat -> {
			healthController.initBatteryUI(bat);
		});
		SmartBle.getInstance().getBtStatus().observe(getViewLifecycleOwner(), cstatus->{
			// Only a change from the cached status does anything, so repeated identical values
			// leave the UI alone. For example, true, true, false runs handleConnected once and
			// then handleDisConnected once.
			if ((cstatus.booleanValue()!=isConnected)){
				if (cstatus){
					handleConnected();
				}else {
					handleDisConnected();
				}
				isConnected = cstatus;
			}
		});
	}

	/**
	 * Card visibility follows supportHrv. It is rerun on view creation, on connect, and on bind,
	 * unbind and HRV-SN events, so the card tracks the current watch.
	 */
	private void showHrvCard(){
		if(binding.cvHrv==null){
			return;
		}
		if(mHealthViewModel.supportHrv()){
			binding.cvHrv.setVisibility(View.VISIBLE);
		}else{
			binding.cvHrv.setVisibility(View.GONE);
		}
	}

	Handler mHandler;

	private void handleConnected() {
		String watchAddress = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
		// With no stored device, a connect event changes nothing, not even the HRV card.
		if(TextUtils.isEmpty(watchAddress)){
			return;
		}
		// The text and icon are touched only while the fragment is attached and the adapter is
		// enabled, because getResources needs an attached fragment.
		if (isAdded() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			binding.tvConnectState.setText(getResources().getString(R.string.home_bluetooth_connected));
			binding.tvConnectState.setTextColor(getContext().getResources().getColor(R.color.black));
			binding.homeIvWatch.setImageResource(R.drawable.icon_connectdevice);
			Log.i("connect-------------", "已连接");
		}
		showHrvCard();
	}

	private void handleDisConnected() {
		// Clearing the syncing flag and posting TYPE_STOP_REFRESH from the main thread reaches
		// this fragment's MAIN subscriber at once, so stopRefresh turns the spinner off before the
		// retry below is scheduled.
		TaskDataManager.getInstance().setSyncing(false);
		EventBus.getDefault().post(new HeathRefreshEvent<Integer>(HeathRefreshEvent.TYPE_STOP_REFRESH, 0));
		binding.tvConnectState.setText(getResources().getString(R.string.home_bluetooth_unconnect));
		binding.tvConnectState.setTextColor(getContext().getResources().getColor(R.color.battery));
		binding.homeIvWatch.setImageResource(R.drawable.icon_unconnected);
		Log.i("connect-------------", "断开连接");
		WatchDataManger.getInstance().batteryLiveData.postValue(-1);
		String watchAddress = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
		// The automatic retry needs a stored device, an enabled adapter and no pending bind;
		// otherwise the user must reconnect by hand.
		if(!TextUtils.isEmpty(watchAddress)&&BluetoothAdapter.getDefaultAdapter().isEnabled()&&!SmartBle.getInstance().isNeedBind()) {
			// The retry runs 5000 ms later. It first removes every other pending callback on
			// mHandler, so several disconnects in a row lead to only one sync. Being unforced, it
			// is skipped if a refresh is already showing by then.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mHandler != null){
						mHandler.removeCallbacksAndMessages(null);
						startSyncWatchData(false, false);
					}
				}
			}, 5000);
		}
	}

	private void initTodayUi() {
		// Today's date in Joda pattern yyyy/MM/dd: four-digit year, then two-digit month and day,
		// separated by slashes.
		binding.tvTime.setText(new DateTime().toString("yyyy/MM/dd"));
		// Blood oxygen and blood pressure go through updateTodayRawUI, which also receives the
		// Type property. HRV and single heart rate use updateTodayUI with only the day and user
		// properties.
		healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
				BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
		healthController.updateTodayStepUI();
		healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
				BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
		// The HRV card is filled here whatever supportHrv returns; showHrvCard alone decides
		// whether the card is shown.
		healthController.updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
				HrvDataEntityDao.Properties.UserId);
		// Series devices use the dedicated LxH heart-rate update instead of the single-reading
		// query. The same choice is made for the HeartRateForm module and for the heart-rate card
		// tap.
		if(mHealthViewModel.isSeries()){
			healthController.updateTodayLxHUI();
		}else{
			healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp,
					HartRateSingleDataDao.Properties.UserId);
		}
		healthController.updateTodayHeatUI();
		healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
				TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
		healthController.updateTodaySleepUI();
	}

	private void goState() {
		// 连接手表
		String watchAddress = (String) SharedPreferencesHelper.get(getActivity(), "deviceName", "");
		Log.i(TAG, "goState watchAddress =" + watchAddress);
		// ConnectActivity opens when no device is stored, or when one is stored but the connect
		// state is not 2. In state 2 a tap does nothing.
		if(TextUtils.isEmpty(watchAddress)) {
			startActivity(new Intent(getContext(), ConnectActivity.class));
		} else {
			if (SmartBle.getInstance().getConnectState() != 2)
				startActivity(new Intent(getContext(), ConnectActivity.class));
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Guarded because the fragment may already be unregistered.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		// Drops a pending reconnect retry so it cannot run against a destroyed view.
		if(mHandler!=null) mHandler.removeCallbacksAndMessages(null);
		if (mDisposable != null && !mDisposable.isDisposed()){
			mDisposable.dispose();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void stopRefresh() {
		// The syncing flag is cleared even when the spinner view is missing.
		TaskDataManager.getInstance().setSyncing(false);
		if (binding.swiprefresh != null) {
			binding.swiprefresh.setRefreshing(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(BindEvent event) {
		// After a bind, the connection UI is refreshed and an unforced sync starts; the sync is
		// skipped if one is already showing.
		healthController.updateBLEConnectState();
		startSyncWatchData(false, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A step result is handled whatever the resultCode is, and processing stops there. A null
		// data leaves the target unchanged, and a missing targetStep extra keeps the current
		// value.
		if (requestCode == STEP_REQUEST_CODE) {
			if (data != null) {
				mTargetStep = data.getExtras().getInt("targetStep", mTargetStep);
				binding.tvTargestepNum.setText("" + mTargetStep);
				mHealthViewModel.getSingleStep();
			}
			return;
		}

		// For any other request, result code 999 finishes every activity listed in App.myApps and
		// the host activity, then kills the process. Because this check comes first, a GPS request
		// returning 999 also exits.
		if (resultCode == 999) {
			for (Activity activity : ((App) getActivity().getApplication()).myApps) {
				activity.finish();
			}
			getActivity().finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		if (requestCode == REQUEST_CODE_OPEN_GPS) {
			// The sync resumes only if GPS is now on. Declining leaves the sync stopped until
			// another trigger.
			if (ConnectUtil.checkGPSIsOpen(getActivity())) {
				startSyncWatchData(false, false);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(BlueStateToothEvent event) {
		// 蓝牙打开
		if (event.getMessage() == 12) {
			Log.d(TAG, "BlueStateToothEvent ON");
			if (!BluetoothUtils.isBluetoothOpened()) {
				return;
			}
			startSyncWatchData(false, false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(HeathRefreshEvent event) {
		// The branches are tested top to bottom, so a message matching an earlier branch never
		// reaches a later one. The module switch runs only when no numeric branch matched and the
		// module is non-empty; unknown module names are ignored.
		if (event.getMessage() == HeathRefreshEvent.TYPE_STOP_REFRESH) {
			stopRefresh();
		} else if(event.getMessage() == HeathRefreshEvent.TYPE_UNBIND) {
			showHrvCard();
		} else if (event.getMessage() == HeathRefreshEvent.TYPE_BIND ||
				event.getMessage() == HeathRefreshEvent.TYPE_HRV_SN) {
			showHrvCard();
		} else if (event.getMessage() == 5) {
			if (binding.tvTargestepNum == null) return;
			// The event object is cast to SingleStep without a check. The no-content placeholder
			// is hidden before the step card is redrawn.
			SingleStep singleStep = (SingleStep) event.getObject();
			binding.tvStepNoContent.setVisibility(View.GONE);
			mTargetStep = singleStep.targetStep;
			healthController.updateTodayStepUI();
		} else if (event.getMessage() == 11) {
			if (binding.tvHeatValue == null) return;
			healthController.updateTodayHeatUI();
		} else if (event.getMessage() == 0) {
			healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
					BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
		} else if (event.getMessage() == 2) {
			healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
					BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
		} else if (event.getMessage() == 6) {
			healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
					TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
		} else if (event.getMessage() == 8) {
			healthController.updateTodaySleepUI();
		} else if (event.getMessage() == 3) {
			healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp,
					HartRateSingleDataDao.Properties.UserId);
		} else if (event.getMessage() == 4) {
			healthController.updateTodayLxHUI();
		} else if (!TextUtils.isEmpty(event.getModule())) {
			switch (event.getModule()) {
				case "SportForm":
					// 运动数据刷新
					healthController.updateTodaySportUI(TodaySport.class, TodaySportDao.Properties.DayTimestamp,
							TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
					break;
				case "StepForm":
					// 步数
					healthController.updateTodayStepUI();
					break;
				case "HrvForm":
					// HRV data is redrawn only for watches that support it, unlike the
					// unconditional update in initTodayUi.
					if(mHealthViewModel.supportHrv()){
						healthController.updateTodayUI(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
								HrvDataEntityDao.Properties.UserId);
					}
					break;
				case "HeartRateForm":
					if(mHealthViewModel.isSeries()){
						healthController.updateTodayLxHUI();
					}else{
						healthController.updateTodayUI(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp,
								HartRateSingleDataDao.Properties.UserId);
					}
					break;
				case "SleepForm":
					healthController.updateTodaySleepUI();
					break;
				case "BloodOxForm":
					healthController.updateTodayRawUI(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
							BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
					break;
				case "BloodPressureForm":
					healthController.updateTodayRawUI(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
							BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
					break;
				case "HeatForm":
					healthController.updateTodayHeatUI();
					break;
			}
		}
	}

	/**
	 * BACKGROUND mode delivers the event off the main thread when it is posted from the main
	 * thread, so dealHrvData must not touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void HrvEvent(HrvDataEvent event) {
		mHealthViewModel.dealHrvData(event.getMessage());
	}

	public void initClick() {
		// Every listener below ignores a tap when Utils.isFastClick returns true. The watch icon
		// and the connection text share goState.
		binding.homeIvWatch.setOnClickListener(v -> {
			if (Utils.isFastClick()) {
				return;
			}
			goState();
		});
		binding.tvConnectState.setOnClickListener(v -> {
			if (Utils.isFastClick()) {
				return;
			}
			goState();
		});
		binding.cvHrv.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), HrvActivity.class));
		});
		binding.cvSleep.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), SleepActivity.class));
		});

		binding.sleepView.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), SleepActivity.class));
		});
		binding.cvBloodoxygen.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), BOActivity.class));
		});
		binding.cvHeartrate.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			// The detail screen is chosen at tap time from isSeries, so it follows the currently
			// connected watch.
			startActivity(mHealthViewModel.isSeries()?new Intent(getContext(), HRcontinuousActivity.class):new Intent(getContext(), HRSingleActivity.class));
		});
		binding.cvTodayheat.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), HeatActivity.class));
		});
		binding.cvTodaysport.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), SportActivity.class));
		});

		binding.cvXy.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getContext(), BPActivity.class));
		});

		binding.cvTodaystep.setOnClickListener(view -> {
			if (Utils.isFastClick()) {
				return;
			}
			// Opened for a result so that onActivityResult can read back the new target step under
			// STEP_REQUEST_CODE.
			startActivityForResult(new Intent(getContext(), StepActivity.class), STEP_REQUEST_CODE);
		});
	}

	/**
	 * 同步数据
	 */
	public void startSyncWatchData(boolean needUpdate, boolean force) {
		// An unforced call returns while the spinner is showing, which keeps two chains from
		// overlapping. Otherwise the spinner is turned on and the handler list is built in the
		// order the chain starts from index 0: optional app update, permissions, GPS, watch-ID
		// check, connect, ROM update, data sync. With needUpdate false the list holds six
		// handlers; with true it holds seven. TaskContext carries this fragment and the stored
		// device name, which is an empty string when nothing is stored.
		if (binding.swiprefresh != null) {
			if (!force && binding.swiprefresh.isRefreshing())
				return;
			binding.swiprefresh.setRefreshing(true);
			String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
			List<TaskHandler> stops = new ArrayList<>();
			if(needUpdate) {
				stops.add(new AppUpdateHandler());
			}
			stops.add(new PermissionHandler());
			stops.add(new GpsHandler());
			stops.add(new WatchIdCheckHander());
			stops.add(new ConnectHandler());
			stops.add(new WatchRomUpdateHandler());
			stops.add(new SyncWatchDataHandler());
			TaskContext taskContext = new TaskContext(this, deviceName);
			new HandlerChain(stops, 0, taskContext).proceed(taskContext);
		}
	}
}
