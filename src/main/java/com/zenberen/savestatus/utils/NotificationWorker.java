/*
 * Runs as a background job that adds up the bytes of every file under a folder on external
 * storage, then posts a notification saying how much space could be freed. doWork builds the
 * folder path, sums it with directorySize and formats the total with Formatter. It hands the
 * result to showNotification, which creates the channel on Android O and later and posts with a
 * fixed id. Tapping the notification opens FileManagerActivity as a fresh task.
 */
package com.zenberen.savestatus.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.ui.activities.FileManagerActivity;

import java.io.File;

/**
 * Notification worker
 *
 */
public class NotificationWorker extends Worker {
  public NotificationWorker(
    Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  /**
   * Adds file lengths recursively. A folder that is missing, unreadable or empty yields 0, since
   * listFiles then returns null or an empty array.
   */
  private long directorySize(File directory) {
    long length = 0;
    File[] files = directory.listFiles();
    if (files == null || files.length == 0) {
      return 0;
    }

    for (File file : files) {
      if (file.isFile()) {
        length += file.length();
      } else {
        length += directorySize(file);
      }
    }

    return length;
  }

  private void showNotification(String freeSpace) {
    NotificationManager mNotificationManager =
      (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only from API 26. Creating the same channel id on each run keeps one channel,
    // not one per run.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel androidChannel = new NotificationChannel("story_saver",
        "story_saver", NotificationManager.IMPORTANCE_DEFAULT);
      mNotificationManager.createNotificationChannel(androidChannel);
    }
    Intent intent = new Intent(getApplicationContext(), FileManagerActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Request code 0 with FLAG_UPDATE_CURRENT means every run reuses one PendingIntent.
    final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
      PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Builder notificationBuilder =
      new NotificationCompat.Builder(getApplicationContext(), "story_saver");
    notificationBuilder.setContentTitle(getApplicationContext().getString(R.string.app_name));
    notificationBuilder.setContentText("You can free up to " + freeSpace + " of space on your device.");
    notificationBuilder.setContentIntent(pendingIntent);
    notificationBuilder.setAutoCancel(true);
    notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
    // Id 1 is fixed, so each weekly run replaces the earlier notification instead of adding
    // another.
    mNotificationManager.notify(1, notificationBuilder.build());
  }

  @Override
  public Result doWork() {
    try {
      String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/WhatsApp/";
      File fileDir = new File(filePath);
      long fileSize = directorySize(fileDir);
      showNotification(Formatter.formatFileSize(getApplicationContext(), fileSize));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Failures are only printed, and the job still returns success, so WorkManager never retries a
    // failed run.
    return Result.success();
  }
}
