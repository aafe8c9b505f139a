/*
 * Declares two callbacks: one receiving a changed MediaItem and one signalling that the changes
 * are finished.
 */
package app.media.listener;

import model.MediaItem;

public interface MediaListener {
	void onItemChanged(MediaItem item);
	
	void onChangesFinished();
}
