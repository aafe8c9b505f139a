/*
 * Orders model.MediaItem2 objects by sortValue in descending order; equal values return 0, so a
 * stable sort keeps their order.
 */
package app.media;

import java.io.Serializable;
import java.util.Comparator;

public class DescLongValueComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        model.MediaItem2 item1 = (model.MediaItem2) o1;
        model.MediaItem2 item2 = (model.MediaItem2) o2;
        long value1 = item1.sortValue;
        long value2 = item2.sortValue;

        // Explicit comparisons keep huge longs from overflowing the int result.
        return value1 > value2 ? -1 : value1 < value2 ? 1 : 0;
    }
}
