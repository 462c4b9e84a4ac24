package app.statussaver;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel action of the delete dialog; closes it without touching the file.
 */
class DeleteCancelListener implements c.b.a.f.b_2 {
    final DeleteClickListener owner;

    DeleteCancelListener(DeleteClickListener paramDeleteClickListener) {
        this.owner = paramDeleteClickListener;
    }

    public void a(View paramView, Dialog paramDialog) {
        paramDialog.dismiss();
    }
}
