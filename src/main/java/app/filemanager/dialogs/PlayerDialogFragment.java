package app.filemanager.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import hd.videoplayer.android.apps.video.player.R;
import playback.PlaybackManager;

import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Full-screen player dialog. Tracks come from the arguments either as media ids (sourceType 0) or
 * as file paths. All playback goes through the PlaybackManager singleton, and the next, previous
 * and dismiss listeners change this fragment's position directly.
 */
public class PlayerDialogFragment extends DialogFragment implements View.OnClickListener {
    public Dialog dialog;
    // the activity that this fragment is attached to
    public Activity activity;
    // the UI widgets needed in this fragments
    public SeekBar progressBar;
    public ImageView previousButton;
    public ImageView backgroundView;
    public ImageView thumbnailView;
    public ImageView dismissButton;
    public ImageView nextButton;
    public ImageView artView;
    public TextView titleView;

    // the list of playable items
    public ArrayList<Integer> trackIds = new ArrayList<>();
    // the list of playable items (Paths)
    public ArrayList<String> trackPaths = new ArrayList<>();

    // the position of the track to be played in the list
    public int position = 0;
    // options for the default album art, loaded in its original size
    public final RequestOptions imageOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    // the request of the default album art
    public RequestBuilder<Drawable> albumArtRequest;

    // the content uri of the audio media
    public Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    // 0 when the tracks are given as media ids, otherwise as file paths
    public int sourceType;

    /**
     * If activity has not been assigned by onCreateDialog yet, the NullPointerException from the window call is
     * caught and only printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // remove the wake screen flag
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // add flag to wake screen and device during playback
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two URIs from mediaUri. For id 42, the track is mediaUri + "/42" and the art is
     * mediaUri + "/42/albumart".
     */
    public void showMediaById(Long id) {
        // get the album art for the track to be played
        String path = mediaUri.toString();
        String mediaId = String.valueOf(id);
        RequestBuilder<Drawable> drawableImageRequest = Glide.with(getActivity())
                .load(path + "/" + mediaId + "/albumart");
        // attach the default album art request
        drawableImageRequest = drawableImageRequest.thumbnail(albumArtRequest);
        // albumArtRequest is built in onCreateDialog before it calls this method for the first time, so it is
        // already set when attached here.
        drawableImageRequest.into(artView);
        // set the currentTrack variables to that of the loaded content
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(path).append("/").append(id);
        Uri currentTrackUri = Uri.parse(String.valueOf(stringBuilder));
        // look up the track title
        Cursor c = getActivity().getContentResolver().query(currentTrackUri, null, null, null, null);
        // The do-while runs at least once even when moveToFirst finds no row. The failed read is
        // then swallowed and the title stays "Unknown". With several rows, the last readable
        // DISPLAY_NAME wins.
        c.moveToFirst();
        String title = "Unknown";
        do {
            try {
                title = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            } catch (Exception ignored) {
            }
        } while (c.moveToNext());
        c.close();
        titleView.setText(title);
        // turn on the scrolling animation for the title, if it extends the panel
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the view is selected and single-line.
        titleView.setSelected(true);
        titleView.setSingleLine(true);
        // color the progress-bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tint lists exist from Lollipop on, so older devices keep the default colors.
            // Progress, background and thumb all use the same color resource.
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
            progressBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
        }
        // now created the media using the playback manger
        PlaybackManager manager = PlaybackManager.getInstance();
        // The data source and views are handed over first, and prepare comes last.
        manager.setDataSource(getContext(), currentTrackUri);
        manager.setBackgroundView(backgroundView);
        manager.setThumbnailView(thumbnailView);
        manager.setSeekBar(progressBar);
        // prepare the playback
        manager.prepare();
    }

    /**
     * "id_or_path" selects the mode (0 means ids), and "position" defaults to 0. The list itself
     * comes from "_ids" or "arraylist", and the first track is loaded before the buttons get their
     * listeners.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // get this reference from the context
        activity = getActivity();
        // add flag to wake screen and device during playback
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initialize the dialog reference
        dialog = new Dialog(getContext());
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the dialog's contentView
        dialog.setContentView(2131558444);
        // set the default album bitmap to use on the album display
        albumArtRequest = Glide.with(getActivity())
                .load(Integer.valueOf(2131230877))
                .apply(imageOptions);
        // resize the dialogs's to match parents
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the window's existing attributes, so only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        // get the valid playback resource
        sourceType = getArguments().getInt("id_or_path");
        // position is used unchecked as the index of the first track, so it must lie within the
        // list that is passed in.
        position = getArguments().getInt("position", 0);
        // find the UI widgets
        artView = (ImageView) dialog.findViewById(R.id.image_view_art);
        titleView = (TextView) dialog.findViewById(R.id.text_view_title);
        thumbnailView = (ImageView) dialog.findViewById(R.id.image_view_thumb);
        backgroundView = (ImageView) dialog.findViewById(R.id.image_view_background);
        // find the progress bar
        progressBar = (SeekBar) dialog.findViewById(R.id.seek_bar_audio_track);
        // the button to control the playback
        dismissButton = (ImageView) dialog.findViewById(R.id.button_dismiss);
        nextButton = (ImageView) dialog.findViewById(R.id.button_next_track);
        previousButton = (ImageView) dialog.findViewById(R.id.button_previous_track);
        // determine which mode to follow
        if (sourceType == 0) {
            // initialize the array-lists
            trackIds = getArguments().getIntegerArrayList("_ids");
            // load the media according to the position
            showMediaById((long) trackIds.get(position));
        } else {
            // get the list of directly represented audio file paths
            trackPaths = getArguments().getStringArrayList("arraylist");
            // The path is shown by its file name and played through its absolute path.
            File file = new File(trackPaths.get(position));
            showTrack(file.getName(), file.getAbsolutePath());
        }
        // set the click listener for the buttons
        dismissButton.setOnClickListener(new PlayerDismissClickListener(this));
        previousButton.setOnClickListener(new PreviousTrackListener(this));
        nextButton.setOnClickListener(new NextTrackListener(this));
        // return the player dialog
        return dialog;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The shared PlaybackManager is released every time this dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // release the current playback
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.release();
    }

    /**
     * Paths mode always shows the default art resource, with no art of its own per file. Uri.parse
     * of a plain path yields a URI with no scheme.
     */
    public void showTrack(String name, String absolutePath) {
        // set the title and the album art currently being played
        titleView.setText(name);
        // turn on the scrolling animation for the title, if it extends the panel
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // for the album art
        RequestBuilder<Drawable> drawableImageRequest = Glide.with(getActivity())
                .load(Integer.valueOf(2131230877));
        // The same default album art request is attached as in showMediaById, so albumArtRequest
        // must be built first.
        drawableImageRequest = drawableImageRequest.thumbnail(albumArtRequest);
        drawableImageRequest.into(artView);
        // color the progress-bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
            progressBar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(2131099701)));
        }
        // now send the loaded media to the playback manager for playback
        PlaybackManager manager = PlaybackManager.getInstance();
        // commit the playback manager with the loaded file and it's views
        manager.setDataSource(getContext(), Uri.parse(absolutePath));
        manager.setBackgroundView(backgroundView);
        manager.setThumbnailView(thumbnailView);
        manager.setSeekBar(progressBar);
        // now prepare
        manager.prepare();
    }
}
