// Stand-in for the task queue library's task: doNextTask ends it and starts the next.
package o8;

public abstract class b {
    public Runnable mRunNext;

    public abstract void doTask();

    public abstract void finishTask();

    public void doNextTask() {
        finishTask();
        mRunNext.run();
    }
}
