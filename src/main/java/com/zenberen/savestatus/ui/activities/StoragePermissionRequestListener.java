/*
 * Dialog handler that ignores which button was pressed and asks the system for
 * WRITE_EXTERNAL_STORAGE on behalf of Nav. The answer arrives in Nav's onRequestPermissionsResult,
 * tagged with request code 123.
 */
package com.zenberen.savestatus.ui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

class StoragePermissionRequestListener implements DialogInterface.OnClickListener {
    final Nav nav;
    StoragePermissionRequestListener(Nav nav) {
        this.nav = nav;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(nav, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                123);
    }
}
