/*
 * Maps health data bean classes to two kinds of string names: a storage module name ("WS…Body")
 * and a request form name ("…Form"). Both maps are static, are filled once in static initializers
 * when the class loads, and are meant to be looked up by the bean's exact `Class` object. Several
 * bean classes share one name. REQUEST_ARRAY collects every request form name in one fixed order.
 */
package com.health.yanhe.constants;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.TodaySport;

import java.util.HashMap;

/**
 * @描述 要存储的数据
 */
public class ModuleConst {

    /**
     * Storage module names; each one is the value for one or more bean classes in sModuleHashMap
     * below.
     */
    public final static String BP_MODULE = "WSBloodPressureBody";
    public final static String B0_MODULE = "WSBloodOxBody";
    public final static String HEAT_MODULE = "WSHeatBody";
    public final static String HEART_MODULE = "WSHeartRateBody";
    public final static String HRV_MODULE = "WSHrvBody";
    public final static String STEP_MODULE = "WSStepBody";
    public final static String SPORT_MODULE = "WSSportBody";
    public final static String SLEEP_MODULE = "WSSleepBody";

    /**
     * Keys are `Class` objects, which compare by identity, so a subclass of a listed bean finds no
     * entry. Two heart-rate, two heat and two step classes share one name each, so eleven classes
     * map to eight names. The map is public and mutable, so any caller can add to it after
     * loading.
     */
    public static HashMap<Class<?>, String> sModuleHashMap = new HashMap<>();

    static {
        sModuleHashMap.put(BloodPressure.class, BP_MODULE);
        sModuleHashMap.put(HrvDataEntity.class, HRV_MODULE);
        sModuleHashMap.put(BloodOxygenBean.class, B0_MODULE);
        sModuleHashMap.put(HartRatesBean.class, HEART_MODULE);
        sModuleHashMap.put(HartRateSingleData.class, HEART_MODULE);
        sModuleHashMap.put(TodaySport.class, SPORT_MODULE);
        sModuleHashMap.put(HistoryHeatData.class, HEAT_MODULE);
        sModuleHashMap.put(SingleHeatData.class, HEAT_MODULE);
        sModuleHashMap.put(StepHistory.class, STEP_MODULE);
        sModuleHashMap.put(SingleStep.class, STEP_MODULE);
        sModuleHashMap.put(SleepDataBean.class, SLEEP_MODULE);
    }

    public final static String BP_MODULE_REQUEST = "BloodPressureForm";
    public final static String HRV_MODULE_REQUEST = "HrvForm";
    public final static String BO_MODULE_REQUEST = "BloodOxForm";
    public final static String HR_MODULE_REQUEST = "HeartRateForm";
    public final static String SPORT_MODULE_REQUEST = "SportForm";
    public final static String HT_MODULE_REQUEST = "HeatForm";
    public final static String STEP_MODULE_REQUEST = "StepForm";
    public final static String SLEEP_MODULE_REQUEST = "SleepForm";

    /**
     * Nine classes map to eight form names here. HistoryHeatData and SingleStep have storage names
     * above but no entry in this map, so a lookup for them returns null.
     */
    public static HashMap<Class<?>, String> sRequestModuleHashMap = new HashMap<>();

    static {
        sRequestModuleHashMap.put(BloodPressure.class, BP_MODULE_REQUEST);
        sRequestModuleHashMap.put(HrvDataEntity.class, HRV_MODULE_REQUEST);
        sRequestModuleHashMap.put(BloodOxygenBean.class, BO_MODULE_REQUEST);
        sRequestModuleHashMap.put(HartRatesBean.class, HR_MODULE_REQUEST);
        sRequestModuleHashMap.put(HartRateSingleData.class, HR_MODULE_REQUEST);
        sRequestModuleHashMap.put(TodaySport.class, SPORT_MODULE_REQUEST);
        sRequestModuleHashMap.put(SingleHeatData.class, HT_MODULE_REQUEST);
        sRequestModuleHashMap.put(StepHistory.class, STEP_MODULE_REQUEST);
        sRequestModuleHashMap.put(SleepDataBean.class, SLEEP_MODULE_REQUEST);
    }

    /**
     * Holds the eight distinct request names once each, in the order the constants are declared.
     */
    public final static String[] REQUEST_ARRAY = {
            BP_MODULE_REQUEST,
            HRV_MODULE_REQUEST,
            BO_MODULE_REQUEST,
            HR_MODULE_REQUEST,
            SPORT_MODULE_REQUEST,
            HT_MODULE_REQUEST,
            STEP_MODULE_REQUEST,
            SLEEP_MODULE_REQUEST
    };

}
