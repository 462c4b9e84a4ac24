/*
 * Negative-button handler for the delete confirmation dialog built by DeleteClickListener; it only
 * dismisses the dialog, so the file and the gallery list stay as they were.
 */
package app.statussaver;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements com.geniusforapp.fancydialog.FancyAlertDialog.OnNegativeClicked {
    final DeleteClickListener owner;

    DeleteCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    public void OnClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
