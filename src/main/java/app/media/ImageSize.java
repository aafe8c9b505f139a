/*
 * Read-only width and height, implemented by ImageFile.
 */
package app.media;

public interface ImageSize {
    int height();

    int width();
}
