package model;

/**
 * One hidden photo or video of the vault.
 */
public class MediaItem2 {
    public String path;
    public boolean isVideo;
    public long sortValue;
    public boolean selected;

    public MediaItem2(String path, boolean isVideo, long sortValue) {
        this.path = path;
        this.isVideo = isVideo;
        this.sortValue = sortValue;
    }
}
