/*
 * Runs the Nav activity under Robolectric and checks what its controls start: the launch intent
 * and weekly job, the storage permission prompt, the status list, the buttons, the drawer and the
 * option dialog. Before each test, setUp resets Storage, starts its work manager and keeps the
 * application. start() grants the storage permission before building the activity, while
 * asksForStorageAndAsksAgainWhenRefused builds without it so it meets the permission dialog.
 * next() takes the next intent the activity started off Robolectric's queue, so clicks and checks
 * must come in the same order.
 */
package com.zenberen.savestatus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.Storage;
import com.zenberen.savestatus.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Storage.reset();
        Storage.startWorkManager();
        app = RuntimeEnvironment.getApplication();
    }

    private Nav start() {
        // The grant must come before setup(), which takes the activity through create, start and
        // resume, so those callbacks already see the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Nav.class).setup().get();
    }

    private static String next(Nav nav) {
        // getNextStartedActivity gives null when nothing was started, so a click that starts
        // nothing fails here with an exception rather than a wrong class name.
        return shadowOf(nav).getNextStartedActivity().getComponent().getClassName();
    }

    private static void clickDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the test checks for the
        // next dialog or permission request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppStartsOnNavWhichSchedulesTheWeeklyNotification() throws Exception {
        // Confirms the manifest's launcher entry points at Nav before building Nav from that same
        // intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Nav.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Nav.class, launch).setup();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Polls at most 100 times with 100 ms sleeps, about 10 s in all, and stops as soon as any
        // job is pending.
        for (int i = 0; i < 100 && jobs.getAllPendingJobs().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Exactly one job is required, so a duplicate schedule fails as well as a missing one.
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    @Test
    public void asksForStorageAndAsksAgainWhenRefused() {
        // Built without start(), so the permission is not granted and the first dialog is the one
        // clickDialogButton presses.
        Nav nav = Robolectric.buildActivity(Nav.class).setup().get();
        clickDialogButton();
        ShadowActivity.PermissionsRequest first = shadowOf(nav).getLastRequestedPermission();
        // The test expects request code 123 and passes the same code back to
        // onRequestPermissionsResult below.
        assertEquals(123, first.requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Calls the callback directly with a denial, as the system would after the user refuses.
        nav.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try again", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialogButton();
        // A different request object shows that pressing "Try again" made a fresh request for the
        // same permission.
        assertNotSame(first, shadowOf(nav).getLastRequestedPermission());
        assertEquals(storage[0], shadowOf(nav).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void showsTheStatusesNewestFirstAndOpensThem() throws Exception {
        // new.mp4 gets the larger third argument, 2,000,000 against 1,000,000, so under
        // newest-first ordering it is row 0 and old.jpg is row 1.
        Storage.file("WhatsApp/Media/.Statuses/old.jpg", "old", 1_000_000L);
        Storage.file("WhatsApp/Media/.Statuses/new.mp4", "new", 2_000_000L);
        Nav nav = start();
        RecyclerView list = nav.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        Storage.row(list, 0, R.id.mainRelLayout).performClick();
        Intent video = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        Storage.row(list, 1, R.id.mainRelLayout).performClick();
        assertEquals(ImageActivity.class.getName(), next(nav));
    }

    @Test
    public void theButtonsOpenEveryScreen() {
        Nav nav = start();
        nav.findViewById(R.id.openStatuses).performClick();
        assertEquals(MainActivity.class.getName(), next(nav));
        nav.findViewById(R.id.openGallery).performClick();
        assertEquals(GalleryActivity.class.getName(), next(nav));
        nav.findViewById(R.id.openCleaner).performClick();
        assertEquals(FileManagerActivity.class.getName(), next(nav));
        nav.findViewById(R.id.openHelp).performClick();
        assertEquals(HelpActivity.class.getName(), next(nav));
        // Robolectric only records started intents and does not launch them, so HelpActivity is
        // built separately to check that its text is not empty.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(((TextView) help.findViewById(R.id.text)).getText().length() > 0);
    }

    @Test
    public void theDrawerOpensGalleryPrivacyContactAndExits() {
        Nav nav = start();
        nav.findViewById(R.id.openMenu).performClick();
        RecyclerView items = nav.drawer.getRecyclerView();
        Storage.row(items, 0, View.NO_ID).performClick();
        assertEquals(GalleryActivity.class.getName(), next(nav));
        Storage.row(items, 1, View.NO_ID).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(nav));
        Storage.row(items, 2, View.NO_ID).performClick();
        // The email intent is read from EXTRA_INTENT of the started intent, so the activity must
        // start an intent that wraps it.
        Intent email = shadowOf(nav).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals(nav.getString(R.string.developer_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body must contain the manufacturer and model joined by one space.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MANUFACTURER + " " + Build.MODEL));
        Storage.row(items, 3, View.NO_ID).performClick();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void theOptionDialogStoresTheChoiceAndShowsItWhenOpenedAgain() {
        Nav nav = start();
        nav.findViewById(R.id.openOptions).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // -1 is ListView.INVALID_POSITION, so nothing is checked the first time the dialog opens.
        assertEquals(-1, dialog.getListView().getCheckedItemPosition());
        // Clicks position 1 with id 1; no item view is passed.
        dialog.getListView().performItemClick(null, 1, 1);
        // The choice is kept as the string "1" under saved_option, and clicking it must also
        // dismiss the dialog.
        assertEquals("1", PreferencesHelper.getString(nav, "saved_option"));
        assertFalse(dialog.isShowing());

        nav.findViewById(R.id.openOptions).performClick();
        // Reopening must check position 1 again, so the dialog reads the stored choice back.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }
}
