/*
 * Whatever button is pressed, requests WRITE_EXTERNAL_STORAGE for Nav with code 123.
 * StoragePermissionRequestListener uses the same code, so Nav cannot tell the two dialogs apart by
 * request code.
 */
package com.zenberen.savestatus.ui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

class StoragePermissionRetryListener implements DialogInterface.OnClickListener {
    final Nav nav;
    StoragePermissionRetryListener(Nav nav) {
        this.nav = nav;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(nav, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                123);
    }
}
