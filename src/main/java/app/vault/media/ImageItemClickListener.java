/*
 * On click, toggles the selection of one image item and shows or hides the item's ImageView to
 * match, then updates the hint and button from the new selected count.
 */
package app.vault.media;

import android.view.View;
import android.widget.ImageView;

import hd.videoplayer.android.apps.video.player.Vault.Vault_Gallery.VaultImageListActivity;

import java.io.File;

public class ImageItemClickListener implements View.OnClickListener {
    public final VaultImageListActivity.ImageAdapter adapter;
    /**
     * position and imageView are fixed when the listener is made, so it always acts on that item
     * and view.
     */
    public final int position;
    public final ImageView imageView;
    
    
    public ImageItemClickListener(VaultImageListActivity.ImageAdapter imageAdapter, int position, ImageView view) {
        this.adapter = imageAdapter;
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
        // Three cases: with none selected, the hint resets and the whole list refreshes; with all
        // selected, the count shows with one button image; otherwise the count shows with the
        // other image. With 3 of 10 selected, the hint reads 3.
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
