/*
 * Stands in for the task manager library org.qiyi.basecore.taskmanager (iQIYI TaskManager), which
 * no package registry serves: a group of tasks run side by side.
 */
package org.qiyi.basecore.taskmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ParallelTask {

    private final List<Task> mSubTasks = new ArrayList<Task>();

    public void addSubTask(Task task) {
        mSubTasks.add(task);
    }

    /**
     * Runs all sub tasks at once on background threads and returns when every one has finished,
     * so whatever they queue is queued before the caller's next step.
     */
    public void execute() {
        final CountDownLatch latch = new CountDownLatch(mSubTasks.size());
        for (final Task task : mSubTasks) {
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        latch.countDown();
                    }
                }
            });
        }
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
