package app.statussaver;

import android.view.View;

import app.model.MediaEntry;

import com.zenberen.savestatus.R;

import java.io.File;

/**
 * Opens a confirm dialog before deleting the gallery item at the position captured at bind time.
 */
class DeleteClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    DeleteClickListener(GalleryAdapter paramGalleryAdapter, int paramInt) {
        adapter = paramGalleryAdapter;
        position = paramInt;
    }

    public void onClick(View paramView) {
        // The position is fixed at bind time, so it must still be valid in items when the click
        // happens.
        String str = ((MediaEntry) this.adapter.items.get(this.position)).getPath();
        File localFile = new File(str);
        c.b.a.f.a_2 dialogBuilder = new c.b.a.f.a_2(this.adapter.context);
        dialogBuilder.d("DELETE?");
        dialogBuilder.a("Are you sure you want to delete this file?");
        dialogBuilder.a(R.color.colorNegative);
        dialogBuilder.b("Cancel");
        dialogBuilder.a(new DeleteCancelListener(this));
        dialogBuilder.c("Delete");
        dialogBuilder.b(R.color.colorPositive);
        dialogBuilder.a(new DeleteConfirmListener(this, localFile, str));
        dialogBuilder.a();
        dialogBuilder.D();
    }
}
