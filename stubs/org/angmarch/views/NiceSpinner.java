// Stand-in for org.angmarch.views.NiceSpinner (a drop-down list of choices; the library is not
// served here). Only the members the app calls: it is a plain Spinner that reports the chosen
// position as getSelectedIndex().
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NiceSpinner extends Spinner {
    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedIndex() {
        return getSelectedItemPosition();
    }
}
