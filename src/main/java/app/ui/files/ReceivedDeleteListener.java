package app.ui.files;

import android.content.DialogInterface;

import java.io.File;

class ReceivedDeleteListener implements DialogInterface.OnClickListener {
    final ReceivedFragment fragment;

    ReceivedDeleteListener(ReceivedFragment receivedFragment) {
        this.fragment = receivedFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is "No", -1 is "Yes"; any other value does nothing.
        if (i != -2) {
            if (i == -1) {
                // Positions index into files, which must still match the adapter order from the
                // last scan.
                for (int i2 = 0; i2 < this.fragment.selectedPositions.size(); i2++) {
                    this.fragment.deleteFile((File) this.fragment.files.get(((Integer) this.fragment.selectedPositions.get(i2)).intValue()));
                }
                // Removed from the highest index down so earlier removals do not shift positions
                // still to be removed.
                for (int i2 = this.fragment.selectedPositions.size() - 1; i2 >= 0; i2--) {
                    this.fragment.adapter.removeAt(((Integer) this.fragment.selectedPositions.get(i2)).intValue());
                }
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.showInterstitial();
                this.fragment.clearSelection();
                // Posts "refresh", which makes both fragments rescan their folder.
                org.greenrobot.eventbus.EventBus.getDefault().post("refresh");
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
