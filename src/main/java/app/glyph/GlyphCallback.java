/*
 * Declares a two-method callback: one takes key-path data (a depth, an accumulator list and a
 * partial path), the other a property with its Lottie value callback.
 */
package app.glyph;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface GlyphCallback {
    void onSegmentChanged(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void onValueChanged(T property, LottieValueCallback<T> valueCallback);
}
