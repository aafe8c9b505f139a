/*
 * Redraws the list at the end of the delayed refresh chain by calling notifyDataSetChanged on the
 * coordinator's activity adapter.
 */
package actions;

public class AdapterRefreshRunnable implements Runnable {

    public final DelayedAdapterRefreshRunnable step;

    public AdapterRefreshRunnable(final DelayedAdapterRefreshRunnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.coordinator.activity.adapter.notifyDataSetChanged();
    }
}
