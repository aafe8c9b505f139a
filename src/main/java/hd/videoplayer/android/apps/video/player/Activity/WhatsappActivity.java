/*
 * Shows two StatusFragment pages in a ViewPager, live statuses on page 0 and saved ones on page 1,
 * with a tab bar and buttons around them. onCreate picks the night mode, binds the views, creates
 * the adapter (whose constructor builds both fragments), attaches the listener classes, and loads
 * an interstitial ad. onResume reloads the saved fragment's files whenever page 1 is showing.
 */
package hd.videoplayer.android.apps.video.player.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import actions.WhatsappPageChangeListener;
import actions.WhatsappStatusTabListener;
import actions.WhatsappChatsTabListener;
import actions.WhatsappCloseListener;
import actions.WhatsappBackListener;
import actions.WhatsappLaunchListener;

import app.statusviewer.StatusFragment;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

import ads.AdManager;

public class WhatsappActivity extends AppCompatActivity {

    public ImageView launchButton;
    public ImageView backButton;
    public TextView closeLabel;
    public StatusFragment savedFragment;
    public StatusFragment liveFragment;
    public LinearLayout statusTab;
    public LinearLayout chatsTab;
    public ImageView statusIcon;
    public ImageView chatsIcon;
    public TextView statusLabel, chatsLabel;

    /**
     * Always two pages, and both fragments are created once, in the constructor, and kept in the
     * activity's fields.
     */
    public class WhatsappPagerAdapter extends FragmentPagerAdapter {
        /**
         * Any position other than 0 returns savedFragment, so a count above 2 would repeat it.
         */
        public int count = 2;

        public WhatsappPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // The boolean passed in is the only thing separating the live fragment (false) from
            // the saved fragment (true).
            liveFragment = new StatusFragment(false);
            savedFragment = new StatusFragment(true);
        }

        @Override
        public int getCount() {
            return this.count;
        }

        // Page 0 lists the live statuses, page 1 the saved ones (reloaded by onResume).
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? liveFragment : savedFragment;
        }
    }

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {

        if (MyApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Night mode is set before super.onCreate so the layout inflated below uses it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_whatsapp);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        statusTab = (LinearLayout) findViewById(R.id.status_tab);
        chatsTab = (LinearLayout) findViewById(R.id.chats_tab);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        chatsIcon = (ImageView) findViewById(R.id.chats_icon);
        statusLabel = (TextView) findViewById(R.id.status_lbl);
        chatsLabel = (TextView) findViewById(R.id.chat_lbl);
        closeLabel = (TextView) findViewById(R.id.close);
        backButton = (ImageView) findViewById(R.id.back);
        launchButton = (ImageView) findViewById(R.id.launch);
        // Constructing the adapter assigns liveFragment and savedFragment, so both are set before
        // any listener or onResume can read them.
        viewPager.setAdapter(new WhatsappPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new WhatsappPageChangeListener(this));
        // Page 0 starts selected, so only its tab icon gets the primary tint; setImageTintList
        // needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        }
        statusTab.setOnClickListener(new WhatsappStatusTabListener(this));
        chatsTab.setOnClickListener(new WhatsappChatsTabListener(this));
        closeLabel.setOnClickListener(new WhatsappCloseListener(this));
        backButton.setOnClickListener(new WhatsappBackListener(this));
        launchButton.setOnClickListener(new WhatsappLaunchListener(this));

        // The interstitial is requested once per onCreate, after all views and listeners are set
        // up.
        AdManager.loadInterstitial(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The test reduces to page 1 being current. Only savedFragment is reloaded, and failures
        // are logged, not rethrown.
        if (this.viewPager.getCurrentItem() != 0 && this.viewPager.getCurrentItem() == 1) {
            try {
                savedFragment.loadFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
