/*
 * Sets the running thread's scheduling priority from its factory, then runs the wrapped work on
 * that same thread.
 */
package app.concurrent;

import android.os.Process;

public class PriorityRunnable implements Runnable
{
    public final PriorityThreadFactory factory;
    public final Runnable runnable;

    public PriorityRunnable(PriorityThreadFactory factory, Runnable runnable)
    {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        try
        {
            // This runs on the new thread itself, since setThreadPriority applies to the calling
            // thread; a failure is ignored and the thread keeps whatever priority it had.
            Process.setThreadPriority(factory.priority);
        } catch (Throwable ignored)
        {
        }
        this.runnable.run();
    }
}
