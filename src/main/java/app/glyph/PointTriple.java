/*
 * Holds three PointF references; the no-argument constructor gives each a new zero point, while
 * the other keeps the given objects, so later changes to those objects show through.
 */
package app.glyph;

import android.graphics.PointF;

public class PointTriple {
    public final PointF first;
    public final PointF second;
    public final PointF third;

    public PointTriple() {
        this.first = new PointF();
        this.second = new PointF();
        this.third = new PointF();
    }

    public PointTriple(PointF first, PointF second, PointF third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
