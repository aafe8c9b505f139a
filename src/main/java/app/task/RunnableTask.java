package app.task;

import app.download.Priority;

/**
 * A piece of work for app.concurrent.PriorityThreadPool: waiting tasks run by priority (highest
 * first), and tasks of equal priority by order (lowest first).
 */
public class RunnableTask implements Runnable {
    public final Priority priority;
    public final int order;
    public final Runnable work;

    public RunnableTask(Priority priority, int order, Runnable work) {
        this.priority = priority;
        this.order = order;
        this.work = work;
    }

    @Override
    public void run() {
        this.work.run();
    }
}
