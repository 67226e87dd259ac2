package com.health.yanhe.eventbus;

/**
 * Carries one of the TYPE_ codes as its status; subscribers branch on getMessage().
 */
public class WebSocketEvent {
    public static final int TYPE_OPEN = 1;//打开
    public static final int TYPE_CLOSE = 2;//关闭
    public static final int TYPE_WATCH_VERSION_FINISH =3 ;

    private int status;
   


    public WebSocketEvent(int status) {
        this.status = status;
    }



    /**
     * Returns the status code, not a text message.
     */
    public int getMessage() {
        return status;
    }

    public void setMessage(int status) {
        this.status = status;
    }

    /**
     * Prints only the numeric status, for logging.
     */
    @Override
    public String toString() {
        return "WebSocketEvent{" +
                "status=" + status +

                '}';
    }
}
