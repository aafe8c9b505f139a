package app.filemanager.dialogs;

import android.view.View;

import java.io.File;

import playback.PlaybackManager;

public class NextTrackListener implements View.OnClickListener {
    public final PlayerDialogFragment playerDialog;

    public NextTrackListener(PlayerDialogFragment playerDialog) {
        this.playerDialog = playerDialog;
    }

    @Override
    public void onClick(View v) {
        // Moving forward from the last index wraps to 0, e.g. with 5 tracks position 4 becomes 0.
        // With an empty list the index becomes 0 and get throws. The Integer id is widened to long
        // before it is boxed to Long.
        if (playerDialog.sourceType == 0) {
            // the playable list is the default music list
            // play the next track
            playerDialog.position = playerDialog.position < playerDialog.trackIds.size() - 1 ?
                    playerDialog.position + 1 : 0;
            // stop the previous playback
            PlaybackManager.getInstance().stop();
            // then play the correspondent loaded track
            playerDialog.showMediaById(
                    (long) playerDialog.trackIds.get(playerDialog.position));
        } else {
            // Paths mode uses the same wrap rule on trackPaths. The file name becomes the title,
            // and the absolute path is what gets played.
            playerDialog.position = playerDialog.position < playerDialog.trackPaths.size() - 1 ?
                    playerDialog.position + 1 : 0;
            // stop the previous playback
            PlaybackManager.getInstance().stop();
            // then play the correspondent loaded track
            File mediaFile = new File(playerDialog.trackPaths.get(playerDialog.position));
            // show the loaded media
            playerDialog.showTrack(mediaFile.getName(), mediaFile.getAbsolutePath());
        }
    }

}
