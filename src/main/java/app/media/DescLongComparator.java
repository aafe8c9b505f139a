package app.media;

import java.io.Serializable;
import java.util.Comparator;

public class DescLongComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        model.MediaItem str1 = (model.MediaItem) o1;
        model.MediaItem str2 = (model.MediaItem) o2;
        // Descending by sortValue; comparing instead of subtracting avoids long overflow.
        return str1.sortValue > str2.sortValue ? -1 : str1.sortValue < str2.sortValue ? 1 : 0;
    }
}
