/*
 * Saves and reports a new grid count when a radio button in the GridCountDialog's group is
 * checked: the checked button's position among the group's children becomes
 * MyApplication.gridCount, which is then stored with setGridCount, passed to the owner's callback
 * and followed by closing the dialog.
 */
package app.filemanager.dialogs;

import android.widget.RadioGroup;

import hd.videoplayer.android.apps.video.player.MyApplication;

public class GridCountChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final GridCountDialog owner;


    public GridCountChangeListener(GridCountDialog dialog) {this.owner = dialog;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Child indices 0 to 7 are stored as they are. Any other index keeps the previous
        // gridCount, which is still saved and reported.
        switch (radioGroup.indexOfChild(radioGroup.findViewById(checkedId))) {
            case 0:
                MyApplication.gridCount = 0;
                break;
            case 1:
                MyApplication.gridCount = 1;
                break;
            case 2:
                MyApplication.gridCount = 2;
                break;
            case 3:
                MyApplication.gridCount = 3;
                break;
            case 4:
                MyApplication.gridCount = 4;
                break;
            case 5:
                MyApplication.gridCount = 5;
                break;
            case 6:
                MyApplication.gridCount = 6;
                break;
            case 7:
                MyApplication.gridCount = 7;
                break;
        }
        // Persisted first, then reported; both steps use the same static value set above.
        MyApplication.setGridCount(owner.getActivity(), MyApplication.gridCount);
        owner.callback.onGridCountSelected(MyApplication.gridCount);
        // The isShowing check skips dismissing a dialog that is already closed.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
