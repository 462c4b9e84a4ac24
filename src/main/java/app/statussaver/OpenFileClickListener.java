/*
 * Opens a gallery entry in an external viewer when clicked. Entries whose URI ends in .mp4 are
 * sent as video and those ending in .jpg as image; any other ending does nothing. The file is
 * shared through a FileProvider whose authority is the app's package name plus ".provider", with
 * read and write grants for the receiving app.
 */
package app.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.MediaEntry;

import java.io.File;

class OpenFileClickListener implements View.OnClickListener {
    final GalleryAdapter host;
    final MediaEntry item;
    final File file;
    OpenFileClickListener(GalleryAdapter host, MediaEntry item, File file) {
        this.host = host;
        this.item = item;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Intent openIntent;
        // The type is chosen from the URI string's ending, while the shared content URI is built
        // from the file field instead.
        if (item.getUri().toString().endsWith(".mp4")) {
            Uri fileUri = FileProvider.getUriForFile(host.context, host.context.getApplicationContext().getPackageName() + ".provider", file);
            openIntent = new Intent();
            openIntent.setAction(Intent.ACTION_VIEW);
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            openIntent.setDataAndType(fileUri, "video/*");
            try {
                host.context.startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(host.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        } else if (item.getUri().toString().endsWith(".jpg")) {
            Uri fileUri = FileProvider.getUriForFile(host.context, host.context.getApplicationContext().getPackageName() + ".provider", file);
            openIntent = new Intent();
            openIntent.setAction(Intent.ACTION_VIEW);
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            openIntent.setDataAndType(fileUri, "image/*");
            try {
                host.context.startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(host.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
