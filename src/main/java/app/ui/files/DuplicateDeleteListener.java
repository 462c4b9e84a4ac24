/*
 * Handles both buttons of DuplicatedFragment's delete dialog. On Yes it reads the fragment's
 * duplicateGroups and selectedPositions, deletes the chosen files from disk, drops the chosen rows
 * from the adapter, clears the selection, may show an interstitial and posts a "refresh" event so
 * subscribed fragments rescan.
 */
package app.ui.files;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DuplicateDeleteListener implements DialogInterface.OnClickListener {
    final DuplicatedFragment fragment;

    DuplicateDeleteListener(DuplicatedFragment duplicatedFragment) {
        this.fragment = duplicatedFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button ("Yes") deletes and the negative ("No") closes the dialog; any
        // other value does nothing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.fragment.filesToDelete = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : this.fragment.duplicateGroups.entrySet()) {
                    // Group keys are numbered from "1", so key "3" matches adapter position 2;
                    // Integer.valueOf would throw on a key that is not a number.
                    if (this.fragment.selectedPositions.contains(Integer.valueOf(entry.getKey()) - 1)) {
                        // every copy but the last one of a group is deleted
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            // For a group of three paths, indexes 0 and 1 pass this test and index
                            // 2 stays on disk.
                            if (entry.getValue().size() > i + 1) {
                                this.fragment.filesToDelete.add(new File(entry.getValue().get(i)));
                            }
                        }
                    }
                }
                for (int i = 0; i < this.fragment.filesToDelete.size(); i++) {
                    this.fragment.deleteFile(this.fragment.filesToDelete.get(i));
                }
                // Walks positions from the end so that, with positions in ascending order, each
                // removal leaves the lower positions still to be removed unchanged.
                for (int i = this.fragment.selectedPositions.size() - 1; i >= 0; i--) {
                    this.fragment.adapter.removeAt(this.fragment.selectedPositions.get(i));
                }
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.clearSelection();
                this.fragment.showInterstitial();
                org.greenrobot.eventbus.EventBus.getDefault().post("refresh");
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
