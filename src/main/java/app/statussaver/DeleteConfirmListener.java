/*
 * Deletes the confirmed file from storage and, only if the delete succeeds, removes its row from
 * the gallery adapter, shows a toast and asks the media scanner to rescan the path. It reaches the
 * adapter and the row index through the owning DeleteClickListener.
 */
package app.statussaver;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements com.geniusforapp.fancydialog.FancyAlertDialog.OnPositiveClicked {
    final DeleteClickListener owner;
    final File file;
    final String path;

    DeleteConfirmListener(DeleteClickListener owner, File file, String path) {
        this.owner = owner;
        this.file = file;
        this.path = path;
    }

    public void OnClick(View view, Dialog dialog) {
        try {
            // A file already gone, or one that cannot be deleted, leaves the list untouched and only
            // dismisses the dialog.
            if (this.file.exists() && this.file.delete()) {
                // position is an int, so this removes by index and later entries shift down by
                // one; e.g. deleting index 2 of 5 moves the old index 3 to index 2.
                this.owner.adapter.items.remove(this.owner.position);
                this.owner.adapter.notifyItemRemoved(this.owner.position);
                this.owner.adapter.notifyItemRangeChanged(this.owner.position, this.owner.adapter.items.size());
                // The full refresh rebinds every row, so each newly made DeleteClickListener gets
                // the shifted position and not the one from before the removal.
                this.owner.adapter.notifyDataSetChanged();
                Toast.makeText(this.owner.adapter.context, "File was Deleted", Toast.LENGTH_SHORT).show();

                // The same path is passed twice, once with an image type and once with a video
                // type, so the rescan covers either kind of file; DeleteScanListener receives the
                // results.
                MediaScannerConnection.scanFile(this.owner.adapter.context, new String[]{
                        this.path, this.path}, new String[]{
                        "image/jpg", "video/mp4"
                }, new DeleteScanListener(this));
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
