/*
 * Stands in for the task manager library org.qiyi.basecore.taskmanager (iQIYI TaskManager), which
 * no package registry serves: a handler for events fired with TM.triggerEvent.
 */
package org.qiyi.basecore.taskmanager;

/**
 * Chooses its event ids with registerEvents, starts listening with post and stops with
 * unregister. onEvent runs on a background thread, once per trigger while it is listening.
 */
public abstract class EventTask {

    private int[] mEventIds = new int[0];

    public abstract void onEvent(int eventId, Object data);

    public EventTask registerEvents(int... eventIds) {
        mEventIds = eventIds.clone();
        return this;
    }

    public void post() {
        TM.register(this);
    }

    public void unregister() {
        TM.unregister(this);
    }

    boolean listensTo(int eventId) {
        for (int id : mEventIds) {
            if (id == eventId) {
                return true;
            }
        }
        return false;
    }
}
