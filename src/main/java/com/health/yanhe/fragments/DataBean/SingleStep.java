/*
 * Holds one step-count record for a day timestamp: current and target steps, the user, a type and
 * an upload flag. SingleStepDao stores it in the SINGLE_STEP table, and listFromJson builds it
 * from parsed JSON objects. The no-arg constructor fills in the stored user id, and the full
 * constructor is the one the DAO uses when it reads rows.
 */
package com.health.yanhe.fragments.DataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.List;

public class SingleStep {
    private Long id;
    @Expose
    private int currentStep ;
    @Expose
    private  int targetStep;
    @Expose
    private  Long dayTimestamp = 0L;
    @Expose
    private int latest;
    private long userId;
    private int type;
    private int isUpload;

    public SingleStep(){
        // Reads the "userId" preference as a String and parses it as an int, so a stored value
        // that is not a decimal integer makes construction throw.
        userId=Integer.parseInt((String)SharedPreferencesHelper.get(GlobalObj.g_appContext,"userId",""));
    }

    /**
     * Parameter order matches the SINGLE_STEP column order, which SingleStepDao.readEntity relies
     * on when it passes cursor values positionally.
     */
    public SingleStep(Long id, int currentStep, int targetStep, Long dayTimestamp, int latest, long userId, int type,int isUpload) {
        this.id = id;
        this.currentStep = currentStep;
        this.targetStep = targetStep;
        this.dayTimestamp = dayTimestamp;
        this.latest = latest;
        this.userId = userId;
        this.type = type;
        this.isUpload = isUpload;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        // Labelled StepHistory, and leaves out userId, type and isUpload.
        return "StepHistory{" +
                "id=" + id +
                ", Step=" + currentStep +
                ", targetStep=" + targetStep +
                ", dayTimestamp=" + dayTimestamp +
                ", latest=" + latest +
                '}';
    }
    public static List<SingleStep> listFromJson(List<JSONObject> objs) {
        // Round-trips through one JSON string so fastjson can bind each object's keys to
        // SingleStep properties, giving one bean per input object, in order.
        String tmp =  JSON.toJSONString(objs);
        return JSONObject.parseArray(tmp, SingleStep.class);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public Long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }
}
