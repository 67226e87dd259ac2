/*
 * Stands in for the task manager library org.qiyi.basecore.taskmanager (iQIYI TaskManager), which
 * no package registry serves. Only what the app uses: background runnables, named serial queues
 * for tasks, and events fired by id to registered EventTasks.
 */
package org.qiyi.basecore.taskmanager;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point of the task manager. Work runs on a shared pool of daemon background threads.
 */
public class TM {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TM-worker-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Waiting tasks of every serial group that has a runner; a group is removed once its queue
     * drains, so the next task of that group starts a new runner.
     */
    private static final Map<String, ArrayDeque<Task>> sSerialQueues = new HashMap<String, ArrayDeque<Task>>();

    private static final List<EventTask> sEventTasks = new CopyOnWriteArrayList<EventTask>();

    private TM() {
    }

    /**
     * Runs the runnable on a background thread.
     */
    public static void postAsync(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    /**
     * Starts the runnable on a background thread right away; the pool grows rather than queue it.
     */
    public static void executeAsyncNow(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    /**
     * Tells every posted EventTask registered for the id, each on a background thread, with no
     * data. A task unregistered before its turn comes is skipped.
     */
    public static void triggerEvent(int eventId) {
        for (final EventTask eventTask : sEventTasks) {
            if (!eventTask.listensTo(eventId)) {
                continue;
            }
            final int id = eventId;
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (sEventTasks.contains(eventTask)) {
                        eventTask.onEvent(id, null);
                    }
                }
            });
        }
    }

    static void register(EventTask eventTask) {
        if (!sEventTasks.contains(eventTask)) {
            sEventTasks.add(eventTask);
        }
    }

    static void unregister(EventTask eventTask) {
        sEventTasks.remove(eventTask);
    }

    /**
     * Tasks of one group run one at a time, in the order they were queued, on a background thread.
     */
    static void executeSerial(final String groupName, final Task task) {
        synchronized (sSerialQueues) {
            ArrayDeque<Task> queue = sSerialQueues.get(groupName);
            if (queue != null) {
                // A runner is working through this group and will take the task in turn.
                queue.add(task);
                return;
            }
            sSerialQueues.put(groupName, new ArrayDeque<Task>());
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Task next = task;
                while (next != null) {
                    next.run();
                    synchronized (sSerialQueues) {
                        next = sSerialQueues.get(groupName).poll();
                        if (next == null) {
                            sSerialQueues.remove(groupName);
                        }
                    }
                }
            }
        });
    }
}
