package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One step history record from the watch: the running step count of the day and the target
 * at a time in seconds.
 */
public class StepHistory {
    private Long id;
    @Expose
    private int currentStep;
    @Expose
    private int targetStep;
    @Expose
    private Long dayTimestamp = 0L;
    @Expose
    private int latest;
    private long userId;
    private int isUpload;

    public StepHistory(Long id, int currentStep, int targetStep, Long dayTimestamp, int latest,
            long userId, int isUpload) {
        this.id = id;
        this.currentStep = currentStep;
        this.targetStep = targetStep;
        this.dayTimestamp = dayTimestamp;
        this.latest = latest;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public StepHistory() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCurrentStep() {
        return this.currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getTargetStep() {
        return this.targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getLatest() {
        return this.latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
