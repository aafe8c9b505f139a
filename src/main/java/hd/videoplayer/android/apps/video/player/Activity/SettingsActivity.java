/*
 * Shows the settings screen and switches the app between light and dark themes. The saved night
 * mode is applied in onCreate, which also reads two intent extras: whether the theme was just
 * changed and whether the screen was opened from the date screen. onClick routes every row tap,
 * and onBackPressed shares the back logic with the toolbar arrow. A theme switch stores the new
 * mode, then relaunches this screen with themechangeFLAG set. After that, going back restarts
 * VideosActivity and clears the task instead of returning normally.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import actions.SettingsChangeListener;

import app.filemanager.dialogs.GridCountDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import ads.AdManager;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public boolean isDarkTheme;
    public ImageView darkThemeCheck;
    public ImageView lightThemeCheck;
    public TextView versionText;
    public RelativeLayout shareLayout, feedbackLayout;
    public RelativeLayout rateAppLayout, privacyPolicyLayout;
    public LinearLayout lightThemeLayout, darkThemeLayout;
    /**
     * themeChanged survives relaunches through the themechangeFLAG extra; settingsChanged and
     * fromDateScreen together decide whether RESULT_OK is sent back to the caller.
     */
    public boolean themeChanged = false, settingsChanged = false, fromDateScreen = false;


    /**
     * When the theme changed, the older activities below in the task still use the old theme, so
     * VideosActivity is started fresh and finishAffinity closes every activity in this task
     * instead of popping back to one of them.
     */
    @Override
    public void onBackPressed() {
        if (themeChanged) {
            startActivity(new Intent(SettingsActivity.this.getApplicationContext(), VideosActivity.class).putExtra("themechanged", false));
            finishAffinity();
            finish();
        } else {
            if (this.fromDateScreen && this.settingsChanged) {
                setResult(RESULT_OK);
            }
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Kept in step with onBackPressed so the toolbar arrow and the system back key behave
            // the same way.
            case R.id.action_Back:
                if (themeChanged) {
                    startActivity(new Intent(SettingsActivity.this.getApplicationContext(), VideosActivity.class).putExtra("themechanged", false));
                    finishAffinity();
                    finish();
                    return;
                } else if (this.fromDateScreen && this.settingsChanged) {
                    setResult(RESULT_OK);
                }
                getOnBackPressedDispatcher().onBackPressed();
                return;


            case R.id.rate_app:
                // With no app able to open the store link, startActivity throws; the catch drops
                // the tap instead of crashing.
                try {
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=hd.videoplayer.android.apps.video.player")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            case R.id.privacy_policy:
                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy_policy")));
                return;

            case R.id.layout_share:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.shareText));
                    share.putExtra(Intent.EXTRA_TEXT, "\n Gallery App and use Photo,Video,Vault with more Features.\n\n" + "https://play.google.com/store/apps/details?id=" + "hd.videoplayer.android.apps.video.player");
                    startActivity(Intent.createChooser(share, "Share this app via:"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case R.id.feedback:
                // The feedback row opens GridCountDialog with a listener built around this
                // activity.
                GridCountDialog gridCountDialog = new GridCountDialog(new SettingsChangeListener(this));
                gridCountDialog.show(getFragmentManager(), "");
                return;

            case R.id.layout_light:
                // Tapping the theme that is already active does nothing; only a real switch sets
                // themeChanged and relaunches.
                if (isDarkTheme) {
                    themeChanged = true;

                    MyApplication.getInstance().setNightMode(false);
                    // Relaunch this screen so the new theme is applied
                    Intent intent = getIntent();
                    // Reusing getIntent keeps the original extras, such as DateScreen, so the
                    // relaunched copy still knows who opened it, and now also carries
                    // themechangeFLAG = true.
                    intent.putExtra("themechangeFLAG", themeChanged);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The current instance is finished before the copy starts, and NO_ANIMATION
                    // hides the swap, so the user sees one screen redraw in the new theme.
                    finish();
                    startActivity(intent);
                }
                return;

            case R.id.dark_layout:

                if (!isDarkTheme) {
                    themeChanged = true;
                    MyApplication.getInstance().setNightMode(true);
                    // Relaunch this screen so the new theme is applied
                    Intent intent = getIntent();
                    intent.putExtra("themechangeFLAG", themeChanged);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(intent);
                }

                return;

            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The night mode must be set before super.onCreate so that the theme is resolved when the
        // window and views are built.
        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            isDarkTheme = true;
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            isDarkTheme = false;
        }

        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);

        try {
            // True only on a copy relaunched by a theme switch; a normal launch lacks the extra
            // and gets false.
            themeChanged = getIntent().getBooleanExtra("themechangeFLAG", false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Set by the caller when it wants a result back; with settingsChanged also true, back
            // navigation returns RESULT_OK.
            this.fromDateScreen = getIntent().getBooleanExtra("DateScreen", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        versionText = (TextView) findViewById(R.id.version_info_tv);

        backButton = (ImageView) findViewById(R.id.action_Back);
        shareLayout = (RelativeLayout) findViewById(R.id.layout_share);
        rateAppLayout = (RelativeLayout) findViewById(R.id.rate_app);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.privacy_policy);

        darkThemeCheck = (ImageView) findViewById(R.id.dark_theme_check);
        lightThemeCheck = (ImageView) findViewById(R.id.light_theme_check);

        lightThemeLayout = (LinearLayout) findViewById(R.id.layout_light);
        darkThemeLayout = (LinearLayout) findViewById(R.id.dark_layout);


        // The check icons follow isDarkTheme, which onCreate took from the saved mode, so after a
        // relaunch the newly chosen row shows theme_on.
        if (isDarkTheme) {

            darkThemeCheck.setImageResource(R.drawable.theme_on);
            lightThemeCheck.setImageResource(R.drawable.theme_off);
        } else {

            darkThemeCheck.setImageResource(R.drawable.theme_off);
            lightThemeCheck.setImageResource(R.drawable.theme_on);

        }


        // All seven views share this activity as listener; onClick tells them apart by view id.
        lightThemeLayout.setOnClickListener(this);
        darkThemeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        versionText.setText("V1.2.0");


        AdManager.loadBanner(this);
    }
}
