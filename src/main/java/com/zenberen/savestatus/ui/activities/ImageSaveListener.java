/*
 * Copies the image at ImageActivity.filePath into a "Story Saver" folder on external storage under
 * a random name. It then asks the media scanner to index the copy and reports the saved path in a
 * toast.
 */
package com.zenberen.savestatus.ui.activities;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

class ImageSaveListener implements View.OnClickListener {
    final ImageActivity imageActivity;

    ImageSaveListener(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public void onClick(View v) {
        // The name keeps the first 10 characters of a random UUID, e.g.
        // WhatsAppStory+1b4e28ba-2.jpg, so repeated saves of one image rarely collide.
        imageActivity.fileName = "WhatsAppStory+" +
                UUID.randomUUID().toString().substring(0, 10) + ".jpg";
        File file = new File(imageActivity.filePath);
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Story Saver/";
        File saveFile = new File(savePath, imageActivity.fileName);
        try {
            org.apache.commons.io.FileUtils.copyFile(file, saveFile);
        } catch (IOException e) {
            // A failed copy is neither scanned nor reported as saved.
            e.printStackTrace();
            Toast.makeText(imageActivity, "File not saved", Toast.LENGTH_LONG).show();
            return;
        }
        // Scanning and the success toast only happen when the activity's uri mentions .jpg;
        // otherwise the copy is kept without either.
        if (imageActivity.uri.contains(".jpg")) {

            String file1 = savePath + imageActivity.fileName;


            MediaScannerConnection.scanFile(imageActivity, new String[]{file1}, new String[]{"image/jpg"}, new MediaScanLogger(this));



            Toast.makeText(imageActivity, "Saved to: " + file1, Toast.LENGTH_LONG).show();
        }
    }

}
