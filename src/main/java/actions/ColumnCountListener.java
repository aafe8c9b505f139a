package actions;

import app.filemanager.dialogs.GridCountDialog;

public class ColumnCountListener implements GridCountDialog.GridCountCallback {
  public final AudioListMenuListener owner;
  public ColumnCountListener(AudioListMenuListener owner) {
    this.owner = owner;
  }
  
  /**
   * Every option gives the same result: the grid drops to one column and is redrawn.
   */
  @Override
  public void onGridCountSelected(int option) {
    // reset the grid to a single column and redraw it
    owner.activity.gridView.setNumColumns(1);
    owner.activity.adapter.notifyDataSetChanged();
  }
}
