package actions;

import android.text.Editable;
import android.text.TextWatcher;

import hd.videoplayer.android.apps.video.player.Activity.VideosActivity;

/**
 * Narrows the video folders to the names that contain the typed text, on every change.
 */
public class VideosSearchTextWatcher implements TextWatcher {
    public final VideosActivity activity;

    public VideosSearchTextWatcher(VideosActivity activity) {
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
