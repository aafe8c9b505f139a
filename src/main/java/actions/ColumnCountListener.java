package actions;

import app.filemanager.dialogs.SortOptionDialog;

public class ColumnCountListener implements SortOptionDialog.SortOptionCallback {
  public final AudioListMenuListener owner;
  public ColumnCountListener(AudioListMenuListener owner) {
    this.owner = owner;
  }
  
  /**
   * Every option gives the same result: the grid drops to one column and is redrawn.
   */
  @Override
  public void onSortSelected(int option) {
    // reset the grid to a single column and redraw it
    owner.activity.gridView.setNumColumns(1);
    owner.activity.adapter.notifyDataSetChanged();
  }
}
