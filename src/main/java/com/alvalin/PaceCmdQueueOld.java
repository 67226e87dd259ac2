/*
 * Serialises history reads from a connected device so that only one request to the protocol object
 * is in flight at a time. queueCmd checks the command type against validCmd, rejects a request
 * matching one still waiting, and appends it to commondArrayList. nextCmd then takes the head of
 * the list and dispatches on its type to one of the read methods. Each read settles the caller's
 * Promise with the device result or error and then calls onCmdFinish, which clears isBusy and
 * pulls the next command. Within this class the list and isBusy are changed inside runnables
 * posted to mMainHandler, so those updates happen on one thread in posting order.
 */
package com.alvalin;

import android.os.Handler;

import com.alvalin.future.AlwaysCallback;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.sleepHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.protocal.utils.Logger;
import com.health.yanhe.mine.ota.TimeTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of PaceCmdQueue that implements queueCmd and onDeviceDisconnect with a first-in,
 * first-out list and a single busy flag.
 */
public class PaceCmdQueueOld extends PaceCmdQueue {

    private static final String TAG = "PaceCmdQueue";

    /**
     * Command types queueCmd accepts; any other type, including null, is rejected before it
     * reaches the list. Each of these nine has a matching case in nextCmd. A type added here also
     * needs a read method and a case there, or it would be dequeued by nextCmd with isBusy left
     * set.
     */
    private CmdType[] validCmd =
            new CmdType[]{CmdType.CMD_TYPE_READ_STEP_HIS, CmdType.CMD_TYPE_READ_SLEEP_HIS,
                    CmdType.CMD_TYPE_READ_HRM_HIS, CmdType.CMD_TYPE_READ_SEDENTARY_HIS,
                    CmdType.CMD_TYPE_READ_STEPRATE, CmdType.CMD_TYPE_READ_SPEED,
                    CmdType.CMD_TYPE_READ_RTHRM, CmdType.CMD_TYPE_READ_GPS,
                    CmdType.CMD_TYPE_READ_SWIM_DETAIL};

    /**
     * Waiting commands in arrival order; index 0 is the next to run. pollCmd removes the running
     * command before it is dispatched, so this list does not hold it.
     */
    ArrayList<Cmd> commondArrayList = new ArrayList<Cmd>();
    /**
     * Handler() without arguments binds to the Looper of the thread that constructs this object.
     * Every runnable posted below therefore runs on that thread, one at a time, in the order
     * posted, and the object has to be built on a thread that has a Looper.
     */
    private Handler mMainHandler = new Handler();

    /**
     * Set from the moment nextCmd dequeues a command until onCmdFinish runs for it or a disconnect
     * resets it; while it is set, nextCmd returns without polling.
     */
    private boolean isBusy = false;

    /**
     * Protected, so instances come from subclasses or this package; the constructor only logs.
     */
    protected PaceCmdQueueOld() {
        Logger.e(TAG, "new PaceCmdQueue");
    }

