/*
 * Stands in for the task manager library org.qiyi.basecore.taskmanager (iQIYI TaskManager), which
 * no package registry serves: the unit of work it runs.
 */
package org.qiyi.basecore.taskmanager;

import android.util.Log;

/**
 * A piece of work whose doTask runs on a background thread. When doTask returns the task is
 * finished, and the callback set with setCallBackOnFinished gets the value given to setResult.
 */
public abstract class Task {

    private static final String TAG = "TM";

    public interface TaskResultCallback {
        void onResultCallback(Task task, Object result);
    }

    private String mName;
    private Object mResult;
    private boolean mFinished;
    private TaskResultCallback mCallback;

    public Task() {
        mName = getClass().getName();
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The work itself, run on a background thread.
     */
    public abstract void doTask();

    public void setResult(Object result) {
        synchronized (this) {
            mResult = result;
        }
    }

    /**
     * Set on a task that has already finished, the callback is called at once, on this thread.
     * Otherwise it is called on the task's thread when doTask returns.
     */
    public void setCallBackOnFinished(TaskResultCallback callback) {
        Object result;
        synchronized (this) {
            mCallback = callback;
            if (!mFinished) {
                return;
            }
            result = mResult;
        }
        if (callback != null) {
            callback.onResultCallback(this, result);
        }
    }

    /**
     * Queues the task behind the tasks of the same group; see TM.
     */
    public void executeSerial(String groupName) {
        TM.executeSerial(groupName, this);
    }

    /**
     * Runs the task on a background thread with no ordering against other tasks.
     */
    public void postAsync() {
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                Task.this.run();
            }
        });
    }

    /**
     * An exception from doTask is logged and still finishes the task, so a serial group moves on.
     */
    void run() {
        try {
            doTask();
        } catch (RuntimeException e) {
            Log.e(TAG, "task " + mName + " failed", e);
        }
        TaskResultCallback callback;
        Object result;
        synchronized (this) {
            mFinished = true;
            callback = mCallback;
            result = mResult;
        }
        if (callback != null) {
            callback.onResultCallback(this, result);
        }
    }
}
