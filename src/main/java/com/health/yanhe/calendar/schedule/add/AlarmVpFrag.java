/*
 * Shows the watch's alarm list in a swipe-to-refresh RecyclerView, reading alarms over BLE and
 * writing switch changes and deletions back to the watch. A sync reads the raw alarm bytes and
 * decodes them into AlarmData objects kept in alarmListData. It then sorts them and rebuilds the
 * adapter through initAlarmData. Switch changes and deletes each send a one-item list to
 * addOrUpdateAlarms. A connection listener, registered for the life of the view, enables or
 * disables the row switches and re-syncs on reconnect. Edits and additions open separate
 * activities, and a returned result code of 0x1010 triggers a fresh sync.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.tu.loadingdialog.LoadingDailog;
import com.health.yanhe.BaseLazyFragment;
import com.health.yanhe.calendar.schedule.AalarmAdapter;
import com.health.yanhe.eventbus.AlarmEvent;
import com.health.yanhe.fragments.DataBean.DaoSession;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.GroupData;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConnectionListener;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;
import com.alvalin.protocal.exception.NoDataException;
import com.alvalin.protocal.model.health.AlarmData;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

public class AlarmVpFrag extends BaseLazyFragment implements AalarmAdapter.ItemClickListener {

    private AalarmAdapter alarmAdapter;
    /**
     * Alarms as last decoded from the watch. This stays null until the first sync succeeds or
     * fails with NoDataException, and alarmAdd uses that to decide whether to sync first. Adapter
     * row positions index into this list.
     */
    private ArrayList<AlarmData> alarmListData;
    private RecyclerView rvAlarmlist;
    private SwipeRefreshLayout mSwipRefresh;
    private RelativeLayout rlEmpty;
    private LoadingDailog mDialog;
    private DaoSession mDaoSession;
    private final SmartBle mSmartBle = SmartBle.getInstance();
    /**
     * Intent extra key under which onItemClick passes the tapped AlarmData to the edit screen.
     */
    public static final String KEY_ALARM = "alarmData";
    private boolean isFirstLoad = true;
    /**
     * Connection state captured by checkConnection at load time; the connection listener below
     * does not update it.
     */
    private boolean connectState;

    /**
     * @param title    标题
     * @param subtitle 副标题
     * @return AlarmVpFrag实例
     */
    public static AlarmVpFrag newInstance(String title, String subtitle) {
        AlarmVpFrag frag = new AlarmVpFrag();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarmvp, container, false);
        rvAlarmlist = view.findViewById(R.id.rv_alarmlist);
        mSwipRefresh = view.findViewById(R.id.swipe_refresh);
        rlEmpty = view.findViewById(R.id.rl_empty);
        // Registered here and unregistered in onDestroyView, so callbacks arrive only while a view
        // exists; each callback also checks isAdded before touching the UI.
        SmartBle.getInstance().registerListener(mDeviceConnectionListener);
        mSwipRefresh.setOnRefreshListener(this::startRefresh);
        QMUIRVItemSwipeAction viewHolder = new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only left swipes are allowed on rows.
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Guards against a swipe arriving before any alarms are loaded or after the list
                // has emptied; otherwise the adapter position indexes alarmListData.
                if (alarmListData == null || alarmListData.isEmpty()) {
                    return;
                }
                AlarmData alarmData = alarmListData.get(viewHolder.getAdapterPosition());
                delete(alarmData, viewHolder.getAdapterPosition());
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
                super.onClickAction(swipeAction, selected, action);
                if (alarmListData == null || alarmListData.isEmpty()) {
                    return;
                }
                // Tapping the swipe action deletes the same way a completed swipe does.
                AlarmData alarmData = alarmListData.get(selected.getAdapterPosition());
                delete(alarmData, selected.getAdapterPosition());
            }

        });
        viewHolder.attachToRecyclerView(rvAlarmlist);
        return view;
    }

    @Override
    public void onDestroyView() {
        SmartBle.getInstance().unregisterListener(mDeviceConnectionListener);
        super.onDestroyView();
    }

    private void startRefresh() {
        // Callers can reach this with no view inflated; a missing refresh layout makes the call a
        // no-op.
        if (mSwipRefresh == null) {
            return;
        }
        mSwipRefresh.setRefreshing(true);
        // Without a connection the spinner is cleared straight away and a disconnect toast is
        // shown; with one, syncAlarmData clears the spinner when the read ends.
        if (SmartBle.getInstance().isConnect()) {
            syncAlarmData();
        } else {
            mSwipRefresh.setRefreshing(false);
            Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRefresh() {
        // Only touches the spinner while it is running, so the disconnect callback can call this
        // when nothing is loading.
        if (mSwipRefresh != null && mSwipRefresh.isRefreshing()) {
            mSwipRefresh.setRefreshing(false);
        }
    }

    private void initAlarmData(List<AlarmData> alarmData) {
        // An empty or null list shows the empty view and returns before any adapter is built,
        // leaving an earlier adapter attached but hidden.
        if (alarmData == null || alarmData.isEmpty()) {
            rlEmpty.setVisibility(View.VISIBLE);
            rvAlarmlist.setVisibility(View.GONE);
            return;
        }
        rlEmpty.setVisibility(View.GONE);
        rvAlarmlist.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are built on every call, so each sync replaces the
        // whole list.
        rvAlarmlist.setLayoutManager(new LinearLayoutManager(getContext()));
        alarmAdapter = new AalarmAdapter(getContext(), alarmData);
        alarmAdapter.setOnItemClickListener(this);

        //开关监听
        alarmAdapter.SetOnClickSwichListener((position, isClose) -> {

            // The watch is sent a fresh copy of the row's alarm with only the open value changed
            // and flag set to 1. For example, a switch change with isClose true sends open 1 and
            // every other field unchanged.
            ArrayList<AlarmData> alarmDataList = new ArrayList<>();
            AlarmData modify = new AlarmData();
            modify.setId(alarmListData.get(position).getId());
            long open = isClose ? 1 : 0;
            modify.setOpen(open);
            modify.setTitle(alarmListData.get(position).getTitle());
            modify.setHour(alarmListData.get(position).getHour());
            modify.setMin(alarmListData.get(position).getMin());
            modify.setOne(alarmListData.get(position).getOne());
            modify.setTwo(alarmListData.get(position).getTwo());
            modify.setThree(alarmListData.get(position).getThree());
            modify.setFour(alarmListData.get(position).getFour());
            modify.setFive(alarmListData.get(position).getFive());
            modify.setSix(alarmListData.get(position).getSix());
            modify.setSeven(alarmListData.get(position).getSeven());
            modify.setFlag(1);
            alarmDataList.add(modify);
            if (SmartBle.getInstance().isConnect()) {
                mSmartBle.getProtocal().addOrUpdateAlarms(alarmDataList, 0, null).success(aVoid -> {
                    Log.i("设置闹钟", "设置闹钟成功");
                    Toast.makeText(getContext(), getResources().getString(R.string.modify_successfully), Toast.LENGTH_SHORT).show();
                }).fail(e -> {
                    Log.i("设置闹钟", "设置闹钟失败");
                    if (alarmAdapter != null) {
                        // Rebinds the row from the adapter's data after a failed write, so the
                        // switch can show the stored state again.
                        alarmAdapter.notifyItemChanged(position);
                    }
                    Toast.makeText(getContext(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                });

            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
            }

        });
        rvAlarmlist.setAdapter(alarmAdapter);
        // Switches are enabled once the adapter is attached; the connection listener toggles them
        // afterwards.
        alarmAdapter.setSwichEnable(true);

    }


    @Override
    protected void loadData() {
        // Called by the lazy-loading base class; a read from the watch starts only when it is
        // connected.
        checkConnection();

    }

    private void checkConnection() {
        connectState = mSmartBle.isConnect();
        // The list is shown right away; if the sync returns no alarms, initAlarmData switches to
        // the empty view.
        if (connectState) {
            startRefresh();
            rlEmpty.setVisibility(View.GONE);
            rvAlarmlist.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rvAlarmlist.setVisibility(View.GONE);
            Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String msg) {
        // Returns early while a dialog is showing, so overlapping syncs never stack dialogs. The
        // dialog cannot be cancelled, so it stays until dismissDialog runs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        mDialog = new LoadingDailog.Builder(getActivity())
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void syncAlarmData() {

        showDialog(getContext().getString(R.string.syncing));
        mSmartBle.getHistoryCmdQueue()
                .readAlarmData(1, 1, 0, new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int total, int progress) {
                        Log.i("TAG", "正在获取闹钟数据: " + progress + "/" + total);
                    }

                    @Override
                    public void onEnd(int i) {

                    }
                })
                .fail(e -> {
                    // Only NoDataException is treated as an empty alarm set. Timeout and busy
                    // errors are just logged and keep the previous list on screen.
                    if (e instanceof TimeoutException) {
                        Log.i("TAG", "设备超时");
                    } else if (e instanceof BusyException) {
                        Log.i("TAG", "设备正忙，请稍候再试");
                    } else if (e instanceof NoDataException) {
                        Log.i("TAG", "获取闹钟数据失败: " + e.toString());
                        alarmListData = new ArrayList<>();
                        initAlarmData(alarmListData);


                    }
                    // Every failure path closes the dialog and the spinner, so the screen is not
                    // left blocked.
                    dismissDialog();
                    mSwipRefresh.setRefreshing(false);

                })
                .success(history -> {
                    Log.i("TAG", "" + history);
                    // every alarm occupies 15 bytes: 4-byte little-endian id followed by its settings
                    Map<Integer, List<Integer>> result = GroupData.group(15, Utils.arrayTolist(history.dataArray));
                    final Iterator<Integer> it = result.keySet().iterator();
                    // The list is replaced, not appended to, so alarms no longer on the watch
                    // disappear after a sync.
                    alarmListData = new ArrayList<>();
                    while (it.hasNext()) {

                        List<Integer> group = result.get(it.next());
                        AlarmData mAlarmData = new AlarmData();
                        // Bytes 0 to 3 form the id, least significant first; for example, bytes 1,
                        // 2, 0, 0 give 1 + 2*256 = 513.
                        mAlarmData.setId((long) (group.get(0) + group.get(1) * Math.pow(2, 8) + group.get(2) * Math.pow(2, 16) + group.get(3) * Math.pow(2, 24)));
                        mAlarmData.setOpen((long) group.get(4));
                        mAlarmData.setHour((long) group.get(5));
                        mAlarmData.setMin((long) group.get(6));
                        long title;
                        // A value above 5 in byte 7 is stored as title 0; for example, 7 becomes 0
                        // while 3 stays 3.
                        if (group.get(7) > 5) {
                            title = 0;
                        } else {
                            title = group.get(7);
                        }
                        mAlarmData.setTitle(title);
                        // Bytes 8 to 14 fill setOne through setSeven in order.
                        mAlarmData.setOne((long) group.get(8));
                        mAlarmData.setTwo((long) group.get(9));
                        mAlarmData.setThree((long) group.get(10));
                        mAlarmData.setFour((long) group.get(11));
                        mAlarmData.setFive((long) group.get(12));
                        mAlarmData.setSix((long) group.get(13));
                        mAlarmData.setSeven((long) group.get(14));
                        alarmListData.add(mAlarmData);

                        // Larger ids come first because the comparator returns o2 minus o1; for
                        // example, ids 3 and 7 end up ordered 7, 3.
                        Collections.sort(alarmListData, new Comparator<AlarmData>() {
                            @Override
                            public int compare(AlarmData o1, AlarmData o2) {
                                int result = (int) (o2.getId() - o1.getId() );

                                return result;
                            }
                        });
                    }

                    // The adapter is built and shown only after every group has been decoded.
                    initAlarmData(alarmListData);
                    dismissDialog();
                    mSwipRefresh.setRefreshing(false);
                });

    }

    @Override
    public void onItemClick(int position) {
        // Rapid repeat taps are dropped before the connection is checked.
        if (Utils.isFastClick()) {
            return;
        }

        if (!SmartBle.getInstance().isConnect()) {
            Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }

        // The tapped alarm travels as an extra under KEY_ALARM; a result code of 0x1010 from that
        // screen makes onActivityResult re-sync.
        Intent intent = new Intent(getContext(), EditAlarmClockActivity.class);
        intent.putExtra(KEY_ALARM, alarmListData.get(position));
        startActivityForResult(intent, 0x1009);
    }

    private AConnectionListener mDeviceConnectionListener = new AConnectionListener() {

        @Override
        public void onConnecting() {
            if (isAdded()) {
                Log.i("alarm connect", "connecting");
            }
        }

        @Override
        public void onConnected() {
            if (isAdded()) {
                // Row switches become usable again on reconnect.
                if (alarmAdapter != null) {
                    alarmAdapter.setSwichEnable(true);
                }
                // Re-syncs only when this page and its parent fragment are both visible, so hidden
                // pages do not read from the watch on every reconnect.
                if (mIsVisible && getParentFragment().isVisible()) {
                    startRefresh();
                }
                Log.i("alarm connect", "connected");
            }
        }

        @Override
        public void onMtuChanged(int mtu, int status) {

        }

        @Override
        public void onHardToConnect() {

        }

        @Override
        public void onDisconnected() {
            if (isAdded()) {
                if (alarmAdapter != null) {
                    // Disables the row switches and stops the spinner when the watch drops.
                    alarmAdapter.setSwichEnable(false);
                }
                stopRefresh();
            }
        }

        @Override
        public void onConnectFailure(BleException exception) {

        }

    };

    public void alarmAdd(Intent intent) {
        if (!SmartBle.getInstance().isConnect()) {
            Toast.makeText(getContext(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }
        // Before the first sync there is no list to count against the limit, so this method syncs
        // and returns; the user taps add again once the list loads.
        if (alarmListData == null) {
            syncAlarmData();
            return;
        }
        // At most 10 alarms are allowed: with 10 or more loaded, the add screen is not opened.
        if (alarmListData != null && alarmListData.size() >= 10) {
            Toast.makeText(getContext(), getContext().getString(R.string.alarm_clock_limit_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setClass(getContext(), AddAlarmClockActivity.class);
        AlarmVpFrag.this.startActivityForResult(intent, 0x1011);
        // An AlarmEvent is posted after the add screen is launched.
        EventBus.getDefault().post(new AlarmEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 0x1010 re-reads the list from the watch; the
        // request code is not checked.
        if (resultCode == 0x1010) {
            startRefresh();
        }

    }

    /**
     * 闹钟删除
     */
    private void delete(AlarmData modify, int delePostion) {
        // Fast repeated calls are dropped through Utils.isFastClick before any write starts.
        if (Utils.isFastClick()) {
            return;
        }
        if (!SmartBle.getInstance().isConnect()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.watch_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }


        final QMUITipDialog mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(GlobalObj.g_appContext.getResources().getString(R.string.set_alarm_tip))
                .create();
        mTipDialog.show();

        // The alarm is copied field by field and sent with flag 0, which is the one difference
        // from the switch path's flag 1.
        ArrayList<AlarmData> alarmDatas = new ArrayList<>();
        AlarmData alarmData = new AlarmData();
        alarmData.setId(modify.getId());
        alarmData.setOpen(modify.getOpen());
        alarmData.setTitle(modify.getTitle());
        alarmData.setHour(modify.getHour());
        alarmData.setMin(modify.getMin());
        alarmData.setOne(modify.getOne());
        alarmData.setTwo(modify.getTwo());
        alarmData.setThree(modify.getThree());
        alarmData.setFour(modify.getFour());
        alarmData.setFive(modify.getFive());
        alarmData.setSix(modify.getSix());
        alarmData.setSeven(modify.getSeven());
        alarmData.setFlag(0);
        alarmDatas.add(alarmData);
        mSmartBle.getProtocal().addOrUpdateAlarms(alarmDatas, 0, null).success(aVoid -> {
            // The row leaves the list only after the watch accepts the write; on failure the list
            // stays as it was.
            alarmAdapter.remove(delePostion);
            // Shows the empty view when the last alarm has just been removed.
            if (alarmListData.isEmpty()) {
                rlEmpty.setVisibility(View.VISIBLE);
                rvAlarmlist.setVisibility(View.GONE);
            }
            mTipDialog.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.delete_successfully), Toast.LENGTH_SHORT).show();

        }).fail(e -> {
            mTipDialog.dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
        });

    }
}
