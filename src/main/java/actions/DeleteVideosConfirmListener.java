package actions;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.filemanager.dialogs.ChoiceDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirms deletion of checked items from the date menu. The first choice cancels and the second
 * deletes.
 */
public class DeleteVideosConfirmListener implements ChoiceDialog.ChoiceListener {
    public final DateMenuListener parent;

    public DeleteVideosConfirmListener(DateMenuListener dateMenuListener) {
        this.parent = dateMenuListener;
    }

    @Override
    public void onFirstChoice(View view, Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSecondChoice(View view, Dialog dialog) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList uris = new ArrayList();
        // Only checked items under the storage root are deleted
        for (int i = 0; i < this.parent.activity.displayedItems.size(); i++) {
            if (this.parent.activity.displayedItems.get(i).selected && new File(this.parent.activity.displayedItems.get(i).path).getAbsolutePath().startsWith(this.parent.activity.storageRoot.getAbsolutePath())) {
                paths.add(this.parent.activity.displayedItems.get(i).path);
                uris.add(this.parent.activity.displayedItems.get(i).uri);
            }
        }
        // Paths and URIs are gathered in step, so index i pairs each file with its media store
        // entry.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // Files that no longer exist or cannot be deleted are skipped, and their media store
            // rows are left in place.
            if (file.exists()) {
                if (!file.delete()) continue;
                this.parent.activity.getContentResolver().delete((Uri) uris.get(i), null, null);
            }
        }
        // All collected paths are rescanned, including ones that were already missing on disk or
        // could not be deleted.
        this.parent.activity.mediaRefresher.enqueueAll(paths);
        new Handler().postDelayed(new DeleteDoneToast(this), 1000L);
        dialog.dismiss();
    }
}
