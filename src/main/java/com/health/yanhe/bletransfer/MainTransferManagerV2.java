/*
 * Routes file transfers from TaskManager to one active pipe helper and relays transfer events to
 * listeners, through a single shared instance. switchType picks or builds the helper for a type
 * and then calls init. init wires TaskManager as the helper's connect listener and this object as
 * TaskManager's FileSender, so queued files come back through sendFile to the helper. Events from
 * TaskManager reach the inner listener and go to the single listener first, then to each
 * registered one. connectPipe, sendFile and getConnectState use the helper without a null check,
 * so switchType must run first.
 */
package com.health.yanhe.bletransfer;

import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.mine.global.GlobalObj;
import com.alvalin.future.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * 多文件传输
 */
public class MainTransferManagerV2 implements FileSender {
    private static final String TAG = "MainTransferManagerV2";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built instance.
     */
    private static volatile MainTransferManagerV2 sWifiTransferManager;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_BOHAI_BLE = 2;
    public static final int TYPE_LANJING_OTA_BLE = 3;
    public static final int TYPE_LANJING_AGPS_BLE = 4;
    public static final int TYPE_BOHAI_AGPS_BLE = 5;

    public int getPipeType() {
        return mPipeType;
    }

    /**
     * Set true by connectPipe and false by reset or close; setBusy also changes it directly, with
     * no locking.
     */
    private boolean mIsBusy;

    public boolean isBusy() {
        return mIsBusy;
    }

    public void setBusy(boolean isBusy) {
        mIsBusy = isBusy;
    }

    /**
     * Stays TYPE_NONE until switchType runs, and unInit puts it back to TYPE_NONE.
     */
    public int mPipeType = TYPE_NONE;
    /**
     * The active helper always points at the same object as mBleTransferHelper or
     * mWifiTransferHelper, which keep their helpers across type switches until unInit.
     */
    private ITransferHelper mTransferHelper;
    private IBleTransferHelper mBleTransferHelper;
    private ITransferHelper mWifiTransferHelper;

    private String macAddress;

    /**
     * Gets each event before the registered list; reset and close clear it but leave the
     * registered listeners in place.
     */
    private TransferStateListener mTransferStateListener;

    private List<TransferStateListener> mTransferStateListeners = new ArrayList<TransferStateListener>();
    private boolean mAutoTransfer = false;

    /**
     * Kept here so that a BLE helper created later by switchType receives the same flag through
     * setBleNewProtocal.
     */
    private boolean mBleNewProtocal;

    /**
     * Set true by reset, close and stopTransferWithPromise, and false by startTransfer; plain
     * stopTransfer leaves it unchanged.
     */
    private boolean mStopTransfer;
    private List<Promise<Void>> mPromises = new ArrayList<>();

    /**
     * Pending result of stopTransferWithPromise, settled when onError gets 1009 or 1010; reset and
     * close drop it.
     */
    private Promise<Void> mStopPromise;

    /**
     * Registered with TaskManager in init; each callback passes the event on to every listener.
     */
    private MultipleFileTransferStateListener mMultipleFileTransferStateListener = new MultipleFileTransferStateListener() {
        @Override
        public void onFileStateChange(FileTaskData response) {
            notifyListenerFileStateChange(response);
        }

        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected :" + mAutoTransfer);
            notifyListenerConnected();
            // With auto transfer on, as startTransferAuto sets it, a new connection starts the
            // helper's transfer at once, so a file set before connectPipe goes out without a
            // separate startTransfer call.
            if (mAutoTransfer) {
                mTransferHelper.startTransfer();
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "onDisconnected ");
            notifyListenerDisconnected();
        }

        @Override
        public void onError(int errorNo) {
            Log.d(TAG, "onError " + errorNo);
            // 1009: stop succeeded, 1010: stop failed
            if (errorNo == 1009){
                // The stop promise is settled before the listeners get the same error code, so
                // code waiting on the promise runs first.
                notifyStop(true);
            }else if (errorNo == 1010){
                notifyStop(false);
            }
            notifyListenerError(errorNo);
        }

        @Override
        public void onUpgradeProgress(int percent, long current, long total) {
            notifyListenerUpgradeProgress(percent,current, total);
        }

