/*
 * Waits for a media scan batch to finish, then sets the activity's launchedForResult flag and
 * posts AudioListLoadRunnable to the UI thread. Results for single files are ignored.
 */
package actions;

import android.net.Uri;

import hd.videoplayer.android.apps.video.player.Activity.AudioListActivity;
import app.media.ScanListener;

public class AudioListScanListener implements ScanListener {
  public final AudioListActivity activity;
  
  public AudioListScanListener(AudioListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFileScanned(String path, Uri uri) {
  }
  
  @Override
  public void onBatchScanned(String[] paths) {
    // update the boolean flag
    activity.launchedForResult = true;
    System.out.println("MediaScan Complate ^^^^^^^^^^^^^^^");
    // runOnUiThread keeps the reload on the main thread, which view work requires.
    activity.runOnUiThread(
        new AudioListLoadRunnable(this)
        );
      }
}
