/*
 * Collects one batch of device settings (step goal, account, time, user profile, sedentary
 * reminder, query switches and payment switches) and packs it into a single positional MessagePack
 * array. A caller builds the five nested holder objects and passes them with the step goal and
 * account to the constructor. The package-private fromParams then reads their fields directly in a
 * fixed order, handing the profile and sedentary parts to static helpers on AlvalinDeviceProtocal.
 * Booleans are sent as the integers 1 or 0, and every nested holder must be non-null before
 * packing.
 */
package com.alvalin.protocal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class BatchSettings {
    int stepAim = 10000;
    String userAccount = "";

    /**
     * All five groups below must be non-null by the time fromParams runs, or it throws instead of
     * packing.
     */
    UserProfiles userProfiles;
    PaymentSettings paymentSettings;
    TimeSettings timeSettings;
    SwitchSettings switchSettings;
    SendentaryInfo sendentaryInfo;

    /**
     * References are stored as given, with no copying or null checks. The parameter order differs
     * from the field order: timeSettings is third and paymentSettings is last.
     */
    public BatchSettings(int stepAim, String userAccount, TimeSettings timeSettings,UserProfiles userProfiles, SendentaryInfo sendentaryInfo, SwitchSettings switchSettings, PaymentSettings paymentSettings) {
        this.stepAim = stepAim;
        this.userAccount = userAccount;

        this.userProfiles = userProfiles;
        this.paymentSettings = paymentSettings;
        this.timeSettings = timeSettings;
        this.switchSettings = switchSettings;
        this.sendentaryInfo = sendentaryInfo;
    }

    public int getStepAim() {
        return stepAim;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /**
     * Returns a seven-element array whose positions carry the meaning: [stepAim, account, time
     * array, user array, sedentary array, query switch array, payment switch array]. Moving or
     * dropping any add call shifts every later slot.
     */
    Value fromParams() {
        // Checking up front makes a missing group fail before any list is built, not with a
        // NullPointerException part way through. stepAim and userAccount are not checked here.
        if (userProfiles == null || paymentSettings == null || switchSettings == null || timeSettings == null || sendentaryInfo == null)
            throw new RuntimeException("Invalid params for BatchSettings");

        List<Value> batchSettings = new ArrayList<>();

        List<Value> dateSettings = new ArrayList<Value>();  //time_settings
        ArrayList<Value> userSettings = new ArrayList<Value>();  //user_settings
        ArrayList<Value> sedentaryInfoSettings = new ArrayList<Value>();  //sedentary_reminder_settings
        List<Value> querySwitchSettings = new ArrayList<Value>();  //query_switches
        List<Value> paymentSwitchSettings = new ArrayList<Value>();  //payment_switches

        batchSettings.add(ValueFactory.newInteger(stepAim));

        // A null account is replaced in the field itself, so the object stays changed after this
        // call returns.
        if (userAccount == null) userAccount = "";

        Value account;
        try {
            // The helper declares UnsupportedEncodingException. If it is thrown, the account slot
            // is still filled with an empty string, so the array keeps all seven positions.
            account = AlvalinDeviceProtocal.getStringValueEx(userAccount, 30);
        } catch (UnsupportedEncodingException e) {
            account = ValueFactory.newString("");
        }

        batchSettings.add(account);

        // The values are written as time, timezone, networkGmtTime. This is the TimeSettings
        // constructor's argument order, not the field declaration order.
        dateSettings.add(ValueFactory.newInteger(timeSettings.time));
        dateSettings.add(ValueFactory.newInteger(timeSettings.timezone));
        dateSettings.add(ValueFactory.newInteger(timeSettings.networkGmtTime));

        batchSettings.add(ValueFactory.newArray(dateSettings));

        // addProfileParams appends into the list passed to it, so userSettings is wrapped into an
        // array only after the call returns.
        AlvalinDeviceProtocal.addProfileParams(userSettings, userProfiles.weight, userProfiles.height,
                userProfiles.age, userProfiles.sex);
        batchSettings.add(ValueFactory.newArray(userSettings));

        // Arguments go in as dayFlags, endTime, startTime, sedentaryTime, threshold, enable,
        // exclude. The helper decides where each lands in the list, so keep this order in step
        // with its signature when changing either side.
        AlvalinDeviceProtocal.addSedentaryParams(sedentaryInfoSettings, sendentaryInfo.senentary_dayFlags, sendentaryInfo.senentary_endTime, sendentaryInfo.senentary_startTime, sendentaryInfo.sedentaryTime,
                sendentaryInfo.senentary_threshold, sendentaryInfo.senentary_enable, sendentaryInfo.senentary_exclude);
        batchSettings.add(ValueFactory.newArray(sedentaryInfoSettings));

        // Six flags go out in fixed order: qqOpen, wechatOpen, smsOpen, callOpen, appOpen,
        // hrmAutoDetectOpen, each as 1 for true and 0 for false. For example, with only smsOpen
        // set the array is [0, 0, 1, 0, 0, 0].
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.qqOpen ? 1 : 0));
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.wechatOpen ? 1 : 0));
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.smsOpen ? 1 : 0));
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.callOpen ? 1 : 0));
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.appOpen ? 1 : 0));
        querySwitchSettings.add(ValueFactory.newInteger(switchSettings.hrmAutoDetectOpen ? 1 : 0));

        batchSettings.add(ValueFactory.newArray(querySwitchSettings));

        // Three flags go out in order authState, relevencyState, networkOpen, with the same 1/0
        // encoding. For example, true, false, true gives [1, 0, 1].
        paymentSwitchSettings.add(ValueFactory.newInteger(paymentSettings.authState ? 1 : 0));
        paymentSwitchSettings.add(ValueFactory.newInteger(paymentSettings.relevencyState ? 1 : 0));
        paymentSwitchSettings.add(ValueFactory.newInteger(paymentSettings.networkOpen ? 1 : 0));

        batchSettings.add(ValueFactory.newArray(paymentSwitchSettings));

        return ValueFactory.newArray(batchSettings);
    }

    /**
     * fromParams reads these profile values directly and passes them to addProfileParams as
     * weight, height, age, sex. No range or null checks are applied here, including on sex.
     */
    public static class UserProfiles {
        int weight;
        int height;
        int age;
        IPaceProtocal.Sex sex;

        public UserProfiles(int weight, int height, int age, IPaceProtocal.Sex sex) {
            this.weight = weight;
            this.height = height;
            this.age = age;
            this.sex = sex;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public IPaceProtocal.Sex getSex() {
            return sex;
        }

        public void setSex(IPaceProtocal.Sex sex) {
            this.sex = sex;
        }
    }

    /**
     * Holds the three ints fromParams writes into the time array. The constructor takes them in
     * that same array order.
     */
    public static class TimeSettings {
        int networkGmtTime;
        int time;
        int timezone;

        public TimeSettings(int time, int timezone, int networkGmtTime) {
            this.time = time;
            this.timezone = timezone;
            this.networkGmtTime = networkGmtTime;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTimezone() {
            return timezone;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public int getNetworkGmtTime() {
            return networkGmtTime;
        }

        public void setNetworkGmtTime(int networkGmtTime) {
            this.networkGmtTime = networkGmtTime;
        }
    }

    /**
     * Flags for the query switch array. The constructor's parameter order equals the order in
     * which fromParams emits them.
     */
    public static class SwitchSettings {
        boolean qqOpen;
        boolean wechatOpen;
        boolean smsOpen;
        boolean callOpen;
        boolean appOpen;
        boolean hrmAutoDetectOpen;
        public SwitchSettings(boolean qqOpen, boolean wechatOpen, boolean smsOpen, boolean callOpen, boolean appOpen, boolean hrmAutoDetectOpen) {
            this.qqOpen = qqOpen;
            this.wechatOpen = wechatOpen;
            this.smsOpen = smsOpen;
            this.callOpen = callOpen;
            this.appOpen = appOpen;
            this.hrmAutoDetectOpen = hrmAutoDetectOpen;
        }

        public boolean isQqOpen() {
            return qqOpen;
        }

        public void setQqOpen(boolean qqOpen) {
            this.qqOpen = qqOpen;
        }

        public boolean isWechatOpen() {
            return wechatOpen;
        }

        public void setWechatOpen(boolean wechatOpen) {
            this.wechatOpen = wechatOpen;
        }

        public boolean isSmsOpen() {
            return smsOpen;
        }

        public void setSmsOpen(boolean smsOpen) {
            this.smsOpen = smsOpen;
        }

        public boolean isCallOpen() {
            return callOpen;
        }

        public void setCallOpen(boolean callOpen) {
            this.callOpen = callOpen;
        }

        public boolean isAppOpen() {
            return appOpen;
        }

        public void setAppOpen(boolean appOpen) {
            this.appOpen = appOpen;
        }

        public boolean isHrmAutoDetectOpen() {
            return hrmAutoDetectOpen;
        }

        public void setHrmAutoDetectOpen(boolean hrmAutoDetectOpen) {
            this.hrmAutoDetectOpen = hrmAutoDetectOpen;
        }
    }

    /**
     * Values passed one by one to addSedentaryParams. fromParams reads the fields at call time, so
     * setter changes made before packing are reflected in the output.
     */
    public static class SendentaryInfo {
        int senentary_dayFlags;
        int senentary_endTime;
        int senentary_startTime;
        int sedentaryTime;
        int senentary_threshold;
        boolean senentary_enable;
        boolean senentary_exclude;

        public SendentaryInfo(int senentary_dayFlags, int senentary_endTime, int senentary_startTime, int sedentaryTime, int senentary_threshold, boolean senentary_enable, boolean senentary_exclude) {
            this.senentary_dayFlags = senentary_dayFlags;
            this.senentary_endTime = senentary_endTime;
            this.senentary_startTime = senentary_startTime;
            this.sedentaryTime = sedentaryTime;
            this.senentary_threshold = senentary_threshold;
            this.senentary_enable = senentary_enable;
            this.senentary_exclude = senentary_exclude;
        }

        public int getSenentary_dayFlags() {
            return senentary_dayFlags;
        }

        public void setSenentary_dayFlags(int senentary_dayFlags) {
            this.senentary_dayFlags = senentary_dayFlags;
        }

        public int getSenentary_endTime() {
            return senentary_endTime;
        }

        public void setSenentary_endTime(int senentary_endTime) {
            this.senentary_endTime = senentary_endTime;
        }

        public int getSenentary_startTime() {
            return senentary_startTime;
        }

        public void setSenentary_startTime(int senentary_startTime) {
            this.senentary_startTime = senentary_startTime;
        }

        public int getSedentaryTime() {
            return sedentaryTime;
        }

        public void setSedentaryTime(int sedentaryTime) {
            this.sedentaryTime = sedentaryTime;
        }

        public int getSenentary_threshold() {
            return senentary_threshold;
        }

        public void setSenentary_threshold(int senentary_threshold) {
            this.senentary_threshold = senentary_threshold;
        }

        public boolean isSenentary_enable() {
            return senentary_enable;
        }

        public void setSenentary_enable(boolean senentary_enable) {
            this.senentary_enable = senentary_enable;
        }

        public boolean isSenentary_exclude() {
            return senentary_exclude;
        }

        public void setSenentary_exclude(boolean senentary_exclude) {
            this.senentary_exclude = senentary_exclude;
        }
    }


    /**
     * Flags for the payment switch array, emitted as 1 or 0 in the constructor's parameter order.
     */
    public static class PaymentSettings {
        boolean authState;
        boolean relevencyState;
        boolean networkOpen;

        public PaymentSettings(boolean authState, boolean relevencyState, boolean networkOpen) {
            this.authState = authState;
            this.relevencyState = relevencyState;
            this.networkOpen = networkOpen;
        }

        public boolean isAuthState() {
            return authState;
        }

        public void setAuthState(boolean authState) {
            this.authState = authState;
        }

        public boolean isRelevencyState() {
            return relevencyState;
        }

        public void setRelevencyState(boolean relevencyState) {
            this.relevencyState = relevencyState;
        }

        public boolean isNetworkOpen() {
            return networkOpen;
        }

        public void setNetworkOpen(boolean networkOpen) {
            this.networkOpen = networkOpen;
        }
    }

}
