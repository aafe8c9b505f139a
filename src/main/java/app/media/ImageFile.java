/*
 * An image path whose width and height are read lazily from the file's header on first request.
 * The value -1 means not yet loaded, and hashCode combines the two sizes.
 */
package app.media;

import android.graphics.BitmapFactory;

import ads.AdManager;

public class ImageFile implements ImageSize {
    public int height;
    public String path;
    public int width;

    public ImageFile(String path) {
        this.path = path;
        this.width = -1;
        this.height = -1;
    }

    public final void loadDimensions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a bounds-only decode, so it fills outWidth and outHeight without allocating
        // pixels. On failure both stay -1, so the next call tries again.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.path, options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    @Override // app.media.ImageSize
    public int height() {
        if (this.height == -1) {
            loadDimensions();
        }
        return this.height;
    }

    @Override // app.media.ImageSize
    public int width() {
        if (this.width == -1) {
            loadDimensions();
        }
        return this.width;
    }

    public boolean equals(Object o) {
        return AdManager.equalsSize(this, o);
    }

    public int hashCode() {
        // A 100x50 image gives 3100 + 50 = 3150. Calling this may read the file.
        return (width() * 31) + height();
    }
}
