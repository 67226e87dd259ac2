package com.health.yanhe.mine.ota;

import com.alvalin.SmartBle;
import com.alvalin.future.Future;
import com.alvalin.future.MapCallback;
import com.alvalin.protocal.model.version.Versions;
import com.health.yanhe.mine.global.GlobalObj;

import java.util.List;

/**
 * The watch as the update presenters see it: its link (through SmartBle), the firmware version
 * it reports, and what that version says about an update it was given. After a firmware push the
 * presenters read the version again each time the watch comes back; a version that differs from
 * the one read before reports the update done, the same one reports it still installing.
 */
public class PaceDeviceManager {

    public interface OnOtaStateListener {
        void onOtaStateChange(Versions.OTAState otaState);
    }

    private static final PaceDeviceManager sInstance = new PaceDeviceManager();

    private OnOtaStateListener mOnOtaStateListener;

    public static PaceDeviceManager getInstance() {
        return sInstance;
    }

    public boolean isConnected() {
        return SmartBle.getInstance().isConnect();
    }

    public void connect() {
        SmartBle.getInstance().connect();
    }

    /**
     * The firmware version last read from the watch, as the transfer manager takes it.
     */
    public String getRomVersion() {
        return String.valueOf(GlobalObj.watchVersion);
    }

    public void setOnOtaStateListener(OnOtaStateListener listener) {
        mOnOtaStateListener = listener;
    }

    /**
     * Reads the firmware version (the first number the watch gives), keeps it and reports the
     * update's state to the listener.
     */
    public Future<Integer> readDeviceVersion() {
        return SmartBle.getInstance().getProtocal().readVersion().map(new MapCallback<List<Integer>, Integer>() {
            @Override
            public Integer onResult(List<Integer> versions) {
                Integer version = versions.get(0);
                Integer before = GlobalObj.watchVersion;
                GlobalObj.watchVersion = version;
                OnOtaStateListener listener = mOnOtaStateListener;
                if (listener != null) {
                    listener.onOtaStateChange(version.equals(before)
                            ? Versions.OTAState.OTA_UPDATE_UPDATING : Versions.OTAState.OTA_UPDATE_SUCCESS);
                }
                return version;
            }
        });
    }
}
