/*
 * Handles both buttons of ReceivedFragment's delete dialog: on Yes each selected position indexes
 * into files to delete that file, then the rows leave the adapter, an interstitial may show, the
 * selection clears and a "refresh" event is posted.
 */
package app.ui.files;

import android.content.DialogInterface;

class ReceivedDeleteListener implements DialogInterface.OnClickListener {
    final ReceivedFragment fragment;

    ReceivedDeleteListener(ReceivedFragment receivedFragment) {
        this.fragment = receivedFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only "Yes" deletes and "No" closes the dialog; any other value does nothing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                for (int i = 0; i < this.fragment.selectedPositions.size(); i++) {
                    // Relies on files having the same order as the adapter rows, since both come
                    // from one sorted list.
                    this.fragment.deleteFile(this.fragment.files.get(this.fragment.selectedPositions.get(i)));
                }
                // Removes from the last position back, so with ascending positions earlier
                // removals don't move later targets.
                for (int i = this.fragment.selectedPositions.size() - 1; i >= 0; i--) {
                    this.fragment.adapter.removeAt(this.fragment.selectedPositions.get(i));
                }
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.showInterstitial();
                this.fragment.clearSelection();
                org.greenrobot.eventbus.EventBus.getDefault().post("refresh");
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
