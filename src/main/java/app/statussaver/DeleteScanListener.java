package app.statussaver;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Scan callback for deleted gallery files; only logs the scanned path.
 */
class DeleteScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * The fixed string is the log tag, so every scanned path is logged under that same tag.
     */
    final DeleteConfirmListener listener;

    DeleteScanListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void onMediaScannerConnected() {

    }

    public void onScanCompleted(String path, Uri uri) {
        Log.d("path: ", path);
    }
}
