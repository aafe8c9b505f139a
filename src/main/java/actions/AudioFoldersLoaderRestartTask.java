package actions;

public class AudioFoldersLoaderRestartTask implements Runnable {
    public final LoaderRestartDelay parent;

    public AudioFoldersLoaderRestartTask(LoaderRestartDelay loaderRestartDelay) {
        this.parent = loaderRestartDelay;
    }

    @Override
    public void run() {
        // Restarts loader 212, the same id AudioFoldersScanListener destroyed when the scan finished.
        this.parent.parent.activity.getLoaderManager().restartLoader(212, null, this.parent.parent.activity);
    }
}
