/*
 * Builds a content URI for a gallery file through the app's FileProvider, whose authority is the
 * package name followed by .provider. The URI is sent in an ACTION_SEND intent that grants read
 * access to whichever app the user picks.
 */
package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.MediaEntry;

import java.io.File;

/**
 * Click handler for the share button: counts the tap toward the ad threshold, then offers the file
 * to any app through a chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final File file;
    final MediaEntry item;

    ShareClickListener(GalleryAdapter adapter, File file, MediaEntry item) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
    }

    public void onClick(View view) {
        // The raised counter is checked by maybeShowAd before it is saved, so a reset to 0 after
        // an ad is what gets stored; e.g. a counter of 2 becomes 3, the ad shows if it is loaded,
        // and 0 is saved.
        this.adapter.counter = 1 + this.adapter.counter;
        this.adapter.maybeShowAd();
        this.adapter.saveCounter();
        // Starts a new ad load after every share tap, in addition to the load maybeShowAd starts
        // after showing an ad.
        this.adapter.loadAd();
        Uri fileUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.file);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(this.item.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.adapter.context.startActivity(Intent.createChooser(sendIntent, "Share using"));
    }
}
