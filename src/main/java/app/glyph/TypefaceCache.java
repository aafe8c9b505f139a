package app.glyph;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class TypefaceCache {
    /**
     * One shared instance for the process.
     */
    public static final TypefaceCache instance = new TypefaceCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    /**
     * A null name skips the store and returns null.
     */
    public LottieComposition getTypeface(String str) {
        LottieComposition fontData = null;
        if (str != null) {
            fontData = this.cache.get(str);
        }
        return fontData;
    }

    /**
     * A null name is ignored, so nothing is stored.
     */
    public void putTypeface(String str, LottieComposition fontData) {
        if (str != null) {
            this.cache.put(str, fontData);
        }
    }
}
