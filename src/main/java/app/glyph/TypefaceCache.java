package app.glyph;

import data.FontData;

public class TypefaceCache {
    /**
     * One shared instance for the process.
     */
    public static final TypefaceCache instance = new TypefaceCache();
    public final q.g_2<String, FontData> cache = new q.g_2<>(20);

    /**
     * A null name skips the store and returns null.
     */
    public FontData getTypeface(String str) {
        FontData fontData = null;
        if (str != null) {
            fontData = this.cache.a(str);
        }
        return fontData;
    }

    /**
     * A null name is ignored, so nothing is stored.
     */
    public void putTypeface(String str, FontData fontData) {
        if (str != null) {
            this.cache.a(str, fontData);
        }
    }
}
