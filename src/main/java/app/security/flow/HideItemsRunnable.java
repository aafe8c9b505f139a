package app.security.flow;

public class HideItemsRunnable implements Runnable {
    public final DeleteItemsCallback owner;

    public HideItemsRunnable(DeleteItemsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.gridAdapter.clearSelection();
        owner.activity.gridAdapter.selectionMode = false;
        owner.activity.setSelectMode(false);
        owner.activity.loadTask = owner.activity.new LoadItemsTask();
        owner.activity.loadTask.execute();
        owner.activity.titleIcon.setImageResource(2131230985);
    }
}
