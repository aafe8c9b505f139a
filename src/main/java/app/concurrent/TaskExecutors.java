package app.concurrent;

/**
 * The set of executors AppExecutors hands out; DefaultExecutors is the one in use.
 */
public interface TaskExecutors {
}
