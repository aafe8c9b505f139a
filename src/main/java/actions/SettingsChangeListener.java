/*
 * Sets the settings activity's settingsChanged flag whenever a grid count is picked; the chosen
 * index itself is not used here.
 */
package actions;

import app.filemanager.dialogs.GridCountDialog;
import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;

public class SettingsChangeListener implements GridCountDialog.GridCountCallback {
    public final SettingsActivity activity;
    public SettingsChangeListener(SettingsActivity activity) { this.activity = activity; }
    @Override
    public void onGridCountSelected(int index) { activity.settingsChanged = true; }
}
