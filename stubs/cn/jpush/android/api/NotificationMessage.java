// Stands in for the JPush Android SDK's cn.jpush.android.api.NotificationMessage (no registry serves
// the Android SDK): the notification a push delivered, with the custom extras it carried.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle = "";
    public String notificationContent = "";
    /** The push's custom key-values as a JSON object, "" when it carried none. */
    public String notificationExtras = "";

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
