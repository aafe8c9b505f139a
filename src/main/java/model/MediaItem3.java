package model;

import java.io.Serializable;

/**
 * One WhatsApp status file with its size; the list travels between screens in an Intent.
 */
public class MediaItem3 implements Serializable {
    public String path;
    public int height;
    public int width;
    public boolean isImage;

    public MediaItem3(String path, int height, int width, boolean isImage) {
        this.path = path;
        this.height = height;
        this.width = width;
        this.isImage = isImage;
    }
}