    @Override
    public void onDeviceDisconnect() {
        // Posted rather than run inline, so the clear happens on the handler thread after any
        // queueCmd additions already posted. Every waiting command's promise is rejected. A
        // command already in flight is not in the list, so its promise is left to its own read
        // callbacks, whose onCmdFinish later clears isBusy again and calls nextCmd.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Cmd cmd : commondArrayList) {
                    cmd.promise.reject(new RuntimeException("device disconnected"));
                }
                commondArrayList.clear();
                // Reset here so the next queued command can start at once instead of waiting for a
                // read that may still be running.
                isBusy = false;
            }
        });
    }

    @Override
    public void queueCmd(final int startTime, final int endTime, final CmdType type,
            final IPaceProtocal.IProgress progress, final Promise promise) {

        // Validation, the duplicate check and the append all run inside this runnable, so they see
        // the list as left by earlier posted work. A rejected request settles its promise here and
        // is never added.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {

                Logger.e(TAG, "queue cmd, "
                        + startTime + " to " + endTime + ", type " + String.valueOf(type));
                boolean valid = false;
                // The scan continues after a match; valid stays false when type is not one of the
                // listed values.
                for (CmdType validCmds : validCmd) {
                    if (validCmds == type) {
                        valid = true;
                    }
                }

                if (!valid) {
                    Logger.e(TAG, "invalid cmd");
                    promise.reject(new RuntimeException("invalid cmd"));
                    return;
                }

                // 现在的缓存队列里是否有相同
                for (Cmd cmd : commondArrayList) {
                    // A duplicate means the same type and exactly the same start and end values;
                    // overlapping ranges are not merged. Only waiting commands are compared. If A
                    // (step history, 100 to 200) has already been polled and is running, an
                    // identical B is added and runs after A finishes.
                    if (cmd.startTime == startTime && cmd.endTime == endTime
                            && cmd.type == type) {
                        Logger.e(TAG, "this cmd is still in queue, no need to run");
                        promise.reject(new RuntimeException("this cmd is still in queue, no need to run"));
                        return;
                    }
                }

                // The caller's progress listener and promise travel with the command and are used
                // only when it is dispatched.
                commondArrayList.add(new Cmd(startTime, endTime, type, progress, promise));
            }
        });

        // Called outside the runnable, but it posts its own runnable after the one above, so on
        // the handler thread the append happens before the poll. Example with two calls made
        // before the handler runs: the posts are addA, nextA, addB, nextB. nextA starts A, addB
        // appends B, nextB sees isBusy and returns, and B starts after A's onCmdFinish.
        nextCmd();
    }

    /**
     * Removes and returns the head of the list, or null when it is empty, which nextCmd treats as
     * nothing to do.
     */
    public Cmd pollCmd() {
        Cmd c = null;
        if (commondArrayList != null && !commondArrayList.isEmpty()) {
            c = commondArrayList.get(0);
            commondArrayList.remove(0);
        }
        return c;
    }

    /**
     * 结束当前CMD执行下一条CMD
     */
    private void onCmdFinish() {
        // Whichever thread the read callbacks run on, the reset and the following nextCmd happen
        // on the handler thread. nextCmd posts again, so the next command starts two handler turns
        // after this call. Apart from a disconnect, this is the path that clears isBusy after a
        // command has been dispatched.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                isBusy = false;
                nextCmd();
            }
        });
    }

    /**
     * 读取运动步数历史数据
     */
    private void onReadStepHistory(final Cmd cmd) {

        Logger.e(TAG, "begin read step history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );

        // Without a protocol object the command fails at once, but onCmdFinish still runs, so
        // isBusy is cleared and the commands behind it are not held up.
        if (SmartBle.getInstance().getProtocal() == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }

        // Every read here passes 0 as the third argument. success settles the caller's promise
        // with the History and fail passes the device error through unchanged. Only the always
        // callback calls onCmdFinish, so the queue moves on when that callback fires.
        SmartBle.getInstance().getProtocal().readStepHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read step history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read step history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read step history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取睡眠历史数据
     */
    private void onReadSleepHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read sleep history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );

        // The protocol is read once into a local, so the null check and the read use the same
        // object; the step reader calls getProtocal twice.
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }

        // The promise is raw, so what it resolves with depends on the command type: a sleepHistory
        // here rather than a History.
        protocal.readSleepHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<sleepHistory>() {
                    @Override
                    public void onSuccess(sleepHistory history) {
                        Logger.e(TAG, "read sleep history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read sleep history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read sleep history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取久坐历史数据
     */
    private void onReadSedentaryHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read sedentary history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );

        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }

        // Same shape as the step read: resolve with History, reject with the device error, and
        // advance the queue in always.
        protocal.readSedentaryHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read sedentary history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read sedentary history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read sedentary history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取心率历史数据
     */
    private void onReadHrmHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read hrm history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Heart-rate history resolves with a History; a failure reaches the caller as the error
        // the protocol reported.
        protocal.readHrmHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read hrm history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read hrm history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read hrm history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取实时心率历史数据
     */
    private void onReadRTHrmHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read realtime hrm history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Dispatched for CMD_TYPE_READ_RTHRM; it resolves with a History like the other history
        // reads.
        protocal.readRTHrmHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read realtime hrm history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read realtime hrm history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read realtime hrm history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取实时速度历史
     */
    private void onReadSpeedHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read realtime speed history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Dispatched for CMD_TYPE_READ_SPEED and calls readRTSpeedHistory, which is why the log
        // text says realtime speed.
        protocal.readRTSpeedHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read realtime speed history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read realtime speed history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read realtime speed history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取实时步频历史
     */
    private void onReadSteprateHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read realtime steprate history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Dispatched for CMD_TYPE_READ_STEPRATE; progress updates go to the listener the caller
        // gave to queueCmd.
        protocal.readSteprateHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<History>() {
                    @Override
                    public void onSuccess(History history) {
                        Logger.e(TAG, "read realtime steprate history succeed, " + history);
                        cmd.promise.resolve(history);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read realtime steprate history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read realtime steprate history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取GPS历史
     */
    private void onReadGpsHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read realtime gps history, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Calls readGPSHistoryEx and resolves with a PaceGpsResult instead of a History.
        protocal.readGPSHistoryEx(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<PaceGpsResult>() {
                    @Override
                    public void onSuccess(PaceGpsResult paceGpsResult) {
                        Logger.e(TAG, "read realtime gps history succeed, " + paceGpsResult);
                        cmd.promise.resolve(paceGpsResult);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read realtime gps history failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read realtime gps history end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 读取游泳数据
     */
    private void onReadSwimmingDetailHistory(final Cmd cmd) {
        Logger.e(TAG, "begin read swimming detail, startTime " + cmd.startTime
                + "-" + TimeTools.getTimeString(cmd.startTime)
                + ", endTime " + cmd.endTime + "-" + TimeTools.getTimeString(cmd.endTime)
        );
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            cmd.promise.reject(new RuntimeException("Protocol is null"));
            onCmdFinish();
            return;
        }
        // Whatever list the protocol passes to onSuccess is resolved as it is, including an empty
        // one.
        protocal.readSwimDetailHistory(cmd.startTime, cmd.endTime, 0, cmd.progress)
                .success(new SuccessCallback<List<SwimmingHistory.SwimmingDetail>>() {
                    @Override
                    public void onSuccess(List<SwimmingHistory.SwimmingDetail> detailList) {
                        Logger.e(TAG, "read swimming detail succeed, " + detailList);
                        cmd.promise.resolve(detailList);
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                Logger.e(TAG, "read swimming detail failed " + e);
                cmd.promise.reject(e);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                Logger.e(TAG, "read swimming detail end, try to read next data");
                onCmdFinish();
            }
        });
    }

    /**
     * 从缓存取出下一个命令继续执行
     */
    private void nextCmd() {
        // isBusy is set before polling, so a second nextCmd runnable already posted sees the flag
        // and returns. With an empty list the flag is put back at once.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isBusy) {
                    Logger.e(TAG, "working busy");
                    return;
                } else {
                    isBusy = true;
                }

                Cmd cmd = pollCmd();
                if (cmd == null) {
                    // Without this reset an empty poll would leave the flag set, and later
                    // queueCmd calls would never start their commands.
                    isBusy = false;
                    Logger.e(TAG, "no any cmd");
                    return;
                }

                // Each case hands the command to its read method. That method's null-protocol
                // branch and its always callback both call onCmdFinish, and that call, not this
                // switch, releases isBusy.
                switch (cmd.type) {
                    case CMD_TYPE_READ_STEP_HIS: {
                        onReadStepHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_SLEEP_HIS: {
                        onReadSleepHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_HRM_HIS: {
                        onReadHrmHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_SEDENTARY_HIS: {
                        onReadSedentaryHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_SPEED: {
                        onReadSpeedHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_STEPRATE: {
                        onReadSteprateHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_RTHRM: {
                        onReadRTHrmHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_GPS: {
                        onReadGpsHistory(cmd);
                    }
                    break;
                    case CMD_TYPE_READ_SWIM_DETAIL: {
                        onReadSwimmingDetailHistory(cmd);
                    }
                    break;
                    // Not reached for queued commands, since queueCmd admits only the nine types
                    // handled above.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Holder for one queued request. startTime, endTime and type form the key for duplicate
     * detection, while progress and promise are passed to the read call and its callbacks. Within
     * this file the fields are assigned only in the constructor.
     */
    public static class Cmd {
        /**
         * Passed unchanged to the protocol read and to TimeTools.getTimeString for logging.
         */
        int startTime;
        int endTime;
        CmdType type;
        IPaceProtocal.IProgress progress;
        Promise promise;

        public Cmd(int startTime, int endTime, CmdType type, IPaceProtocal.IProgress progress, Promise promise) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.progress = progress;
            this.promise = promise;
        }
    }

}
