/*
 * Defines one step of a task chain and the chain interface that a step uses to read the context,
 * stop the run or continue it.
 */
package com.health.yanhe.health;

public interface TaskHandler {
    String TAG = TaskHandler.class.getSimpleName();
    void handle(Chain chain);


    interface Chain{
        TaskContext getRequest();
        void abort();
        void proceed(TaskContext context);
    }
}
