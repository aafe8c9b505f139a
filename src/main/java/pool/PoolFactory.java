package pool;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools of reusable objects.
 */
public final class PoolFactory {
    // resetter that leaves released objects untouched
    public static final Resetter<Object> noOpResetter = object -> {
    };

    /**
     * Implemented by objects that track whether they are currently held by a pool.
     */
    public interface Poolable {
        /**
         * Returns the state that is marked when the object is acquired or released.
         */
        StateVerifier getPoolState();
    }

    /**
     * Cleans up an object when it is released back into a pool.
     *
     * @param <T> The type of object that can be reset.
     */
    public interface Resetter<T> {

        /**
         * Clean up the state of the object such that it can be reused.
         *
         * @param object The instance that is being cleaned up for re-use.
         */
        void reset(T object);
    }

    /**
     * A factory interface for creating objects
     * Create an instance of a specified type.
     *
     * @param <T> The type of the object to be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Returns a pool of pool.Poolable objects whose released objects are not reset.
     *
     * @param maxPoolSize The size passed to the backing pool.
     * @param factory     The factory to create more objects when the backing pool
     *                    has none to hand out.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        // Casting through Resetter<?> lets the one shared noOpResetter instance serve as a
        // Resetter<T> for any T. The cast is unchecked, which is why the warning is suppressed.
        return wrapPool(new Pools.SynchronizedPool<>(maxPoolSize), factory, (Resetter<T>) (Resetter<?>) noOpResetter);
    }

    /**
     * Returns a pool of lists, backed by a pool of size 20.
     *
     * @param <T> The type of the list elements
     */
    @SuppressWarnings("unchecked")
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Every call builds a new backing pool of size 20, so separate list pools never share
        // stored lists.
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<>(20);
        Factory<List<T>> listFactory = ArrayList::new;
        Resetter<List<T>> resetter = List::clear;
        return wrapPool(pool, listFactory, resetter);
    }

    /**
     * Wraps the specified pool so that new instances are created by the factory
     * when the pool has none, and released instances are reset before being stored.
     *
     * @param pool     to be wrapped
     * @param factory  used to create new instances of the object
     * @param resetter used to clean the object before reuse
     * @param <T>      The type of the pooled object.
     * @return A new pool that uses the specified pool for the storage of objects
     * for re-use.
     */
    public static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        // Each call returns a new wrapper. The given pool still holds the stored objects, so
        // anything released through the wrapper ends up in it.
        return new PoolImpl<>(pool, factory, resetter);
    }

    private static final class PoolImpl<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public PoolImpl(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The backing pool is asked first. A null result means it has nothing to hand out, and
            // only then does the factory create an object.
            T instance = delegate.acquire();
            if (instance == null) {
                instance = factory.create();
                // New instances are logged only while the "FactoryPools" tag is loggable at
                // VERBOSE.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // The flag on a Poolable's state is cleared on acquire and set on release. Objects
            // that are not Poolable carry no such state.
            if (instance instanceof PoolFactory.Poolable) {
                setRecycled(((PoolFactory.Poolable) instance).getPoolState(), false);
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof PoolFactory.Poolable) {
                setRecycled(((PoolFactory.Poolable) instance).getPoolState(), true);
            }
            // The flag is set and the object is reset before it reaches the backing pool, so every
            // stored object is already cleaned. The result is whatever the backing pool reports,
            // and the flag stays set even if the backing pool refuses the object.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    /**
     * Glide keeps StateVerifier.setRecycled package-private (its own FactoryPools calls it), so it is
     * reached by reflection here.
     */
    static void setRecycled(StateVerifier verifier, boolean recycled) {
        try {
            Method method = StateVerifier.class.getDeclaredMethod("setRecycled", boolean.class);
            method.setAccessible(true);
            method.invoke(verifier, recycled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
