/*
 * Seven named download states, declared in ordinal order QUEUED through UNKNOWN.
 */
package app.download;

public enum DownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN;

    DownloadStatus() {
    }
}
