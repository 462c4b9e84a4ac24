/*
 * Handles the two buttons of a confirmation dialog. A positive answer deletes the directory at
 * WhatsAppPaths.whatsAppDatabases and then starts the activity's DeleteFilesTask. A negative
 * answer only dismisses the dialog, and any other button does nothing.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.DialogInterface;

import com.zenberen.savestatus.utils.WhatsAppPaths;

import java.io.File;
import java.io.IOException;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FileManagerActivity fileManagerActivity;
    DeleteConfirmListener(FileManagerActivity fileManagerActivity) {
        this.fileManagerActivity = fileManagerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            File file = new File(WhatsAppPaths.whatsAppDatabases);
            try {
                // A failed delete is only printed, so the DeleteFilesTask below still runs
                // afterwards.
                org.apache.commons.io.FileUtils.deleteDirectory(file);
            } catch (IOException e) {

                e.printStackTrace();
            }
            new FileManagerActivity.DeleteFilesTask(fileManagerActivity).execute();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }

}
