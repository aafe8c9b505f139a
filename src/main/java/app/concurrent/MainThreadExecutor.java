/*
 * Runs each Runnable later on the main thread by posting it to a Handler on the main Looper, in
 * the order they were posted.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor
{
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable)
    {
        handler.post(runnable);
    }
}
