/*
 * Handles a tap on a gallery row's delete button by opening a confirmation dialog for that row's
 * file. Each dialog button gets its own handler, and both handlers receive this listener, which is
 * how the confirm side reaches the adapter and the stored row position.
 */
package app.statussaver;

import android.view.View;

import com.zenberen.savestatus.R;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    /**
     * Row index captured when the row was bound; DeleteConfirmListener later removes the list
     * entry at this index.
     */
    final int position;

    DeleteClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The path is resolved when the button is tapped, from the adapter's list as it stands
        // then, not when the row was bound.
        String path = this.adapter.items.get(this.position).getPath();
        File file = new File(path);
        com.geniusforapp.fancydialog.FancyAlertDialog.Builder dialogBuilder = new com.geniusforapp.fancydialog.FancyAlertDialog.Builder(this.adapter.context);
        dialogBuilder.setTextTitle("DELETE?");
        dialogBuilder.setBody("Are you sure you want to delete this file?");
        dialogBuilder.setNegativeColor(R.color.colorNegative);
        dialogBuilder.setNegativeButtonText("Cancel");
        dialogBuilder.setOnNegativeClicked(new DeleteCancelListener(this));
        dialogBuilder.setPositiveButtonText("Delete");
        dialogBuilder.setPositiveColor(R.color.colorPositive);
        // The File and path are fixed at this point, when the dialog opens, and handed to the
        // confirm handler with this listener as its owner.
        dialogBuilder.setOnPositiveClicked(new DeleteConfirmListener(this, file, path));
        dialogBuilder.build();
        dialogBuilder.show();
    }
}
