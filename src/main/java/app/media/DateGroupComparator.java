/*
 * Sorts DateActivity.VideoItem objects newest first by dateTaken: 200 against 100 returns -1, so
 * 200 comes first, and equal dates return 0.
 */
package app.media;

import hd.videoplayer.android.apps.video.player.Activity.DateActivity;

import java.io.Serializable;
import java.util.Comparator;

public class DateGroupComparator implements Comparator, Serializable {
    public int compare(Object o1, Object o2) {
        // Any other element type throws ClassCastException.
        DateActivity.VideoItem item1 = (DateActivity.VideoItem) o1;
        DateActivity.VideoItem item2 = (DateActivity.VideoItem) o2;
        return item1.dateTaken > item2.dateTaken ? -1 : item1.dateTaken < item2.dateTaken ? 1 : 0;
    }
}
