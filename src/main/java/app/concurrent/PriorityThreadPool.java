/*
 * Runs submitted RunnableTasks on a fixed number of threads; tasks that wait sit in a
 * PriorityBlockingQueue ordered by PriorityFutureTask.compareTo.
 */
package app.concurrent;

import app.task.RunnableTask;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor
{
    public PriorityThreadPool(int poolSize, ThreadFactory threadFactory)
    {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past poolSize and extra work waits in the queue.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    // Wraps the task so the priority queue can order it.
    @Override
    public Future<?> submit(Runnable runnable)
    {
        // Only RunnableTask instances are accepted; any other Runnable throws ClassCastException
        // before anything is queued.
        PriorityFutureTask task = new PriorityFutureTask((RunnableTask) runnable);
        this.execute(task);
        return task;
    }
}
