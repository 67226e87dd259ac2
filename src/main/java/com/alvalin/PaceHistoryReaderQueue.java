package com.alvalin;

import android.os.Handler;
import android.os.Looper;

import com.alvalin.future.AlwaysCallback;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.MapCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.HrmLxHistory;
import com.alvalin.protocal.utils.Logger;

import java.util.ArrayList;

/**
 * The history queue SmartBle hands out. Every command type is read through the protocol, one
 * command at a time in the order queued, and settles its promise with the protocol's result. All
 * queue state is touched only on the main thread.
 */
public class PaceHistoryReaderQueue extends PaceCmdQueue {

    private static final String TAG = "PaceHistoryReaderQueue";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Waiting commands, oldest first. The command being read is not in it.
     */
    private final ArrayList<Cmd> mCmdList = new ArrayList<Cmd>();

    /**
     * The command being read, or null when the queue is idle.
     */
    private Cmd mCurrentCmd;

    @Override
    protected void queueCmd(final int startTime, final int endTime, final CmdType type,
                            final IPaceProtocal.IProgress progress, final Promise promise) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "queue cmd, " + startTime + " to " + endTime + ", type " + type);
                // The same read already waiting is refused; its caller gets the answer.
                for (Cmd cmd : mCmdList) {
                    if (cmd.startTime == startTime && cmd.endTime == endTime && cmd.type == type) {
                        promise.reject(new BusyException("this cmd is still in queue"));
                        return;
                    }
                }
                mCmdList.add(new Cmd(startTime, endTime, type, progress, promise));
                nextCmd();
            }
        });
    }

    /**
     * Waiting commands are rejected. The read in flight is left to settle its own promise, but no
     * longer holds the queue.
     */
    @Override
    public void onDeviceDisconnect() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Cmd cmd : mCmdList) {
                    cmd.promise.reject(new RuntimeException("device disconnected"));
                }
                mCmdList.clear();
                mCurrentCmd = null;
            }
        });
    }

    private void nextCmd() {
        if (mCurrentCmd != null || mCmdList.isEmpty()) {
            return;
        }
        final Cmd cmd = mCmdList.remove(0);
        mCurrentCmd = cmd;

        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        Future<Object> future;
        try {
            future = protocal == null ? null : read(protocal, cmd);
        } catch (RuntimeException e) {
            // A read that throws before it starts fails its command instead of stalling the queue.
            cmd.promise.reject(e);
            onCmdFinish(cmd);
            return;
        }
        if (future == null) {
            cmd.promise.reject(new RuntimeException(protocal == null ? "Protocol is null" : "invalid cmd"));
            onCmdFinish(cmd);
            return;
        }
        future.success(new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                Logger.e(TAG, "read " + cmd.type + " succeed, " + result);
                cmd.promise.resolve(result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read " + cmd.type + " failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                onCmdFinish(cmd);
            }
        });
    }

    /**
     * Moves on to the next command, unless the queue was cleared while this one was read.
     */
    private void onCmdFinish(final Cmd cmd) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCmd == cmd) {
                    mCurrentCmd = null;
                    nextCmd();
                }
            }
        });
    }

    /**
     * Starts the protocol read for the command. The third argument is always 0, as in the other
     * queue. Each future carries the type the matching PaceCmdQueue method declares.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Future<Object> read(IPaceProtocal p, Cmd cmd) {
        int s = cmd.startTime;
        int e = cmd.endTime;
        IPaceProtocal.IProgress progress = cmd.progress;
        switch (cmd.type) {
            case CMD_TYPE_READ_SPORT_HIS:
                return (Future) p.readSportHistory(s, e, 0, progress);
            case CMD_TYPE_READ_STEP_HIS:
                // readStepHistory promises an HrmLxHistory, so the History fields are copied over.
                return (Future) p.readStepHistory(s, e, 0, progress).map(new MapCallback<History, HrmLxHistory>() {
                    @Override
                    public HrmLxHistory onResult(History input) {
                        HrmLxHistory result = new HrmLxHistory();
                        result.dataArray = input.dataArray;
                        result.intervel = input.intervel;
                        result.item_count = input.item_count;
                        result.timeStamp = input.timeStamp;
                        return result;
                    }
                });
            case CMD_TYPE_READ_SLEEP_HIS:
                return (Future) p.readSleepHistory(s, e, 0, progress);
            case CMD_TYPE_READ_HRM_HIS:
            case CMD_TYPE_READ_HART_RATE:
                return (Future) p.readHrmHistory(s, e, 0, progress);
            case CMD_TYPE_READ_HRMLX_HIS:
                return (Future) p.readHrmLXHistory(s, e, 0, progress);
            case CMD_TYPE_READ_SEDENTARY_HIS:
                return (Future) p.readSedentaryHistory(s, e, 0, progress);
            case CMD_TYPE_READ_STEPRATE:
                return (Future) p.readSteprateHistory(s, e, 0, progress);
            case CMD_TYPE_READ_SPEED:
                return (Future) p.readRTSpeedHistory(s, e, 0, progress);
            case CMD_TYPE_READ_RTHRM:
                return (Future) p.readRTHrmHistory(s, e, 0, progress);
            case CMD_TYPE_READ_GPS:
                return (Future) p.readGPSHistoryEx(s, e, 0, progress);
            case CMD_TYPE_READ_SWIM_DETAIL:
                return (Future) p.readSwimDetailHistory(s, e, 0, progress);
            case CMD_TYPE_READ_BOOLD_PRESSURE_HISTORY:
                return (Future) p.readBloodPressureHistory(s, e, 0, progress);
            case CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY:
                return (Future) p.readBloodOxygenHistory(s, e, 0, progress);
            case CMD_TYPE_READ_HEAT_HISTORY:
                return (Future) p.readHeatHistory(s, e, 0, progress);
            case CMD_TYPE_READ_ALARM_DATA:
                return (Future) p.syncAllAlarms(s, e, 0, progress);
            case CMD_TYPE_READ_HRV:
                return (Future) p.readHRVHistory(s, e, 0, progress);
            case CMD_TYPE_READ_RAW_DATA:
                return (Future) p.readRowData(s, e, 0, progress);
            default:
                return null;
        }
    }
}
