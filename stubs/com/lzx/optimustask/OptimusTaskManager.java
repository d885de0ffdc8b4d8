// Stand-in for the task queue library: runs o8.b tasks one at a time, in order.
package com.lzx.optimustask;

import java.util.ArrayDeque;
import java.util.Queue;

import o8.b;

public class OptimusTaskManager {
    private final Queue<b> mTasks = new ArrayDeque<>();
    private boolean mRunning;

    public void h(b task) {
        task.mRunNext = this::runNext;
        mTasks.add(task);
        if (!mRunning) {
            runNext();
        }
    }

    private void runNext() {
        b task = mTasks.poll();
        mRunning = task != null;
        if (mRunning) {
            task.doTask();
        }
    }
}
