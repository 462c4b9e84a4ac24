/*
 * Forwards a tap on a folder row to the adapter's FolderListener, sending the category title and
 * the holder's position at the time of the tap.
 */
package app.statussaver;

import android.view.View;

import app.model.FileCategory;

class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final FileCategory folder;
    /**
     * Kept so the position can be read at tap time; getAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) when the row has no current position.
     */
    final FolderAdapter.FolderViewHolder holder;

    FolderClickListener(FolderAdapter adapter, FileCategory folder, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.folder = folder;
        this.holder = holder;
    }

    public void onClick(View view) {
        // getAdapterPosition() is read at click time rather than at bind time.
        this.adapter.listener.onFolderSelected(this.folder.getTitle(), this.holder.getAdapterPosition());
    }
}
