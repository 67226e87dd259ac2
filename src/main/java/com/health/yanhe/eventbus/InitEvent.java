package com.health.yanhe.eventbus;

/**
 * Status codes are plain ints returned by getMessage().
 */
public class InitEvent {
    public static final int TYPE_APP_UPDATE_FINISH=1;
    public static final int TYPE_APP_UPDATE_FINISH_NEEDUPDATE=2;
    public static final int TYPE_BT_OK=0;
    private int status;



    /**
     * Takes one of the TYPE_ codes above.
     */
    public InitEvent(int status) {
        this.status = status;
    }


    public int getMessage() {
        return status;
    }

    public void setMessage(int status) {
        this.status = status;
    }
}
