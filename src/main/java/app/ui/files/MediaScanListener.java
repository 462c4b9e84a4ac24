package app.ui.files;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Scan callback for deleted duplicate files; only logs the scanned path.
 */
class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Kept for the life of the scan. Neither callback below reads it.
     */
    final DuplicatedFragment fragment;

    MediaScanListener(DuplicatedFragment fragment) {
        this.fragment = fragment;
    }

    public void onMediaScannerConnected() {

    }

    public void onScanCompleted(String path, Uri uri) {
        // The fixed string is the log tag, so every scanned path is logged under one tag.
        Log.d("path: ", path);
    }
}
