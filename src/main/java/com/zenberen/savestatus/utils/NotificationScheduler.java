/*
 * Enqueues a WorkManager job that runs NotificationWorker about once every seven days, with no
 * network requirement.
 */
package com.zenberen.savestatus.utils;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the weekly storage notification.
 */

public class NotificationScheduler {
  public static void scheduleWeeklyNotification() {
    Constraints.Builder constraintBuilder = new Constraints.Builder();
    constraintBuilder.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
    Constraints constraints = constraintBuilder.build();
    PeriodicWorkRequest.Builder notificationWorkRequestBuilder =
      new PeriodicWorkRequest.Builder(NotificationWorker.class, 7,
        TimeUnit.DAYS);
    notificationWorkRequestBuilder.setConstraints(constraints);
    PeriodicWorkRequest notificationWorkRequest = notificationWorkRequestBuilder.build();
    // The request is enqueued without a unique name, and each request gets its own id. Calling
    // this again therefore adds another periodic job beside any earlier ones.
    WorkManager.getInstance().enqueue(notificationWorkRequest);
  }
}
