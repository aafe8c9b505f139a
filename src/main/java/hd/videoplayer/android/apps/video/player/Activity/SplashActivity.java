package hd.videoplayer.android.apps.video.player.Activity;

import actions.SplashLaunchRunnable;
import actions.SplashLaunchTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import base.BaseActivity;
import base.ThemeHelper;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

/**
 * Launch screen. It applies the saved night mode, then after a 200 ms delay hands off to
 * DateActivity on the first open or to VideosActivity afterwards.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle nullableBundle) {
        if (MyApplication.getInstance().isNightMode()) {
            ThemeHelper.applyNightMode(2);
        } else {
            ThemeHelper.applyNightMode(1);
        }

        try {
            getWindow().setFlags(1024, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onCreate(nullableBundle);
        setContentView(R.layout.activity_splash_screen);

        try {
            // Only filled while still 0, so a value already set is kept.
            if (MyApplication.interstitialCounter == 0) {
                try {
                    MyApplication.interstitialCounter = MyApplication.getStatusBarHeight(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An open count of 0 means the app has not been opened before, so the date screen is shown
        // first.
        if (MyApplication.getAppScreenOpenCount(this) == 0) {
            Intent intent = new Intent(this, DateActivity.class);
            ((TextView) findViewById(R.id.version_info_tv)).setText("Version 1.2.0");

            new Handler().postDelayed(new SplashLaunchTask(this, intent), 200L);

        } else {
            Intent intent = new Intent(this, VideosActivity.class);
            ((TextView) findViewById(R.id.version_info_tv)).setText("Version 1.2.0");
            new Handler().postDelayed(new SplashLaunchRunnable(this, intent), 200L);
        }
    }
}
