/*
 * Builds two executors: a fixed pool of background-priority threads that takes queued tasks by
 * priority, and an executor that hands work to the main thread.
 */
package app.concurrent;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutors implements TaskExecutors
{
    /**
     * Two threads per available processor plus one, read once when the class loads; with 4
     * processors that is 2 * 4 + 1 = 9 threads.
     */
    public static final int POOL_SIZE = 2 * Runtime.getRuntime().availableProcessors() + 1;
    public final PriorityThreadPool threadPool;
    public final Executor mainExecutor;

    public DefaultExecutors()
    {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        this.threadPool = new PriorityThreadPool(POOL_SIZE, threadFactory);
        Executors.newSingleThreadExecutor();
        this.mainExecutor = new MainThreadExecutor();
    }
}
