/*
 * Loads ColorStateLists and drawables for a Context. On API 23 and later, color lists come
 * straight from the Context. On older releases, a color resource that is not a plain color int is
 * inflated from XML with the context's theme. It is then cached per Context and resource id,
 * tagged with the configuration in force. A cached entry is used only while that configuration
 * still equals the context's current one, and anything that cannot be inflated goes to
 * ContextCompat.
 */
package app.compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {
    // One TypedValue per thread, reused across loads so a lookup does not allocate a new one.
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    // Keys are held weakly, so a Context's entries go away once the Context is no longer strongly
    // reachable.
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> COLOR_STATE_LIST_CACHE = new WeakHashMap<>(0);
    // Guards every read and write of the cache map and its SparseArrays.
    public static final Object CACHE_LOCK = new Object();

    private static class ColorStateListCacheEntry {
        public final Configuration configuration;
        public final ColorStateList value;

        public ColorStateListCacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        Resources r = context.getResources();
        TypedValue value = TYPED_VALUE_CACHE.get();
        if (value == null) {
            value = new TypedValue();
            TYPED_VALUE_CACHE.set(value);
        }
        // Resolving references means the type checked below is that of the final value.
        r.getValue(resId, value, true);
        // types 28..31 are plain color ints, which are left to the framework
        boolean isColorInt;
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            isColorInt = false;
        } else {
            isColorInt = true;
        }
        // A plain color int skips inflation and leaves csl null, so it is not cached and goes to
        // the fallback.
        if (!isColorInt) {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);
            try {
                csl = ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (csl != null) {
            addColorStateListToCache(context, resId, csl);
            return csl;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entries = COLOR_STATE_LIST_CACHE.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // An entry stored under a different configuration, such as one from before a
                    // rotation or a locale change, is removed and counts as a miss.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    public static void addColorStateListToCache(Context context, int resId, ColorStateList value) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entries = COLOR_STATE_LIST_CACHE.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                COLOR_STATE_LIST_CACHE.put(context, entries);
            }
            // The stored configuration is the one current at insertion, which later lookups
            // compare against.
            entries.append(resId, new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
