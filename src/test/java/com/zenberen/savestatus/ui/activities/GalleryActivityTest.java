/*
 * Checks the gallery of copies kept in Story Saver below shared storage, using two 5-byte files,
 * older.jpg and newer.mp4, whose modification times set their order. Each test builds the activity
 * with start() and reaches a row's views through Storage.row, which lays the list out first.
 * button() searches a dialog's view tree for a button by its text. The tests cover listing, the
 * sort order kept in preferences under key, opening, reposting, sharing, confirmed deletes and a
 * tap counter kept in its own preferences file.
 */
package com.zenberen.savestatus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.Storage;
import com.zenberen.savestatus.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Kept so the delete test can check which file is still on disk.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        Storage.reset();
        older = Storage.file("Story Saver/older.jpg", "older", 1_000_000L);
        newer = Storage.file("Story Saver/newer.mp4", "newer", 2_000_000L);
    }

    private GalleryActivity start() {
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    private static RecyclerView list(GalleryActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static String name(GalleryActivity activity, int position) {
        return ((TextView) Storage.row(list(activity), position, R.id.profileUserName)).getText().toString();
    }

    /**
     * Depth-first search that returns the first Button whose text has the same characters as text,
     * or null; a null result makes the caller's performClick throw.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = button(((ViewGroup) view).getChildAt(i), text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void listsTheSavedFilesAndNothingWhenTheFolderIsMissing() throws Exception {
        GalleryActivity activity = start();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // With no order stored, the older file, modified at 1,000,000 ms, comes first.
        assertEquals("older.jpg", name(activity, 0));

        // reset deletes Story Saver, so a new activity finds no folder and lists nothing.
        Storage.reset();
        assertEquals(0, list(start()).getAdapter().getItemCount());
    }

    @Test
    public void opensInTheStoredOrderThenTheMenuAndRefreshReorder() throws Exception {
        // saveString takes the value before the key, as the getString(activity, "key") check below
        // shows.
        PreferencesHelper.saveString(RuntimeEnvironment.getApplication(), "desc", "key");
        GalleryActivity activity = start();
        assertEquals("newer.mp4", name(activity, 0));

        shadowOf(activity).clickMenuItem(R.id.oldestFirst);
        assertEquals("asc", PreferencesHelper.getString(activity, "key"));
        assertEquals("older.jpg", name(activity, 0));

        PreferencesHelper.saveString(activity, "desc", "key");
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        // The private mListener is read by reflection and called as a swipe would call it;
        // setRefreshing alone does not call it, and the test breaks if the library renames the
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
        // The reorder happens at once from the stored desc; the indicator clears and the toast
        // shows only after two seconds of main-looper time.
        assertEquals("newer.mp4", name(activity, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(swipeRefresh.isRefreshing());
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThumbnailOpensTheFileInAViewerOrSaysThereIsNone() {
        GalleryActivity activity = start();
        Storage.row(list(activity), 0, R.id.imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, and row 1, the video, must answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Storage.row(list(activity), 1, R.id.imageView).performClick();
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repostSendsToTheMessagingAppOnlyOrSaysItIsMissing() {
        GalleryActivity activity = start();
        Storage.row(list(activity), 0, R.id.repostID).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT; the inner one is pinned to
        // com.whatsapp.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Storage.row(list(activity), 1, R.id.repostID).performClick();
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheFileToAnyApp() {
        GalleryActivity activity = start();
        Storage.row(list(activity), 1, R.id.shareID).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // No package on the inner intent leaves the choice to any app.
        assertNull(send.getPackage());
    }

    @Test
    public void deleteAsksThenCancelKeepsAndDeleteRemovesTheFile() {
        GalleryActivity activity = start();
        Storage.row(list(activity), 0, R.id.deleteID).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), "Cancel").performClick();
        // Cancel must close the dialog and keep both the file and the list's two rows.
        assertFalse(dialog.isShowing());
        assertTrue(older.exists());
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // After the cancel, row 0 is still older.jpg.
        Storage.row(list(activity), 0, R.id.deleteID).performClick();
        dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), "Delete").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("File was Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repostAndShareTapsAreCountedWhileNoAdLoads() {
        GalleryActivity activity = start();
        Storage.row(list(activity), 0, R.id.repostID).performClick();
        Storage.row(list(activity), 0, R.id.shareID).performClick();
        Storage.row(list(activity), 1, R.id.shareID).performClick();
        // Three taps over both rows count 3; a new activity continues from the stored value to 4.
        assertEquals(3, activity.getSharedPreferences("myCounterValue", 0).getInt("counterValue", 0));
        GalleryActivity again = start();
        Storage.row(list(again), 0, R.id.repostID).performClick();
        assertEquals(4, again.getSharedPreferences("myCounterValue", 0).getInt("counterValue", 0));
    }
}
