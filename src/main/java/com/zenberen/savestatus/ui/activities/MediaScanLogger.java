/*
 * Scanner callback handed over by ImageSaveListener. Nothing happens on connection, and each
 * completed scan only writes the scanned path to the debug log.
 */
package com.zenberen.savestatus.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanLogger implements MediaScannerConnection.MediaScannerConnectionClient {
    final ImageSaveListener saveListener;
    MediaScanLogger(ImageSaveListener saveListener) {
        this.saveListener = saveListener;
    }
    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("path: ", path);
    }
}
