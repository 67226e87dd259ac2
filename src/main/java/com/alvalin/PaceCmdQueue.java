/*
 * Turns each history read request into a call to the abstract queueCmd, which a subclass
 * implements to queue and run the command. Every public read method builds a fresh Promise and
 * hands it to queueCmd with the time range, a CmdType and the progress callback. It then returns
 * that Promise's Future at once, and the caller waits on it. The subclass is left to complete the
 * Promise, and Cmd bundles the same five values for it to hold.
 */
package com.alvalin;

import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.model.health.HrmLxHistory;
import com.alvalin.protocal.model.health.sleepHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;

import java.util.List;

/**
 * 读取历史数据命令队列
 */
public abstract class PaceCmdQueue {

    public static final String TAG = "PaceCmdQueue";

    /**
     * Only subclasses create instances, since the class is abstract and this constructor is
     * protected.
     */
    protected PaceCmdQueue() {

    }

    /**
     * The promise arrives as a raw Promise, so the compiler does not check its result type; the
     * implementation must complete it with the type the calling method's Future declares, for
     * example a PaceGpsResult for CMD_TYPE_READ_GPS or a List of SwimmingDetail for
     * CMD_TYPE_READ_SWIM_DETAIL.
     */
    protected abstract void queueCmd(int startTime, int endTime, CmdType type, IPaceProtocal.IProgress progress,
            Promise promise);

    /**
     * Same pattern as every read method below: the new Promise goes into queueCmd before getFuture
     * is called, and the returned Future is the caller's only handle on the result. Here
     * CMD_TYPE_READ_STEP_HIS pairs with a Future of HrmLxHistory.
     */
    public Future<HrmLxHistory> readStepHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<HrmLxHistory> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_STEP_HIS, progress, promise);
        return promise.getFuture();
    }

    /**
     * The implementation must complete this promise with a sleepHistory.
     */
    public Future<sleepHistory> readSleepHistory(int startTime, int endTime, int flag,
            IPaceProtocal.IProgress progress) {
        Promise<sleepHistory> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_SLEEP_HIS, progress, promise);
        return promise.getFuture();
    }

    /**
     * Despite the name, this queues CMD_TYPE_READ_SPORT_HIS with the caller's own start and end
     * times; no range for today is computed here.
     */
    public Future<History> readTodaySport(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_SPORT_HIS, progress, promise);
        return promise.getFuture();
    }

    public Future<History> readHrmHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_HRM_HIS, progress, promise);
        return promise.getFuture();
    }

    public Future<History> readLxHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_HRMLX_HIS, progress, promise);
        return promise.getFuture();
    }

    public Future<History> readSedentaryHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_SEDENTARY_HIS, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readRTHrmHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_RTHRM, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readBooldPressureHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_BOOLD_PRESSURE_HISTORY, progress, promise);
        return promise.getFuture();
    }
    
    
    public Future<History> readHRVHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_HRV, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readRawData(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_RAW_DATA, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readHeatHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_HEAT_HISTORY, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readAlarmData(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_ALARM_DATA, progress, promise);
        return promise.getFuture();
    }
    
    public Future<History> readHartRateHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_HART_RATE, progress, promise);
        return promise.getFuture();
    }

    
    public Future<History> readBooldOxygenHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY, progress, promise);
        return promise.getFuture();
    }

    public Future<History> readRTSpeedHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_SPEED, progress, promise);
        return promise.getFuture();
    }

    /**
     * Result is a list rather than a single history object, so the promise must be completed with
     * a List of SwimmingHistory.SwimmingDetail.
     */
    public Future<List<SwimmingHistory.SwimmingDetail>> readSwimDetailHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<List<SwimmingHistory.SwimmingDetail>> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_SWIM_DETAIL, progress, promise);
        return promise.getFuture();
    }

    public Future<History> readSteprateHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<History> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_STEPRATE, progress, promise);
        return promise.getFuture();
    }

    public Future<PaceGpsResult> readGPSHistory(int startTime, int endTime, int flag, IPaceProtocal.IProgress progress) {
        Promise<PaceGpsResult> promise = new Promise<>();
        this.queueCmd(startTime, endTime, CmdType.CMD_TYPE_READ_GPS, progress, promise);
        return promise.getFuture();
    }

    /**
     * Empty here, so on a subclass that does not override it, calling it changes nothing.
     */
    public void cancleCmd() {
    }

    /**
     * Also empty by default; any reaction to a disconnect, including what happens to pending
     * promises, is left to a subclass override.
     */
    public void onDeviceDisconnect() {
    }

    /**
     * Each of the 18 constants is used by exactly one read method above, so the constant is what
     * tells queueCmd which history to fetch.
     */
    public enum CmdType {
        CMD_TYPE_READ_SPORT_HIS,
        CMD_TYPE_READ_STEP_HIS,
        CMD_TYPE_READ_SLEEP_HIS,
        CMD_TYPE_READ_HRM_HIS,
        CMD_TYPE_READ_HRMLX_HIS,
        CMD_TYPE_READ_SEDENTARY_HIS,
        CMD_TYPE_READ_STEPRATE,
        CMD_TYPE_READ_SPEED,
        CMD_TYPE_READ_RTHRM,
        CMD_TYPE_READ_GPS,
        CMD_TYPE_READ_SWIM_DETAIL,
        CMD_TYPE_READ_BOOLD_PRESSURE_HISTORY,
        CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY,
        CMD_TYPE_READ_HEAT_HISTORY,
        CMD_TYPE_READ_HART_RATE,
        CMD_TYPE_READ_ALARM_DATA,
        CMD_TYPE_READ_HRV,
        CMD_TYPE_READ_RAW_DATA,
    }


    /**
     * Holds one queued request with the same five values queueCmd receives; the fields are
     * package-private, so only code in com.alvalin reads them directly.
     */
    public static class Cmd {
        CmdType type;
        int startTime;
        int endTime;
        IPaceProtocal.IProgress progress;
        /**
         * Raw Promise, as in queueCmd; it must be completed with the Future type of the read
         * method that created it.
         */
        Promise promise;

        /**
         * Takes arguments in queueCmd's order, so a subclass can forward them one for one; nothing
         * is checked.
         */
        public Cmd(int startTime, int endTime, CmdType type, IPaceProtocal.IProgress progress, Promise promise) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.progress = progress;
            this.promise = promise;
        }
    }
}
