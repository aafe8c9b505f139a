/*
 * Writes a real 40×30 PNG to external storage and opens EditImageActivity on it through the
 * "selectedImage" extra. It checks the decoded image's width, then checks that editImage starts
 * the same activity again with the same path. The open helper is package-visible and static so
 * other tests can reuse it.
 */
package hd.videoplayer.android.apps.video.player.PhotoEditer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {

    /**
     * setup runs create, start and resume, so the returned editor has already loaded the path from
     * its intent.
     */
    static EditImageActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("selectedImage", path);
        return Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePhotoAndEditOpensItAgain() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/p.png");
        // Creates the Pictures folder under the sandboxed storage root; without it the
        // FileOutputStream could not create the file.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageActivity editor = open(photo.getPath());
        // 40 is the width of the bitmap written above, so the check passes only if the file was
        // decoded unscaled.
        assertEquals(40, editor.imageView.getDrawable().getIntrinsicWidth());
        EditImageActivity.editImage(editor);
        Intent again = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(photo.getPath(), again.getStringExtra("selectedImage"));
    }
}
