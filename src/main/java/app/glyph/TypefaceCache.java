/*
 * One shared instance keeps up to 20 Lottie compositions under string keys and evicts the least
 * recently used; a null key makes get return null and put do nothing, since LruCache refuses null
 * keys.
 */
package app.glyph;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class TypefaceCache {
    public static final TypefaceCache instance = new TypefaceCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public LottieComposition get(String key) {
        LottieComposition composition = null;
        if (key != null) {
            composition = this.cache.get(key);
        }
        return composition;
    }

    public void put(String key, LottieComposition composition) {
        if (key != null) {
            this.cache.put(key, composition);
        }
    }
}
