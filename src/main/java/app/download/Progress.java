/*
 * A mutable, serializable pair of byte counts. Nothing checks that currentBytes stays within
 * totalBytes, or that either count is non-negative.
 */
package app.download;

import java.io.Serializable;

import text.TextBuilder;

/**
 * Both fields are public and can be changed after construction.
 */
public class Progress implements Serializable {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    public String toString() {
        return TextBuilder.of("Progress{currentBytes=").append(this.currentBytes).append(", totalBytes=").append(this.totalBytes).append('}').toString();
    }
}
