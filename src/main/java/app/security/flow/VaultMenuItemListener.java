/*
 * Dispatches the vault popup menu by item ID. Two entries open the photo or video list for a
 * result with request code 111. One opens the PIN screen with type 2. One opens it for a result
 * with type 0 and request code 11 and shows a toast. One clears the stored passcode settings,
 * turns the PIN off and disables the helper. Unknown IDs do nothing, and the method always returns
 * false.
 */
package app.security.flow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import hd.videoplayer.android.apps.video.player.Vault.Vault_CustomPinActivity;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultImageListActivity;
import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

public class VaultMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VaultMenuClickListener owner;

    public VaultMenuItemListener(VaultMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The IDs are fixed numbers matched directly, so they must equal the IDs of the items in
        // the inflated menu.
        switch (menuItem.getItemId()) {
            case 2131361878:
                Intent photosIntent = new Intent(owner.activity.getApplicationContext(), VaultImageListActivity.class);
                owner.activity.startActivityForResult(photosIntent, 111);
                break;
            case 2131361883:
                Intent videosIntent = new Intent(owner.activity.getApplicationContext(), VaultVideosListActivity.class);
                owner.activity.startActivityForResult(videosIntent, 111);
                break;
            case 2131361937:
                Intent changePinIntent = new Intent(owner.activity, Vault_CustomPinActivity.class);
                changePinIntent.putExtra("type", 2);
                owner.activity.startActivity(changePinIntent);
                break;
            case 2131361955:
                Intent createPinIntent = new Intent(owner.activity, Vault_CustomPinActivity.class);
                createPinIntent.putExtra("type", 0);
                // This is the only PIN launch that waits for a result, and its request code 11
                // keeps it apart from the 111 list screens in the activity's result handling.
                owner.activity.startActivityForResult(createPinIntent, 11);
                Toast.makeText(owner.activity.getApplicationContext(), "Create Password", Toast.LENGTH_SHORT).show();
                break;
            case 2131361977:
                // Unlike the forgot-answer path, this edits the activity's settings preferences,
                // not prefs. The removals and pinEnable go out in two applies on the same editor.
                SharedPreferences.Editor editor = owner.activity.settings.edit();
                editor.remove("PASSCODE")
                        .remove("LAST_ACTIVE_MILLIS")
                        .remove("ALGORITHM")
                        .remove("TIMEOUT_MILLIS_PREFERENCE_KEY")
                        .remove("LOGO_ID_PREFERENCE_KEY")
                        .remove("SHOW_FORGOT_PREFERENCE_KEY")
                        .remove("FINGERPRINT_AUTH_ENABLED_PREFERENCE_KEY")
                        .remove("ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY")
                        .apply();
                editor.putBoolean("pinEnable", false);
                editor.apply();
                // This helper is the one given to VaultMenuClickListener, whose isPasscodeSet
                // decided which entries were enabled.
                owner.helper.disable();
                Toast.makeText(owner.activity.getApplicationContext(), "Disable Password", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning false tells PopupMenu the click was not consumed here.
        return false;
    }
}
