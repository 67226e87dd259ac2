/*
 * Lazily created singleton for a handshake: it holds bind-state codes, one optional listener that
 * the private notify method calls when set, and a helper packing a long into eight little-endian
 * bytes. The listener is replaced, not added to, on each setShakeHandListener call.
 */
package com.health.yanhe.mine.ota;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CommonShakeHands {
    // bind states
    public static final int BIND_SUCCESS = 0;
    public static final int BIND_FAIL = 1;
    public static final int BIND_REJECT = 2;
    public static final int BIND_TIME_OUT = 3;
    public static final int BIND_ACCOUNT_NOT_MATCH = 4;
    public static final boolean DEBUG_FOR_OTA = false;
    public static final boolean DEBUG = false;

    //log info
    private static final String TAG = "CommonShakeHands";
    private static CommonShakeHands instance;
    private Handler mHandler;
    private OnShakeHandListener mOnShakeHandListener;
    private static final Object lock = new Object();

    private CommonShakeHands() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static CommonShakeHands getInstance() {
        // Checked once without the lock so later calls skip locking, and again inside it so two
        // threads racing past the first check don't both construct.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CommonShakeHands();
                }
            }
        }
        return instance;
    }


    /**
     * 重置接口
     */
    public void reset() {
    }

    public interface OnShakeHandListener {
        /**
         * ShakeHand 状态变更通知
         * @param bindingState 绑定状态
         */
        void onShakeHandStateChange(int bindingState);
    }

    private void notifyShakeHandState(int bindingState) {
        if (mOnShakeHandListener!=null) {
            mOnShakeHandListener.onShakeHandStateChange(bindingState);
        }
    }

    /**
     * 发起握手请求
     */
    public void shakeHands() {
        Log.d(TAG,"shakeHand ");

    }

    // little-endian: lowest byte first
    public byte[] longToByte(long number) {
        long temp = number;
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            // E.g. 0x0102 gives b[0]=0x02, b[1]=0x01, the rest 0; the shift is arithmetic, so -1
            // yields eight 0xFF bytes.
            b[i] = new Long(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
        return b;
    }


    public void setShakeHandListener(OnShakeHandListener shakeHandListener) {
        mOnShakeHandListener = shakeHandListener;
    }
}
