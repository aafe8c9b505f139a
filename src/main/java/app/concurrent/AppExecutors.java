/*
 * Holds one lazily created AppExecutors whose executors field gives shared access to the
 * background pool and the main-thread executor.
 */
package app.concurrent;

public class AppExecutors
{
    public static AppExecutors instance;
    public final TaskExecutors executors = new DefaultExecutors();

    public static AppExecutors getInstance()
    {
        if (AppExecutors.instance == null)
            synchronized (AppExecutors.class)
            {
                // Checked again under the class lock, so two threads that both pass the first test
                // still create only one instance.
                if (AppExecutors.instance == null)
                    AppExecutors.instance = new AppExecutors();
            }
        return AppExecutors.instance;
    }
}
