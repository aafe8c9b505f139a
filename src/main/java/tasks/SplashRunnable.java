package tasks;

import hd.videoplayer.android.apps.video.player.MyApplication;

/**
 * Posted by MyApplication.startSplashDelay 16 s after a native ad was shown: the next grid load
 * may request a fresh native ad again.
 */
public class SplashRunnable implements Runnable {
    @Override
    public void run() {
        MyApplication.adsEnabledA = true;
    }
}
