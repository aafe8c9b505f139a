/*
 * Creates threads whose body is a PriorityRunnable bound to this factory, so each thread it makes
 * first applies the stored priority value.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory
{
    public final int priority;

    public PriorityThreadFactory(int priority)
    {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        return new Thread(new PriorityRunnable(this, runnable));
    }
}
