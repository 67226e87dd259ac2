/*
 * Holds the mutable progress and outcome of one transfer task. This covers the current file's
 * progress and byte counts, counters for a multi-file batch, a state from STATE, an error code,
 * and the FileInfo being sent. A task id is taken from the clock when the object is built and then
 * kept. checkTaskID fills the id only while it still equals INVALID_TASK_ID, so a later
 * setFileInfo does not change it, while setTaskId can overwrite it at any time.
 */
package com.health.yanhe.bletransfer;

/**
 * 类: FileTaskData <br>
 * 功能描述: 任务的运行状态 <br>
 */
public class FileTaskData {

    /**
     * Sentinel meaning no id yet. checkTaskID replaces it only while mTaskId holds this value.
     */
    public static final int INVALID_TASK_ID = -1;
    private int mProgress;
    private long mCurSize;
    private long mMaxSize;
    private int mTaskNum;
    private int mLeftTaskNum;
    private int mTaskSuccessNum;
    public long getCurAllFileSize() {
        return mCurAllFileSize;
    }

    public void setCurAllFileSize(long mCurAllFileSize) {
        this.mCurAllFileSize = mCurAllFileSize;
    }

    public long getMaxAllFileSize() {
        return mMaxAllFileSize;
    }

    public void setMaxAllFileSize(long mMaxAllFileSize) {
        this.mMaxAllFileSize = mMaxAllFileSize;
    }

    /**
     * Byte counters for the whole batch, kept apart from mCurSize and mMaxSize, which track the
     * single current file.
     */
    private long mCurAllFileSize;
    private long mMaxAllFileSize;

    public int getTaskNum() {
        return mTaskNum;
    }

    public void setTaskNum(int mTaskNum) {
        this.mTaskNum = mTaskNum;
    }

    public int getTaskSuccessNum() {
        return mTaskSuccessNum;
    }

    public void setTaskSuccessNum(int mTaskSuccessNum) {
        this.mTaskSuccessNum = mTaskSuccessNum;
    }

    /**
     * 多文件传输进度
     */
    private int mAllFileProgress;

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    /**
     * A new task starts in STATE_NONE (0).
     */
    private int mState = STATE.STATE_NONE;

    public int getProgress() {
        return mProgress;
    }

    public int getAllFileProgress() {
        return mAllFileProgress;
    }

    public void setAllFileProgress(int mAllFileProgress) {
        this.mAllFileProgress = mAllFileProgress;
    }


    public int getLeftTaskNum() {
        return mLeftTaskNum;
    }

    public void setLeftTaskNum(int mLeftTaskNum) {
        this.mLeftTaskNum = mLeftTaskNum;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public long getCurSize() {
        return mCurSize;
    }

    public void setCurSize(long mCurSize) {
        this.mCurSize = mCurSize;
    }

    public long getMaxSize() {
        return mMaxSize;
    }

    public void setMaxSize(long mMaxSize) {
        this.mMaxSize = mMaxSize;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public void setTaskId(long mTaskId) {
        this.mTaskId = mTaskId;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public void setFileInfo(FileInfo mFileInfo) {
        this.mFileInfo = mFileInfo;
        // Because the id is already set by the constructor, this call keeps the existing id rather
        // than making a new one for the new file.
        checkTaskID();
    }

    /**
     * Field initializers run before the constructor body, so mTaskId is already -1 when the
     * constructor calls checkTaskID.
     */
    private long mTaskId = INVALID_TASK_ID;
    private int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * 文件对象
     */
    private FileInfo mFileInfo;

    /**
     * A task with no file still receives a clock-based id.
     */
    public FileTaskData() {
        this(null);
    }

    public FileTaskData(FileInfo fileInfo) {
        mFileInfo = fileInfo;
        checkTaskID();
    }

    /**
     * 检测 taskid 的可用性
     */
    private void checkTaskID() {
        // Example: a fresh object has -1, so the id becomes the current milliseconds. A second
        // call finds a real id and leaves it as it is.
        if (mTaskId == INVALID_TASK_ID) {
            mTaskId = generateTaskId(mFileInfo);
        }
    }

    /**
     * Values stored by setState, from 0 (none) through connection states to push success, fail and
     * cancel (4 to 6).
     */
    public static interface STATE {
        int STATE_NONE = 0;
        int STATE_CONNECTED = 1;
        int STATE_DISCONNECTED = 2;
        int STATE_PUSHING = 3;
        int STATE_PUSH_SUCCESS = 4;
        int STATE_PUSH_FAIL = 5;
        int STATE_PUSH_CANCEL = 6;
    }

    /**
     * Returns the current time in milliseconds. The result depends only on the clock, not on the
     * FileInfo passed in.
     */
    public static long generateTaskId(FileInfo fileInfo) {
        return System.currentTimeMillis();
    }
}
