/*
 * Wraps a RunnableTask in a FutureTask that a priority queue can order: tasks compare first by the
 * ordinal of their Priority, then by their order field.
 */
package app.concurrent;

import app.download.Priority;

import app.task.RunnableTask;

import java.util.concurrent.FutureTask;

public class PriorityFutureTask extends FutureTask<RunnableTask> implements Comparable
{
    public final RunnableTask task;

    public PriorityFutureTask(RunnableTask task)
    {
        super(task, null);
        this.task = task;
    }

    // Higher priority first; equal priorities keep their submission order.
    @Override
    public int compareTo(Object o)
    {
        PriorityFutureTask other = (PriorityFutureTask) o;
        Priority left = task.priority;
        Priority right = other.task.priority;
        // Example: ordinals 2 and 0 give 0 - 2 = -2, so the ordinal-2 task sorts first; equal
        // priorities with orders 5 and 7 give 5 - 7 = -2, so order 5 sorts first.
        return left == right ? task.order - other.task.order : right.ordinal() - left.ordinal();
    }
}
