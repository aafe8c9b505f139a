/*
 * Delayed follow-up after a batch delete. It clears the grid selection, leaves selection mode and
 * restores the normal toolbar. It then starts a new LoadVaultFilesTask, kept in loadTask, to
 * reload the list, and resets the select-all icon.
 */
package app.security.flow;

public class HideItemsRunnable implements Runnable {
    public final DeleteItemsCallback owner;

    public HideItemsRunnable(DeleteItemsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adapter.clearSelection();
        owner.activity.adapter.selectionMode = false;
        owner.activity.updateVaultView(false);
        owner.activity.loadTask = owner.activity.new LoadVaultFilesTask();
        owner.activity.loadTask.execute();
        owner.activity.btnSelect.setImageResource(2131230985);
    }
}