        @Override
        public void onSuccess(Object obj) {
            notifyListenerSuccess(obj);
        }
    };

    /**
     * Returns true when no BLE helper exists, or when the current one is a
     * BohaiBleTransferHelperImp and the type is neither TYPE_BOHAI_BLE nor TYPE_BOHAI_AGPS_BLE; in
     * that case the old helper is unInit first. Example: a Bohai helper with type 3 is torn down
     * and gives true; with type 5 it is kept and gives false.
     */
    private boolean needCreateBleHelperType(int type) {
	    Log.d("MainTransferManagerV2","needCreateBleHelperType " + type);
	    if (mBleTransferHelper == null) {
            Log.d("MainTransferManagerV2","needCreateBleHelperType mBleTransferHelper == null");
            return true;
        }
        boolean notSupport = mBleTransferHelper instanceof BohaiBleTransferHelperImp && type != TYPE_BOHAI_BLE && type != TYPE_BOHAI_AGPS_BLE;
        if (notSupport) {
	        mBleTransferHelper.unInit();
        }
        return notSupport;
    }

	private MainTransferManagerV2(){}

    public static MainTransferManagerV2 getInstance() {
        if (sWifiTransferManager==null) {
            synchronized (MainTransferManagerV2.class) {
                if (sWifiTransferManager==null){
                    sWifiTransferManager = new MainTransferManagerV2();
                }
            }
        }
        return sWifiTransferManager;
    }

    public void setIpAndPort(String serverIp,int port) {
    }

    public void switchType(int type) {
		Log.d("MainTransferManagerV2","switchType:" + type);
		// When the type changes, the old helper loses its listener and both TaskManager and the
		// helper stop, then listeners get 1008.
		if (type != mPipeType && mTransferHelper != null) {
			mTransferHelper.setConnectPipeListener(null);
			TaskManager.getInstance().stopTransfer();
			mTransferHelper.stopTransfer();
        	notifyStopTransfer();
		}
        // The same type with an existing helper keeps that helper; init below still runs each
        // time.
        if (type != mPipeType || mTransferHelper == null) {
            if (checkIsBleType(type)) {
	            if (needCreateBleHelperType(type)){
		            mBleTransferHelper = createBlePipeHelper(type);
	            }
                mTransferHelper = mBleTransferHelper;
                // Applies the stored protocol flag to a BLE helper that may have just been
                // created.
                setBleNewProtocal(mBleNewProtocal);
            } else {
	            // The Wi-Fi helper is built once and then reused until unInit.
	            if (mWifiTransferHelper == null){
		            mWifiTransferHelper = createPipeHelper(type);
	            }
                mTransferHelper = mWifiTransferHelper;
            }
        }
        mPipeType = type;
        init();
    }

	private ITransferHelper createPipeHelper(int type) {
		Log.d("MainTransferManagerV2","createPipeHelper:" + type);
		if (checkIsBleType(type)) {
			return createBlePipeHelper(type);
		}
		return null;
	}

	/**
	 * Both listed cases and the default return a new BohaiBleTransferHelperImp, so every type
	 * gives the same helper class.
	 */
	private IBleTransferHelper createBlePipeHelper(int type) {
    	Log.d("MainTransferManagerV2","createBlePipeHelper:" + type);
		switch (type) {
			case TYPE_BOHAI_BLE:
			case TYPE_BOHAI_AGPS_BLE:
				return new BohaiBleTransferHelperImp();
		}
		Log.d("MainTransferManagerV2","createPipeHelper default");
		return new BohaiBleTransferHelperImp();
	}

	/**
	 * Of the constants, only TYPE_NONE and TYPE_WIFI are not BLE types.
	 */
	private boolean checkIsBleType(int type) {
		return type == TYPE_BOHAI_BLE || type == TYPE_LANJING_OTA_BLE ||
				type == TYPE_LANJING_AGPS_BLE || type == TYPE_BOHAI_AGPS_BLE;
	}

	public void init() {
	    Log.d("MainTransferManagerV2","init");
	    // TaskManager is initialised before the helper gets the application context and
	    // TaskManager as its connect listener, so that the listener is ready before any connection
	    // event.
	    TaskManager.getInstance().init();
        if (mTransferHelper != null) {
            mTransferHelper.init(GlobalObj.g_appContext);
            mTransferHelper.setConnectPipeListener(TaskManager.getInstance());
        }

        TaskManager.getInstance().setFileSender(this);
        TaskManager.getInstance().setMultipleFileTransferStateListener(mMultipleFileTransferStateListener);
    }

    public void setAutoTransfer(boolean autoTransfer) {
        Log.d("MainTransferManagerV2","setAutoTransfer:" + autoTransfer);
        mAutoTransfer = autoTransfer;
    }

    /**
     * Order matters: auto transfer is enabled and the file is queued before connecting, so that
     * onConnected can start the transfer.
     */
    public void startTransferAuto(FileInfo fileInfo) {
        setAutoTransfer(true);
        setTransferFile(fileInfo);
        connectPipe();
    }

    public void connectPipe() {
        Log.d("MainTransferManagerV2","connectPipe");
        // Busy is marked before connecting and stays set until reset or close.
        mIsBusy = true;
        mTransferHelper.connectPipe();
    }

    public void startTransfer() {
        Log.d("MainTransferManagerV2","startTransfer");
        mStopTransfer = false;
        TaskManager.getInstance().startTransfer();
    }

    public void setConnectPipeListener(TransferStateListener connectPipeListener) {
        Log.d(TAG, "setConnectPipeListener :" + connectPipeListener);
        mTransferStateListener = connectPipeListener;
    }

    public void registerTransferStateListener(TransferStateListener connectPipeListener) {
        // contains keeps one entry per listener, so registering the same one twice still gives it
        // only one call per event.
        if (!mTransferStateListeners.contains(connectPipeListener)) {
            mTransferStateListeners.add(connectPipeListener);
        }
    }

    public void unregisterTransferStateListener(TransferStateListener connectPipeListener) {
        mTransferStateListeners.remove(connectPipeListener);
    }

    int type;
    public void setTransferFile(FileInfo fileInfo) {
        Log.d("MainTransferManagerV2","setTransferFile :" + fileInfo);
        // Records the file's type; within this class the field is only written here.
        type = fileInfo.getFileType();
        setFile(fileInfo);
    }

    public long addFile(FileInfo fileInfo){
		Log.d("MainTransferManagerV2","fileinfo:" + fileInfo.toString());
        return TaskManager.getInstance().addFile(fileInfo);
    }

    public long setFile(final FileInfo fileInfo){
        return TaskManager.getInstance().setFile(fileInfo);
    }

    @Override
    public void sendFile(FileInfo fileInfo) {
        mTransferHelper.sendFile(fileInfo);
    }

    /**
     * Keeps the registered listeners, the pipe type and the cached helpers; only the active helper
     * is reset.
     */
    public void reset() {
        Log.d("MainTransferManagerV2","reset");
        mStopTransfer = true;
        mIsBusy = false;
        mStopPromise = null;
        mPromises.clear();
        TaskManager.getInstance().reset();
        mTransferStateListener = null;
        if (mTransferHelper != null) {
            mTransferHelper.reset();
        }
    }

    public void resetTaskQueue(){
        TaskManager.getInstance().resetTaskQueue();
    }

    public boolean isStopTransfer() {
        return mStopTransfer;
    }

    public void removeStopPromiss(Promise<Void> promise) {
        mStopPromise = null;
    }

    /**
     * Unlike reset, this resets both cached helpers instead of only the active one.
     */
    public void close() {
        Log.d("MainTransferManagerV2","close");
        mStopTransfer = true;
        mIsBusy = false;
        mStopPromise = null;
        mPromises.clear();
        mTransferStateListener = null;
        TaskManager.getInstance().reset();
        if (mWifiTransferHelper != null) {
            mWifiTransferHelper.reset();
        }
        if (mBleTransferHelper != null) {
            mBleTransferHelper.reset();
        }
    }

    /**
     * After this all helpers are dropped, so switchType must run again before connecting or
     * sending.
     */
    public void unInit(){
        Log.d("MainTransferManagerV2","unInit");
	    mPipeType = TYPE_NONE;
        TaskManager.getInstance().unInit();
        if (mTransferHelper != null) {
            mTransferHelper.unInit();
            mTransferHelper = null;
        }
        if (mBleTransferHelper != null) {
            mBleTransferHelper.unInit();
            mBleTransferHelper = null;
        }
        if (mWifiTransferHelper != null) {
            mWifiTransferHelper.unInit();
            mWifiTransferHelper = null;
        }
    }

    @Override
    public void stopTransfer() {
        TaskManager.getInstance().stopTransfer();
        if (mTransferHelper != null) {
            mTransferHelper.stopTransfer();
        	notifyStopTransfer();
        }
    }

    private void notifyStopTransfer() {
        // 1008: transfer stopped
        if (mTransferStateListener != null) {
            mTransferStateListener.onError(1008);
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onError(1008);
        }
    }

    /**
     * Without a helper the promise resolves at once; otherwise it waits in mStopPromise until
     * onError gets 1009 (resolve) or 1010 (reject).
     */
    public Promise<Void> stopTransferWithPromise() {
        mStopTransfer = true;
        TaskManager.getInstance().stopTransfer();
        Promise<Void> retPromise = new Promise<Void>();

        if (mTransferHelper != null) {
            mTransferHelper.stopTransfer();
            notifyStopTransfer();
            mStopPromise = retPromise;
        } else {
            retPromise.resolve(null);
        }
        return retPromise;
    }

    public int getConnectState(){
        return mTransferHelper.getConnectState();
    }

    /**
     * The same fan-out order holds for every event: the single listener, then the registered list
     * in order of registration.
     */
    private void notifyListenerError(int errorNo) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onError(errorNo);
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onError(errorNo);
        }
    }

    private void notifyListenerSuccess(Object obj) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onSuccess(obj);
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onSuccess(obj);
        }
    }

    private void notifyListenerUpgradeProgress(int percent, long currentSize, long totalSize) {
        if (mTransferStateListener != null) {
            mTransferStateListener.onUpgradeProgress(percent, currentSize, totalSize);
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onUpgradeProgress(percent, currentSize, totalSize);
        }
    }

    private void notifyListenerDisconnected() {
        if (mTransferStateListener != null) {
            mTransferStateListener.onDisconnected();
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onDisconnected();
        }
    }

    private void notifyListenerConnected() {
        if (mTransferStateListener != null) {
            mTransferStateListener.onConnected();
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            listener.onConnected();
        }
    }

    /**
     * Only listeners that extend MultipleFileTransferStateListener get per-file updates; the other
     * listeners skip this event.
     */
    private void notifyListenerFileStateChange(FileTaskData data) {
        if (mTransferStateListener != null && mTransferStateListener instanceof MultipleFileTransferStateListener) {
            ((MultipleFileTransferStateListener) mTransferStateListener).onFileStateChange(data);
        }
        for (int i = 0; i < mTransferStateListeners.size(); i++) {
            TransferStateListener listener = mTransferStateListeners.get(i);
            if (listener instanceof MultipleFileTransferStateListener) {
                ((MultipleFileTransferStateListener) listener).onFileStateChange(data);
            }
        }
    }

    /**
     * Does nothing when no stop promise is pending.
     */
    private void notifyStop(boolean isSuccess){
        if (isSuccess) {
            if (mStopPromise != null) {
                mStopPromise.resolve(null);
            }
        }else{
            if (mStopPromise != null) {
                mStopPromise.reject(new RuntimeException("stop fail"));
            }
        }
    }

    public String getMacAddress(){
        Log.d(TAG,"getMacAddress: " + macAddress);
        return macAddress;
    }

    public void setMacAddress(String macAddress){
        Log.d(TAG,"setMacAddress: " + macAddress);
        this.macAddress = macAddress;
    }

    @Override
    public boolean isConnected() {
        if (mTransferHelper != null) {
            return mTransferHelper.isConnected();
        }
        return false;
    }

    public boolean isWifiType() {
        return mPipeType == TYPE_WIFI;
    }

    /**
     * The flag is stored even when no BLE helper exists yet.
     */
    public void setBleNewProtocal(boolean newProtocal) {
        mBleNewProtocal = newProtocal;
        if (mBleTransferHelper != null) {
            mBleTransferHelper.setNewProtocal(mBleNewProtocal);
        }
    }

    private static final long OLD_BLE_PROTOCAL_VERSION = 180606;

    /**
     * Reads the third dot-separated part as a number; below OLD_BLE_PROTOCAL_VERSION picks the old
     * protocol. Empty input, fewer than three parts or a parse failure picks the new one. Example:
     * "1.2.180500" gives 180500 < 180606, so false; "1.2.x" throws, is logged and falls through to
     * true; "1.2" gives true.
     */
    public void checkRomVersion(String romVersion) {
        if (!TextUtils.isEmpty(romVersion)) {
            try {
                String[] split = romVersion.split("\\.");
                if (split.length >= 3) {
                    long version = Long.parseLong(split[2]);
                    if (version < OLD_BLE_PROTOCAL_VERSION) {
                        setBleNewProtocal(false);
                        return;
                    } else {
                        setBleNewProtocal(true);
                        return;
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "解析失败 使用新协议升级 : " + romVersion);
            }
        }
        setBleNewProtocal(true);
    }

	public boolean isTransferring(){
        return TaskManager.getInstance().isTransferring();
	}

	public int getTaskSize(){
        return TaskManager.getInstance().getTaskSize();
	}
}
