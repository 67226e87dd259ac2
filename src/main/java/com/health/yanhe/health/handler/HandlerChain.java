/*
 * Runs a list of TaskHandlers in order by handing each one a new HandlerChain whose index points
 * at the next handler. proceed runs the handler at mIndex; past the end of the list it only logs.
 * abort empties the shared list, so any later proceed on a chain built from that list finds
 * nothing to run.
 */
package com.health.yanhe.health.handler;

import android.util.Log;

import com.health.yanhe.health.TaskContext;
import com.health.yanhe.health.TaskHandler;

import java.util.List;

public class HandlerChain implements TaskHandler.Chain {
    private static final String TAG = HandlerChain.class.getSimpleName();
    private final List<TaskHandler> mProcessors;
    private final TaskContext mChainContext;
    /**
     * The index of the next handler to run: with index 0, proceed runs handler 0 and gives it a
     * chain at index 1.
     */
    private int mIndex;

    public HandlerChain(List<TaskHandler> mHandlis, int index, TaskContext context) {
        this.mProcessors = mHandlis;
        this.mIndex = index;
        mChainContext = context;
    }

    @Override
    public TaskContext getRequest() {
        return mChainContext;
    }

    @Override
    public void abort() {
        // This clears the caller's list itself, so a list that has been aborted must be refilled
        // before it can be used for another run.
        mProcessors.clear();
        // A TaskContext built from ConnectActivity has no fragment to stop refreshing.
        if (mChainContext.context != null) {
            mChainContext.context.stopRefresh();
        }
        Log.e(TAG, "task abort");
    }

    @Override
    public void proceed(TaskContext context) {
        if (mProcessors.size() > mIndex){
            mProcessors.get(mIndex).handle(new HandlerChain(this.mProcessors, mIndex + 1, context));
        }else {
            Log.e(TAG,"task no proceed");
        }
    }

}
