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
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is the negative button ("No"), -1 the positive ("Yes"); any other value does nothing.
        if (i != -2) {
            if (i == -1) {
                this.fragment.filesToDelete = new ArrayList();
                for (Map.Entry entry : this.fragment.duplicateGroups.entrySet()) {
                    // Group keys are "1", "2", ... while adapter positions start at 0, so key
                    // minus one is the position.
                    if (this.fragment.selectedPositions.contains(Integer.valueOf(Integer.valueOf((String) entry.getKey()).intValue() - 1))) {
                        // every copy but the last one of a group is deleted
                        for (int i2 = 0; i2 < ((List) entry.getValue()).size(); i2++) {
                            // Keeps the last path of each group, so a group of three loses two
                            // files and one copy survives.
                            if (((List) entry.getValue()).size() > i2 + 1) {
                                this.fragment.filesToDelete.add(new File((String) ((List) entry.getValue()).get(i2)));
                            }
                        }
                    }
                }
                for (i = 0; i < this.fragment.filesToDelete.size(); i++) {
                    this.fragment.deleteFile((File) this.fragment.filesToDelete.get(i));
                }
                // Removed from the highest index down so earlier removals do not shift positions
                // still to be removed.
                for (i = this.fragment.selectedPositions.size() - 1; i >= 0; i--) {
                    this.fragment.adapter.removeAt(((Integer) this.fragment.selectedPositions.get(i)).intValue());
                }
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.clearSelection();
                this.fragment.showInterstitial();
                // Posts "refresh", which makes both fragments rescan their folder.
                org.greenrobot.eventbus.EventBus.getDefault().post("refresh");
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
