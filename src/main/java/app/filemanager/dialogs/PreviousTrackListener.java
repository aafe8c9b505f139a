package app.filemanager.dialogs;

import android.view.View;

import java.io.File;

import playback.PlaybackManager;

public class PreviousTrackListener implements View.OnClickListener {

    public final PlayerDialogFragment playerDialog;

    public PreviousTrackListener(PlayerDialogFragment playerDialog) {
        this.playerDialog = playerDialog;
    }

    @Override
    public void onClick(View v) {
        // sourceType 0 walks trackIds, and any other value walks trackPaths. Going back from index
        // 0 wraps to the last entry, e.g. size 5 gives 4. The list must not be empty: with size 0
        // the index becomes -1 and get throws. The Integer id is widened to long and then boxed to
        // the Long that showMediaById takes.
        if (playerDialog.sourceType == 0) {
            // the playable list is the default music list
            // play the previous track (in reversed order)
            playerDialog.position = playerDialog.position == 0 ?
                    playerDialog.trackIds.size() - 1 : playerDialog.position - 1;
            // stop the previous playback
            PlaybackManager.getInstance().stop();
            // then play the correspondent track
            playerDialog.showMediaById(
                    (long) playerDialog.trackIds.get(playerDialog.position));
        } else {
            // the list is an existent directory's list
            // play the previous track (in reversed order)
            playerDialog.position = playerDialog.position == 0 ?
                    playerDialog.trackPaths.size() - 1 : playerDialog.position - 1;
            // stop the previous playback
            PlaybackManager.getInstance().stop();
            // then play the correspondent track
            File mediaFile = new File(
                    playerDialog.trackPaths.get(playerDialog.position));
            // set the respective info content to the player UI
            playerDialog.showTrack(mediaFile.getName(), mediaFile.getAbsolutePath());
        }
    }
}
