/*
 * Shows the media files of one of two fixed folders as a two-column staggered grid that can be
 * pulled to refresh. savedMode, set by the constructor and restored from the arguments in
 * onCreateView, picks the folder. onCreateView binds the views and adapter, then calls loadFiles,
 * which resets the item list and either starts a MediaLoadTask to fill it or shows the empty state
 * at once. The inner adapter reads that same list to size each thumbnail by aspect ratio, and a
 * click goes to ThumbnailClickListener. The static getters let the task and listeners reach the
 * fragment's fields.
 */
package app.statusviewer;

import androidx.fragment.app.Fragment;

import app.media.SpacingDecoration;

import model.MediaItem3;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.videoplayer.android.apps.video.player.Extera.DynamicHeightImageView;
import hd.videoplayer.android.apps.video.player.R;

import java.io.File;
import java.util.ArrayList;

public class StatusFragment extends Fragment
{
    public RecyclerView recyclerView;
    public StatusAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Shared list: loadFiles replaces it, MediaLoadTask appends to it from a background thread,
     * the adapter reads it on each count and bind, and the click listeners send it whole to the
     * viewer.
     */
    public ArrayList<MediaItem3> items = new ArrayList();
    /**
     * Chooses the folder in loadFiles and is passed to the viewer as the saved extra.
     */
    public boolean savedMode = false;

    public StatusFragment(boolean savedMode)
    {
        this.savedMode = savedMode;
        // Also kept in the arguments, so the fragment the system rebuilds (e.g. on rotation) lists the same folder.
        Bundle arguments = new Bundle();
        arguments.putBoolean("saved", savedMode);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; savedMode then comes only from the arguments
     * read in onCreateView, or stays false when there are none.
     */
    public StatusFragment()
    {
    }

    /**
     * Returns the live list, not a copy, so items added through it show in the grid after the next
     * notify.
     */
    public static ArrayList getItems(StatusFragment fragment)
    {
        return fragment.items;
    }

    public static ImageView getEmptyImage(StatusFragment fragment)
    {
        return fragment.emptyImage;
    }

    public static TextView getEmptyText(StatusFragment fragment)
    {
        return fragment.emptyText;
    }

    public static StatusAdapter getAdapter(StatusFragment fragment)
    {
        return fragment.adapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(StatusFragment fragment)
    {
        return fragment.refreshLayout;
    }

    public static boolean isSaved(StatusFragment fragment)
    {
        return fragment.savedMode;
    }

    /**
     * Must run after onCreateView has set the views, because the failure branches write to
     * emptyImage, emptyText and refreshLayout. Called on first view creation and on each
     * pull-to-refresh.
     */
    public void loadFiles()
    {
        this.items = new ArrayList();
        String path;
        if (!savedMode)
        {
            path = "/storage/emulated/0/WhatsApp/Media/.Statuses/";
        } else
        {
            path = "/storage/emulated/0/WhatsAppStatusesDir/Media/WhatsApp/";
        }

        File file = new File(path);
        // A missing folder shows the empty state and stops the spinner right away, with no
        // background task.
        if (file.exists())
            try
            {
                File[] files = file.listFiles();
                // listFiles returns null when the path is not a readable directory. The resulting
                // exception is caught, nothing loads and the empty state shows.
                Log.d("Files", "Size: " + files.length);
                String[] currentPath = new String[]{""};
                this.items = new ArrayList();
                (new MediaLoadTask(this, files, currentPath, path)).execute();
            } catch (Exception e)
            {
                e.printStackTrace();
                this.emptyImage.setVisibility(View.VISIBLE);
                this.emptyText.setVisibility(View.VISIBLE);
                this.refreshLayout.setRefreshing(false);
            }
        else
        {
            this.emptyImage.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.VISIBLE);
            this.refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Read from the arguments each time, since a recreated fragment came through the no-arg
        // constructor and its field starts false.
        this.savedMode = getArguments() != null && getArguments().getBoolean("saved");
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.refreshLayout = view.findViewById(R.id.layout_refresh);
        this.emptyImage = view.findViewById(R.id.empty_noti_icon);
        this.emptyText = view.findViewById(R.id.txt_empty);
        // Two columns with vertical scrolling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpacingDecoration decoration = new SpacingDecoration(10);
        this.recyclerView.addItemDecoration(decoration);
        this.recyclerView.setLayoutManager(layoutManager);
        // Created before loadFiles, because the task's onPostExecute calls notifyDataSetChanged on
        // it.
        this.adapter = new StatusAdapter(this.getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.loadFiles();
        this.refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        return view;
    }


    /**
     * Inner class that reads the outer fragment's items directly, so it always sees the list
     * loadFiles last assigned.
     */
    public class StatusAdapter extends RecyclerView.Adapter
    {
        /**
         * The enclosing fragment, kept so click and ad listeners built from this adapter can reach
         * its list, mode and activity.
         */
        public final StatusFragment fragment = StatusFragment.this;
        public Context context;

        public StatusAdapter(Context context)
        {
            this.context = context;
        }

        class StatusViewHolder extends RecyclerView.ViewHolder
        {
            public DynamicHeightImageView thumbnail;
            public ImageView playIcon;

            public StatusViewHolder(View view)
            {
                super(view);
                this.thumbnail = view.findViewById(R.id.imageThumbnail);
                CardView cardView = view.findViewById(R.id.card_view_grid);
                this.playIcon = view.findViewById(R.id.icon_play);
            }
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_whatsapp_grid_new, null);
            return new StatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            try
            {
                StatusViewHolder viewHolder = (StatusViewHolder) holder;
                MediaItem3 item = items.get(position);
                if (item.isImage)
                {
                    viewHolder.playIcon.setVisibility(View.GONE);
                } else
                {
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.thumbnail.getLayoutParams();
                // Height over width in floats: a 1920-high, 1080-wide video gives 1920 / 1080 ≈
                // 1.7778, and a params width of 500 gives (int) 888.89 = 888. A zero width gives
                // Infinity, or NaN if height is also zero, never an exception.
                float ratio = (float) item.height / (float) item.width;
                layoutParams.height = (int) ((float) layoutParams.width * ratio);
                viewHolder.thumbnail.setLayoutParams(layoutParams);
                System.out.println(" Ratio ====>>>>> " + ratio);
                viewHolder.thumbnail.setRatio(ratio);
                // Glide loads the file path asynchronously into the thumbnail, tied to the
                // fragment's activity.
                Glide.with(getActivity()).load(item.path).into(viewHolder.thumbnail);

                try
                {
                    // A new listener per bind captures the position this holder shows now; a data
                    // change rebinds through notifyDataSetChanged, which keeps it in step with the
                    // list.
                    viewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
