/*
 * Orders model.MediaItem objects by sortValue, largest first; 9 sorts before 4.
 */
package app.media;

import java.io.Serializable;
import java.util.Comparator;

public class DescLongComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        model.MediaItem item1 = (model.MediaItem) o1;
        model.MediaItem item2 = (model.MediaItem) o2;
        // Comparing avoids subtraction, whose long result could overflow an int.
        return item1.sortValue > item2.sortValue ? -1 : item1.sortValue < item2.sortValue ? 1 : 0;
    }
}
