package com.health.yanhe.fragments.DataBean;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * Step total with its target over a day (type 1) or a month (type 3), stamped at the start
 * of the range in seconds.
 */
public class StepDayData {
    private Long id;
    @Expose
    private int currentStep;
    @Expose
    private int targetStep;
    @Expose
    private Long dayTimestamp = 0L;
    private int type;
    private long userId;

    public StepDayData(Long id, int currentStep, int targetStep, Long dayTimestamp, int type,
            long userId) {
        this.id = id;
        this.currentStep = currentStep;
        this.targetStep = targetStep;
        this.dayTimestamp = dayTimestamp;
        this.type = type;
        this.userId = userId;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public StepDayData() {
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
