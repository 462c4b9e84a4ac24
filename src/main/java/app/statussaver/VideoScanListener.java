/*
 * Receives media-scanner callbacks after StatusAdapter saves a video; connecting does nothing, and
 * a finished scan only logs the path.
 */
package app.statussaver;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class VideoScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    final StatusAdapter.StatusViewHolder holder;

    VideoScanListener(StatusAdapter.StatusViewHolder holder){
        this.holder = holder;
    }

    public void onMediaScannerConnected() {

    }

    public void onScanCompleted(String path, Uri uri) {
        Log.d("path: ", path);
    }
}
