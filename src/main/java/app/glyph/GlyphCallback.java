package app.glyph;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * The generic method ties each value to a callback of the same type.
 */
public interface GlyphCallback {
    void onSegmentChanged(KeyPath pathPoint, int i, List<KeyPath> list, KeyPath pathPoint2);

    <T> void onValueChanged(T t, LottieValueCallback<T> valueCallback);
}
