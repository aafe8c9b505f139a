package app.statusviewer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final StatusFragment fragment;

    public FragmentRefreshListener(StatusFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        // Keeps the spinner showing until loadFiles (missing folder) or MediaLoadTask clears it.
        StatusFragment.getRefreshLayout(this.fragment).setRefreshing(true);
        fragment.loadFiles();
    }
}
