package com.health.yanhe.eventbus;

/*
 * 刷新列表状态发送事件
 * */
public class HeathRefreshEvent<T> {
    /**
     * Status codes are plain ints carried by getMessage(); subscribers compare against these, so
     * each value must stay unique to its meaning.
     */
    public static final int TYPE_BP = 5;//血压
    public static final int TYPE_BO = 2;//血氧
    /**
     * Distinct from TYPE_BO, so a subscriber can tell a sport refresh from a blood-oxygen
     * refresh by status alone.
     */
    public static final int TYPE_SPORT = 6;//运动
    public static final int TYPE_SLEEP = 7;//睡眠
    public static final int TYPE_BIND =29;//绑定
    public static final int TYPE_UNBIND =28;//解绑
    public static final int TYPE_BATTERY =20;//电量
    public static final int TYPE_HART_RATE_SINGLE =22;//单次心率
    public static final int TYPE_STEP_SINGLE =21;//单次计步
    public static final int TYPE_STOP_REFRESH =23;//停止测量，关闭连接
    public static final int TYPE_HEAT_SINGLE =24;//单次体温

    public static final int TYPE_HRV_SN = 100;//HRV序列号
    /**
     * -1 marks an event built with only a module name, so it matches none of the TYPE_ codes.
     */
    private int status = -1;
    private T object;
    private String module;


    public HeathRefreshEvent(int status) {
        this.status = status;
    }

    public HeathRefreshEvent(int status,T object) {
        this.status = status;
        this.object = object;

    }

    /**
     * Leaves status at -1 and object null; subscribers should read getModule() instead.
     */
    public HeathRefreshEvent(String module) {
        this.module = module;

    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Returns the status code, not text.
     */
    public int getMessage() {
        return status;
    }

    public void setMessage(int status) {
        this.status = status;
    }
    public T getObject() {
        return object;
    }

}
