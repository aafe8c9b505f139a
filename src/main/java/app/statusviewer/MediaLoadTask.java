/*
 * Reads media sizes off the main thread, fills the fragment's item list, then refreshes the grid
 * on the main thread. doInBackground walks the given files in array order: names ending in .jpg or
 * gif become image items sized by ImageFile, names ending in .mp4 become video items sized from
 * their metadata, and any other file is skipped. Each item is appended to whichever list the
 * fragment holds at the moment it is added. onPostExecute then sets the empty views, notifies the
 * adapter and stops the refresh spinner.
 */
package app.statusviewer;

import app.media.ImageFile;

import model.MediaItem3;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.File;

public class MediaLoadTask extends AsyncTask<Void, Void, Void>
{
    public final StatusFragment fragment;
    public final File[] files;
    /**
     * One-element array shared with the caller; each matched file overwrites its slot with
     * directory plus file name, so after the run it holds the last matched path.
     */
    public final String[] currentPath;
    public final String directory;

    public MediaLoadTask(StatusFragment fragment, File[] files, String[] currentPath, String directory)
    {
        this.fragment = fragment;
        this.files = files;
        this.currentPath = currentPath;
        this.directory = directory;
    }

    @Override
    public Void doInBackground(Void... params)
    {
        try
        {
            // Items follow the array from listFiles, which has no guaranteed order, so the grid
            // order follows it too.
            for (int index = 0; index < this.files.length; ++index)
            {
                Log.d("Files", "FileName:" + this.files[index].getName());
                Log.d("Files", "FileName:" + this.files[index].getName().substring(0, this.files[index].getName().length() - 4));
                // Per-file catch: a file whose size can't be read is skipped and the loop goes on
                // with the next one.
                try
                {
                    // Suffix checks are case-sensitive, so a name ending in .JPG or .MP4 matches
                    // neither branch.
                    if (this.files[index].getName().endsWith(".jpg") || this.files[index].getName().endsWith("gif"))
                    {
                        this.currentPath[0] = directory + this.files[index].getName();
                        String imagePath = this.files[index].getAbsolutePath();
                        ImageFile imageFile = new ImageFile(imagePath);
                        String itemPath = this.files[index].getAbsolutePath();
                        MediaItem3 item = new MediaItem3(itemPath, imageFile.height(), imageFile.width(), true);
                        StatusFragment.getItems(this.fragment).add(item);
                    } else if (this.files[index].getName().endsWith(".mp4"))
                    {
                        this.currentPath[0] = this.directory + this.files[index].getName();
                        String videoPath = this.files[index].getAbsolutePath();
                        String itemPath = this.files[index].getAbsolutePath();
                        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                        try
                        {
                            // The file is opened once, and the video height and width are read
                            // from it as decimal strings. A missing or non-numeric value throws,
                            // and only this file is skipped.
                            metaRetriever.setDataSource(videoPath);
                            int height = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            int width = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            MediaItem3 item = new MediaItem3(itemPath, height, width, false);
                            StatusFragment.getItems(this.fragment).add(item);
                        } finally
                        {
                            // The retriever holds native decoder resources until released.
                            metaRetriever.release();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } catch (Exception e)
        {
            // This outer catch ends the whole loop; items added before the failure stay in the
            // list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread after the scan. Each of the three steps has its own catch, so a
     * failed view update still lets the adapter refresh and the spinner stop.
     */
    @Override
    public void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        try
        {
            // Empty views show when nothing was found and hide again once files are found.
            int empty = StatusFragment.getItems(this.fragment).toArray().length <= 0 ? View.VISIBLE : View.GONE;
            StatusFragment.getEmptyImage(this.fragment).setVisibility(empty);
            StatusFragment.getEmptyText(this.fragment).setVisibility(empty);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            StatusFragment.getAdapter(this.fragment).notifyDataSetChanged();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            StatusFragment.getRefreshLayout(this.fragment).setRefreshing(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
