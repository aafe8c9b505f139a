package actions;

import app.filemanager.dialogs.SortOptionDialog;
import hd.videoplayer.android.apps.video.player.Activity.SettingsActivity;

public class SettingsChangeListener implements SortOptionDialog.SortOptionCallback {
    public final SettingsActivity activity;
    public SettingsChangeListener(SettingsActivity activity) { this.activity = activity; }
    @Override
    public void onSortSelected(int index) { activity.settingsChanged = true; }
}
