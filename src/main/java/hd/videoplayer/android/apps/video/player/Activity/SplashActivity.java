package hd.videoplayer.android.apps.video.player.Activity;

import actions.SplashLaunchRunnable;
import actions.SplashLaunchTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

/**
 * Launch screen. It applies the saved night mode, then after a 200 ms delay hands off to the main
 * screen last chosen in the bottom bars: DateActivity when it was the date tab (0), VideosActivity
 * otherwise (1, also when nothing is stored yet).
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle nullableBundle) {
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onCreate(nullableBundle);
        setContentView(R.layout.activity_splash_screen);

        try {
            // Only filled while still 0, so a value already set is kept.
            if (MyApplication.statusBarHeight == 0) {
                try {
                    MyApplication.statusBarHeight = MyApplication.getStatusBarHeight(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 is stored when the date tab was chosen last (Videos and Audio bottom bars).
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
