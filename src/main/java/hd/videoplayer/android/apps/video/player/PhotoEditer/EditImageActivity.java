package hd.videoplayer.android.apps.video.player.PhotoEditer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the photo named by the extra "selectedImage" (an absolute file path).
 */
public class EditImageActivity extends AppCompatActivity {
    public ImageView imageView;

    /**
     * Opens the editor again for the photo the given screen shows.
     */
    public static void editImage(Activity activity) {
        activity.startActivity(new Intent(activity, EditImageActivity.class)
                .putExtra("selectedImage", activity.getIntent().getStringExtra("selectedImage")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("selectedImage")));
        setContentView(imageView);
    }
}
