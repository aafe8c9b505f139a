package app.glyph;

import java.util.List;

import callbacks.ValueCallback;

/**
 * The generic method ties each value to a callback of the same type.
 */
public interface GlyphCallback {
    void onSegmentChanged(PathPoint pathPoint, int i, List<PathPoint> list, PathPoint pathPoint2);

    <T> void onValueChanged(T t, ValueCallback<T> valueCallback);
}
