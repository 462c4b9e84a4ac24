package app.ui.files;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Scan callback for deleted received files; only logs the scanned path.
 */
class ReceivedScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Kept for the life of the scan. Neither callback below reads it.
     */
    final ReceivedFragment fragment;

    ReceivedScanListener(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public void onMediaScannerConnected() {

    }

    public void onScanCompleted(String path, Uri uri) {
        // The fixed string is the log tag, so every scanned path is logged under one tag.
        Log.d("path: ", path);
    }
}
