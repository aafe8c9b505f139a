package hd.videoplayer.android.apps.video.player.PhotoEditer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the photo named by the extra "selectedImage" (an absolute file path). A photo that is
 * missing or cannot be decoded closes the screen with a toast.
 */
public class EditImageActivity extends AppCompatActivity {
    public String selectedImage;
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
        selectedImage = getIntent().getStringExtra("selectedImage");
        Bitmap bitmap = selectedImage == null ? null : decode(selectedImage, 2048);
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), "Can't open this photo.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView);
    }

    /**
     * Decodes the file scaled down by powers of two until both sides fit maxSide.
     */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
