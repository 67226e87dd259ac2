/*
 * Defines a fixed set of commands, each carrying a name string, a description and a numeric code,
 * all readable and changeable at run time.
 */
package com.health.yanhe.newwork;

public enum  WebSocketCmd {
    /**
     * APP本地数据为空时，获取服务器的数据
     */
    FETCH_SERVER_DATA("FETCH_SERVER_DATA","APP本地数据为空获取服务器某几天前的数据",100),
    /**
     * 服务器返回数据详情APP拿到数据后保存到本地
     */
    SAVE_TO_APP("SAVE_TO_APP","APP拿到数据后保存到本地",101),
    /**
     * 服务器返回数据详情APP拿到数据后直接显示不需要保存
     */
    SHOW_ON_APP("SHOW_ON_APP","APP拿到数据后直接显示不需要保存",102),
    /**
     * 服务器返回服务器最大的时间戳返回到APP开头和结尾的时间,APP保存自己的最大结束时间戳
     */
    EXCHANGE_TIME("COMPARE_TIME","比较APP最大时间和服务器最大时间",103),
    /**
     * 上传数据
     */
    UPLOAD_DATA("UPLOAD_DATA","APP上传数据",109),
    /**
     * 更新
     */
    WATCH_OTA_INFO("WATCH_OTA_INFO","更新",106);

    /**
     * May differ from the constant's name: EXCHANGE_TIME carries COMPARE_TIME, so a match by this
     * field cannot use name().
     */
    private String cmdName;
    private String des;
    private int cmdCode;

    WebSocketCmd(String cmdName, String des,int cmdCode) {
        this.cmdName = cmdName;
        this.des= des;
        this.cmdCode=cmdCode;
    }

    public String getCmdName() {
        return cmdName;
    }

    /**
     * Setters change the one shared constant for the whole process.
     */
    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Codes skip values and are out of declaration order, with 109 before 106, so ordinal() cannot
     * stand in for them.
     */
    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }
}
