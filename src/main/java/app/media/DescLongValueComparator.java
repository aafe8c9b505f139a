package app.media;

import java.io.Serializable;
import java.util.Comparator;

public class DescLongValueComparator implements Comparator, Serializable {
    public int compare(Object str1, Object str2) {
        model.MediaItem2 ageDom1 = (model.MediaItem2) str1;
        model.MediaItem2 ageDom2 = (model.MediaItem2) str2;
        long age1 = ageDom1.sortValue;
        long age2 = ageDom2.sortValue;

        // Higher sortValue sorts first and equal values return 0; other types throw
        // ClassCastException.
        return age1 > age2 ? -1 : age1 < age2 ? 1 : 0;
    }
}
