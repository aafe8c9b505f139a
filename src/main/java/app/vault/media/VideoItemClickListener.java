/*
 * On click, flips the selected flag of one video item and shows or hides the item's ImageView
 * accordingly, then derives the hint text and button image from getSelectedCount.
 */
package app.vault.media;

import android.view.View;
import android.widget.ImageView;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultVideosListActivity;

import java.io.File;

public class VideoItemClickListener implements View.OnClickListener {
    public final VaultVideosListActivity.VideoAdapter adapter;
    /**
     * Both position and imageView are bound at creation, so the listener always changes that one
     * item and view.
     */
    public final int position;
    public final ImageView imageView;

    public VideoItemClickListener(VaultVideosListActivity.VideoAdapter videoAdapter, int position, ImageView view) {
        this.adapter = videoAdapter;
        this.position = position;
        this.imageView = view;
    }
    @Override
    public void onClick(View view) {
        if(this.adapter.activity.items.get(position).selected){
            this.adapter.activity.items.get(position).selected=false;
            this.imageView.setVisibility(View.GONE);
        }else {
            this.adapter.activity.items.get(position).selected=true;
            this.imageView.setVisibility(View.VISIBLE);
        }

        int totalSelected=this.adapter.activity.getSelectedCount();
        // With none selected, the hint resets and the list redraws; with every item selected, the
        // count shows alongside one button image. Between the two, for example 4 of 9, the hint
        // reads 4 with the other image.
        if(totalSelected==0){
            final File chooseImage = new File("Select to Hide");
            this.adapter.activity.hintText.setText(chooseImage.getName());
            this.adapter.notifyDataSetChanged();
        }else if(totalSelected==this.adapter.activity.items.size()){
            this.adapter.activity.hintText.setText(""+totalSelected);
            this.adapter.activity.addButton.setImageResource(2131230982);
        }else {
            this.adapter.activity.hintText.setText(""+totalSelected);
            this.adapter.activity.addButton.setImageResource(2131230985);
        }
    }
}
