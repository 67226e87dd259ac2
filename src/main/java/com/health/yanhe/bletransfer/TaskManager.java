/*
 * Queues file-transfer tasks and sends them one at a time on a single background worker thread
 * through a FileSender, reacting to the TransferStateListener callbacks it implements. The worker
 * waits on mAddTaskLock until a task is queued, then on mTaskLock until startTransfer sets the
 * start flag (and while disconnected), then peeks the head task, sends it and waits on
 * mSuccessLock. onSuccess moves the head into the success list and wakes the worker.
 * onDisconnected, and onError unless the code is a cancel code, stop the transfer and wake it,
 * leaving the task queued. Callbacks update the current task's state and progress and forward to
 * the outer listener.
 */
package com.health.yanhe.bletransfer;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskManager implements TransferStateListener {
    private static final String TAG = TaskManager.class.getSimpleName();

    /**
     * Holder class: INSTANCE is created on the first getInstance call by class-initialisation
     * rules, without explicit locking.
     */
    private static class Singleton {
        private static final TaskManager INSTANCE = new TaskManager();
    }

    public static TaskManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * mSuccessLock guards mTaskFinished and the wait for the current file to end, mTaskLock the
     * start and connection gate, and mAddTaskLock the empty-queue wait.
     */
    private static final Object mSuccessLock = new Object();
    private static final Object mTaskLock = new Object();
    private static final Object mAddTaskLock = new Object();
    private final LinkedBlockingQueue<FileTaskData> mTasks = new LinkedBlockingQueue<>();
    private FileSender mFileSender;
    /**
     * Completed tasks, used only for the overall size and count totals; cleared by resetTaskQueue.
     */
    private Collection<FileTaskData> mSuccessTask = Collections.synchronizedCollection(new ArrayList<FileTaskData>());
    private Collection<FileTaskData> mFailTask = Collections.synchronizedCollection(new ArrayList<FileTaskData>());
    private boolean mIsStartTransfer = false;
    private Thread mThread;
    /**
     * Cached sums of file sizes for queued and successful tasks; the NeedCalculate flags mark a
     * cache stale so the getters recompute it lazily.
     */
    private long mLeftTaskFileSize = 0;
    private boolean mIsLeftTaskFileSizeNeedCalculate = true;
    private long mSuccessTaskFileSize = 0;
    private boolean mIsSuccessTaskFileSizeNeedCalculate = true;
    private MultipleFileTransferStateListener mMultipleFileTransferStateListener;
    private FileTaskData mCurrentTask;
    private boolean mIsInit;
    // Set under mSuccessLock when the worker is woken, so a wake before the wait is not lost.
    private boolean mTaskFinished;
    private Runnable mTaskRunnable = new Runnable() {
        @Override
        public void run() {
            FileTaskData task;
            try {
                // An interrupt from stopThread during any wait throws InterruptedException, which
                // leaves the loop and ends the thread.
                while (!Thread.currentThread().isInterrupted()) {
                    synchronized (mAddTaskLock) {
                        // A single if, not a loop: after a wake-up control goes on even if the
                        // queue is empty, and a null peek below sends it back to the top.
                        if (mTasks.isEmpty()) {
                            mAddTaskLock.wait();
                        }
                    }
                    synchronized (mTaskLock) {
                        // Released by notifyStartTask, called from startTransfer.
                        if (!mIsStartTransfer) {
                            Log.d(TAG, "not start transfer");
                            mTaskLock.wait();
                        }
                    }

                    // mFileSender must be set before the worker gets here; while disconnected only
                    // a notify on mTaskLock, as from startTransfer, resumes the worker.
                    if (!mFileSender.isConnected()) {
                        Log.d(TAG, "not connected");
                        synchronized (mTaskLock) {
                            mTaskLock.wait();
                        }
                    }
                    // peek, not poll: the task stays at the head while it is sent, so a file
                    // stopped by an error or disconnect is sent again on a later pass; only
                    // onSuccess removes it.
                    task = mTasks.peek();
                    if (task == null) {
                        continue;
                    }
                    mCurrentTask = task;
                    FileInfo fileInfo = task.getFileInfo();
                    // Clearing the flag before sendFile lets a callback that fires during sendFile
                    // set it again, so the check below skips the wait instead of blocking.
                    synchronized (mSuccessLock) {
                        mTaskFinished = false;
                    }
                    if (mFileSender != null) {
                        mFileSender.sendFile(fileInfo);
                    }
                    Log.d(TAG, "wait transfer success");
                    // Released by notifyNextTask, which onSuccess, onError, onDisconnected,
                    // stopTransfer and resetTaskQueue all call.
                    synchronized (mSuccessLock) {
                        if (!mTaskFinished) {
                            mSuccessLock.wait();
                        }
                    }
                    Log.d(TAG, "transfer success");

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.d(TAG, "InterruptedException ");
            }

            Log.d(TAG, "over ");
        }
    };

    @Override
    public void onConnected() {
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onConnected();
    }

    @Override
    public void onDisconnected() {
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onDisconnected();

        // The worker is woken and then blocks at the start gate because the flag is off; the
        // current task stays queued.
        stopTransfer();
        notifyNextTask();
        if (mCurrentTask == null) return;
        mCurrentTask.setState(2);
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
    }

    @Override
    public void onError(int errorCode) {
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onError(errorCode);

        if (mCurrentTask != null) {
            mCurrentTask.setState(5);
            mCurrentTask.setErrorCode(errorCode);
            Log.d(TAG, "onError task " + errorCode);
            if (mMultipleFileTransferStateListener != null)
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
        }

        // For cancel codes the transfer is neither stopped nor the worker woken, so it keeps
        // waiting for a later callback.
        if (!ErrorCode.checkCancelCode(errorCode)) {
            stopTransfer();
            notifyNextTask();
        }

    }

    @Override
    public void onUpgradeProgress(int progress, long curSize, long maxSize) {
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onUpgradeProgress(progress, curSize, maxSize);

        if (mCurrentTask == null) return;
        mCurrentTask.setState(3);
        mCurrentTask.setProgress(progress);
        mCurrentTask.setCurSize(curSize);
        mCurrentTask.setMaxSize(maxSize);


        // Overall progress is finished bytes plus the current file's bytes over finished plus
        // queued bytes; the queue still holds the current file. Example: finished 300, queued 700
        // including the current file, curSize 200 gives 500 * 100 / 1000 = 50.
        mCurrentTask.setCurAllFileSize(getSuccessTaskFileSize() + curSize);
        mCurrentTask.setMaxAllFileSize(getLeftTaskFileSize() + getSuccessTaskFileSize());
        // With a zero total the division would fail, so progress is reported as 0.
        if (mCurrentTask.getMaxAllFileSize() != 0) {
            mCurrentTask.setAllFileProgress((int) (mCurrentTask.getCurAllFileSize() * 
                    100 / mCurrentTask.getMaxAllFileSize()));
        } else {
            mCurrentTask.setAllFileProgress(0);
        }

        // The task count includes the current task among the queued ones.
        mCurrentTask.setTaskNum(mSuccessTask.size() + mTasks.size());
        mCurrentTask.setTaskSuccessNum(mSuccessTask.size());
        mCurrentTask.setLeftTaskNum(mTasks.size());

        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);

    }

    @Override
    public void onSuccess(Object object) {
        if (mMultipleFileTransferStateListener != null)
            mMultipleFileTransferStateListener.onSuccess(object);

        // Removes the task the worker peeked, before the totals are computed, so the counts below
        // already treat it as done.
        removeHeadTask();
        if (mCurrentTask != null) {
            addSuccessTask(mCurrentTask);
            mCurrentTask.setState(4);
            mCurrentTask.setTaskSuccessNum(mSuccessTask.size());
            mCurrentTask.setLeftTaskNum(mTasks.size());
            mCurrentTask.setTaskNum(mTasks.size() + mSuccessTask.size());

            // The finished file is now in the success sum and no longer in the queued sum, so the
            // current total equals the success total.
            mCurrentTask.setCurAllFileSize(getSuccessTaskFileSize());
            mCurrentTask.setMaxAllFileSize(getLeftTaskFileSize() + getSuccessTaskFileSize());
            if (mMultipleFileTransferStateListener != null)
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
        }

        notifyNextTask();
        Log.d(TAG, "onSuccess");
    }


    private void addSuccessTask(FileTaskData task) {
        mSuccessTask.add(task);
        mIsSuccessTaskFileSizeNeedCalculate = true;
    }

    /**
     * Marks the queued-size cache stale even when the queue was already empty.
     */
    private void removeHeadTask() {
        if (!mTasks.isEmpty()) {
            mTasks.poll();
        }
        mIsLeftTaskFileSizeNeedCalculate = true;
    }

    /**
     * Setting mTaskFinished before notifyAll makes a worker that has not yet reached its wait skip
     * it.
     */
    private void notifyNextTask() {
        try {
            synchronized (mSuccessLock) {
                mTaskFinished = true;
                mSuccessLock.notifyAll();
            }
        } catch (Exception ignored) {
        }
    }

    public void setMultipleFileTransferStateListener(MultipleFileTransferStateListener multipleFileTransferStateListener) {
        this.mMultipleFileTransferStateListener = multipleFileTransferStateListener;
    }

    /**
     * Only sets the flag; the worker thread is created by startTransfer.
     */
    public void init() {
        mIsInit = true;
    }

    /**
     * Synchronized on this so concurrent startTransfer calls create one thread; stopThread nulls
     * mThread so the next call starts a fresh one.
     */
    private synchronized void checkThreadNeedInit() {
        if (mThread == null) {
            mThread = new Thread(mTaskRunnable);
            mThread.start();
        }
    }

    public void unInit() {
        mIsInit = false;
        stopThread();
    }

    public void setFileSender(FileSender fileSender) {
        mFileSender = fileSender;
    }

    /**
     * Clears all tasks first, so this file becomes the only queued task; returns its id.
     */
    public long setFile(FileInfo fileInfo) {
        resetTaskQueue();
        FileTaskData task = createTask(fileInfo);
        addTask(task);
        return task.getTaskId();
    }

    /**
     * Wakes the worker in case it was waiting on a file that was just removed.
     */
    public void resetTaskQueue() {
        Log.d(TAG, "resetTaskQueue ");
        mSuccessTask.clear();
        mTasks.clear();
        mIsSuccessTaskFileSizeNeedCalculate = true;
        mIsLeftTaskFileSizeNeedCalculate = true;
        notifyNextTask();
    }

    public void startTransfer() {
        Log.d(TAG, "startTransfer " + mTasks.size());
        setStartTransfer(true);
        //线程需要判断 重新初始化
        checkThreadNeedInit();
        notifyStartTask();
    }

    private void notifyStartTask() {
        try {
            synchronized (mTaskLock) {
                mTaskLock.notifyAll();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The worker is released from the wait on the current file and then stops at the start gate.
     */
    public void stopTransfer() {
        setStartTransfer(false);
        //状态挂起后需要处理一下任务
        notifyNextTask();
    }

    public void addTask() {

    }

    /**
     * Duplicates are checked with FileInfo.equals against queued tasks only, so a file already
     * sent can be queued again; a duplicate returns the existing task's id.
     */
    public long addFile(FileInfo fileInfo) {
        FileTaskData taskExist = checkTaskExist(fileInfo);
        if (taskExist != null) {
            Log.d(TAG, "task 已存在不用重复添加");
            return taskExist.getTaskId();
        }
        FileTaskData task = createTask(fileInfo);
        addTask(task);
        return task.getTaskId();
    }

    private void addTask(FileTaskData task) {
        mTasks.add(task);
        // Recomputes the queued-size sum over the whole queue on every add.
        calculateLeftTaskFileSize();
        notifyAddTask();
    }

    private void notifyAddTask() {
        synchronized (mAddTaskLock) {
            try {
                mAddTaskLock.notifyAll();
            } catch (Exception ignored) {

            }
        }
    }

    private FileTaskData createTask(FileInfo fileInfo) {
        FileTaskData fileTaskData = new FileTaskData();
        fileTaskData.setFileInfo(fileInfo);
        return fileTaskData;
    }

    private FileTaskData checkTaskExist(FileInfo fileInfo) {
        for (FileTaskData task : mTasks) {
            if (task.getFileInfo().equals(fileInfo)) {
                return task;
            }
        }
        return null;
    }

    /**
     * The flag is cleared and the queue emptied before the interrupt, so the woken worker cannot
     * start another file; startTransfer later creates a new thread.
     */
    public void reset() {
        Log.d(TAG, "reset");
        setStartTransfer(false);
        resetTaskQueue();
        stopThread();
    }

    /**
     * Synchronized on this, not on mTaskLock used by the worker.
     */
    private synchronized void setStartTransfer(boolean startTransfer) {
        mIsStartTransfer = startTransfer;
    }

    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * True only while started and at least one task, including the one being sent, is queued.
     */
    public boolean isTransferring() {
        return mIsStartTransfer && mTasks.size() > 0;
    }

    public int getTaskSize() {
        return mTasks.size();
    }

    public long getLeftTaskFileSize() {
        if (mIsLeftTaskFileSizeNeedCalculate) {
            calculateLeftTaskFileSize();
            mIsLeftTaskFileSizeNeedCalculate = false;
        }
        return mLeftTaskFileSize;
    }

    public long getSuccessTaskFileSize() {
        if (mIsSuccessTaskFileSizeNeedCalculate) {
            calculateSuccessTaskFileSize();
            mIsSuccessTaskFileSizeNeedCalculate = false;
        }
        return mSuccessTaskFileSize;
    }

    /**
     * Sums getFileSize over queued tasks, including the task currently being sent.
     */
    private void calculateLeftTaskFileSize() {
        long leftFileSize = 0;
        for (FileTaskData task : mTasks) {
            leftFileSize += task.getFileInfo().getFileSize();
        }
        mLeftTaskFileSize = leftFileSize;
        mIsLeftTaskFileSizeNeedCalculate = false;
        Log.d(TAG, "calculateLeftTaskFileSize " + mLeftTaskFileSize);
    }

    private void calculateSuccessTaskFileSize() {
        long leftFileSize = 0;
        for (FileTaskData task : mSuccessTask) {
            leftFileSize += task.getFileInfo().getFileSize();
        }
        mSuccessTaskFileSize = leftFileSize;
        mIsSuccessTaskFileSizeNeedCalculate = false;
        Log.d(TAG, "calculateSuccessTaskFileSize " + mSuccessTaskFileSize);
    }


}
