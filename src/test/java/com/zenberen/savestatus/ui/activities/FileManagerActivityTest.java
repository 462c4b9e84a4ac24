/*
 * Checks the file manager screen against a small storage tree that setUp rebuilds before each
 * test: two images of 3 and 2 bytes, one of them in a Sent subfolder, and a 6-byte backup. start()
 * builds the activity and advances the main looper two seconds so the folder counts are shown
 * before any row is read. text() and header() then read rows through Storage.row, which lays the
 * list out first. The tests cover the counts and back button, the confirmed backup delete, what a
 * category row stores before opening its details, and the weekly notification, which is driven by
 * hand through JobScheduler and WorkManager.
 */
package com.zenberen.savestatus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.Storage;
import com.zenberen.savestatus.utils.NotificationScheduler;
import com.zenberen.savestatus.utils.PreferencesHelper;
import com.zenberen.savestatus.utils.WhatsAppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
    /**
     * Kept so the delete test can check both this file and its parent folder afterwards.
     */
    private File backup;

    @Before
    public void setUp() throws Exception {
        Storage.reset();
        Storage.file("WhatsApp/Media/WhatsApp Images/a.jpg", "abc", 1_000_000L);
        // Counted with the images even though it sits in a subfolder: the Images row expects 3 + 2
        // = 5 bytes and 2 files.
        Storage.file("WhatsApp/Media/WhatsApp Images/Sent/b.jpg", "de", 2_000_000L);
        backup = Storage.file("WhatsApp/Databases/msgstore.db.crypt14", "backup", 3_000_000L);
    }

    private FileManagerActivity start() {
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        // idleFor runs the main-looper tasks due within two seconds of fake time, so delayed
        // updates land before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static String text(FileManagerActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return ((TextView) Storage.row(list, position, id)).getText().toString();
    }

    private static String header(FileManagerActivity activity) {
        return ((TextView) activity.findViewById(R.id.headerCount)).getText().toString();
    }

    @Test
    public void showsEachCategorysSizeAndCountAndTheirTotalAndGoesBack() {
        FileManagerActivity activity = start();
        assertEquals("Images", text(activity, 0, R.id.titleText));
        assertEquals("5 bytes", text(activity, 0, R.id.totalSize));
        assertEquals("2", text(activity, 0, R.id.totalFiles));
        assertEquals("0 bytes", text(activity, 1, R.id.totalSize));
        assertEquals("0", text(activity, 1, R.id.totalFiles));
        // The header adds up every category: 2 images plus 1 backup is 3 files, and 5 + 6 bytes is
        // 11 bytes.
        assertEquals("3", header(activity));
        assertEquals("files, 11 bytes", ((TextView) activity.findViewById(R.id.headerSize)).getText().toString());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheBackupsAsksFirstThenRecountsTheFolders() {
        FileManagerActivity activity = start();
        activity.findViewById(R.id.deleteBackups).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dismissing with the negative button must leave the backup in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(backup.exists());

        activity.findViewById(R.id.deleteBackups).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The confirmed delete removes the Databases folder itself; row 2 then counts 0 and the
        // header drops to the 2 images.
        assertFalse(backup.getParentFile().exists());
        assertEquals("0", text(activity, 2, R.id.totalFiles));
        assertEquals("2", header(activity));
    }

    @Test
    public void aCategoryStoresItsFolderExtensionsAndDisplayThenOpensItsDetails() {
        FileManagerActivity activity = start();
        Storage.row(activity.findViewById(R.id.recyclerView), 3, View.NO_ID).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Documents", details.getStringExtra("title"));
        // Opening a category writes the folder, extensions and display type into preferences
        // before starting DetailsActivity; the second click at row 8 overwrites the same keys.
        assertEquals(WhatsAppPaths.whatsAppDocuments, PreferencesHelper.getString(activity, "path_of_file"));
        assertEquals(WhatsAppPaths.documentExtensions, PreferencesHelper.getStringList(activity, "supported_files"));
        assertEquals(1, PreferencesHelper.getInt(activity, "type_to_show"));

        Storage.row(activity.findViewById(R.id.recyclerView), 8, View.NO_ID).performClick();
        assertEquals(WhatsAppPaths.whatsAppWallpaper, PreferencesHelper.getString(activity, "path_of_file"));
        assertEquals(WhatsAppPaths.photoExtensions, PreferencesHelper.getStringList(activity, "supported_files"));
        assertEquals(0, PreferencesHelper.getInt(activity, "type_to_show"));
    }

    @Test
    public void theWeeklyWorkNotifiesTheSpaceThatCanBeFreedAndOpensTheCleaner() throws Exception {
        // Clears WorkManager's static instance so this test's application gets its own.
        Storage.startWorkManager();
        NotificationScheduler.scheduleWeeklyNotification();
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Polls up to 100 times at 100 ms, about ten seconds, since the job may reach JobScheduler
        // after scheduleWeeklyNotification returns; get(0) fails if it never does.
        for (int i = 0; i < 100 && jobs.getAllPendingJobs().isEmpty(); i++) {
            Thread.sleep(100);
        }
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertTrue(job.getExtras().getBoolean("EXTRA_IS_PERIODIC"));
        // The system runs the job as SystemJobService does.
        WorkManagerImpl.getInstance().startWork(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Each pass also idles the main looper, so work the job posts there can run and post the
        // notification.
        for (int i = 0; i < 100 && notifications.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            notifications = shadowOf(manager).getAllNotifications();
        }
        Notification notification = notifications.get(0);
        // 11 B is the whole setUp tree, matching the 11 bytes the header shows.
        assertEquals("You can free up to 11 B of space on your device.", shadowOf(notification).getContentText());
        assertEquals(FileManagerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
