/*
 * Shows a title-less dialog with a radio group for choosing a grid count, preselects the child at
 * the index returned by MyApplication.getGridCount, and leaves saving and reporting the new choice
 * to GridCountChangeListener. The stored count is used directly as a child index, so it must be
 * below the group's child count or the cast call fails.
 */
package app.filemanager.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

@SuppressLint("ValidFragment")
public class GridCountDialog extends DialogFragment {
    public GridCountCallback callback;

    public Dialog dialog;

    @SuppressLint("ValidFragment")
    public GridCountDialog(GridCountCallback gridCountCallback) {
        this.callback = gridCountCallback;
    }

    // The system rebuilds the dialog (e.g. on rotation) through this constructor, without a callback.
    public GridCountDialog() {
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getActivity();
        // A rebuilt dialog has no screen to report the choice to, so it closes.
        if (callback == null) {
            dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.grids_count_sheet);
        RadioGroup radioGroup = dialog.findViewById(R.id.grids_radio_group);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(false);
        ((RadioButton) radioGroup.getChildAt(MyApplication.getGridCount(getActivity()))).setChecked(true);
        // Attached only after the stored button is checked, so the preselection does not trigger a
        // save, a callback or a dismiss.
        radioGroup.setOnCheckedChangeListener(new GridCountChangeListener(this));
        return dialog;
    }

    public interface GridCountCallback {
        void onGridCountSelected(int gridCount);
    }
}
