package model;

import android.net.Uri;

/**
 * One photo, video or audio file of a list.
 */
public class MediaItem {
    public Uri uri;
    public String path;
    public boolean isVideo;
    public long sortValue;
    /** The fifth value: the duration in a folder's video list, the media id in an audio list, else the height. */
    public int duration;
    public int id;
    public int width;
    public boolean selected;
    public String artist;
    public String title;

    public MediaItem(Uri uri, String path, boolean isVideo, long sortValue, int value, int width) {
        this.uri = uri;
        this.path = path;
        this.isVideo = isVideo;
        this.sortValue = sortValue;
        this.duration = value;
        this.id = value;
        this.width = width;
    }
}
