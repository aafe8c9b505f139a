package actions;

import android.text.Editable;
import android.text.TextWatcher;

import hd.videoplayer.android.apps.video.player.Activity.AudioActivity;

/**
 * Narrows the audio folders to the names that contain the typed text, on every change.
 */
public class AudioSearchTextWatcher implements TextWatcher {
    public final AudioActivity activity;

    public AudioSearchTextWatcher(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.adapter.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
