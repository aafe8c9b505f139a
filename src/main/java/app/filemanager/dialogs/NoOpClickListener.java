/*
 * Click listener that ignores every click; its dialog argument is not kept.
 */
package app.filemanager.dialogs;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(FileInfoDialog dialog) {
    }

    @Override
    public final void onClick(View view) {
    }
}
