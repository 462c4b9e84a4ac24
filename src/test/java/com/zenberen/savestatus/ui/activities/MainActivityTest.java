/*
 * Checks the status list built from WhatsApp/Media/.Statuses below shared storage, and the copies
 * saved into Story Saver. twoStatuses writes an image, a video and a .nomedia file with rising
 * modification times, and the list is expected to show only the first two. Saves happen either
 * from a row's download button or from ImageActivity, which is built from the intent the image row
 * starts; saved() reads back what landed. The sort order is kept in preferences under keym, apart
 * from the gallery's key.
 */
package com.zenberen.savestatus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.Storage;
import com.zenberen.savestatus.utils.PreferencesHelper;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STATUSES = "WhatsApp/Media/.Statuses/";

    @Before
    public void setUp() throws Exception {
        Storage.reset();
    }

    private void twoStatuses() throws Exception {
        Storage.file(STATUSES + "old.jpg", "old image", 1_000_000L);
        Storage.file(STATUSES + "new.mp4", "new video", 2_000_000L);
        // This is the newest of the three, yet the list holds 2 items, so .nomedia is not shown.
        Storage.file(STATUSES + ".nomedia", "", 3_000_000L);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String name(MainActivity activity, int position) {
        return ((TextView) Storage.row(activity.findViewById(R.id.recyclerView), position, R.id.statusName)).getText().toString();
    }

    private File[] saved() {
        File[] files = new File(Storage.ROOT, "Story Saver").listFiles();
        // listFiles returns null when Story Saver does not exist yet, so an empty array keeps the
        // length checks working before the first save.
        return files == null ? new File[0] : files;
    }

    @Test
    public void listsTheImagesAndVideosOfTheStatusesFolder() throws Exception {
        twoStatuses();
        MainActivity activity = start();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("old.jpg", name(activity, 0));
        TextView time = (TextView) Storage.row(activity.findViewById(R.id.recyclerView), 0, R.id.statusTime);
        // Only that a time is shown is checked, not its wording.
        assertFalse(time.getText().toString().isEmpty());
    }

    @Test
    public void aMissingOrEmptyFolderGivesAnEmptyList() {
        assertEquals(0, start().adapter.getItemCount());
        new File(Storage.ROOT, STATUSES).mkdirs();
        // Both a missing folder and an existing empty one give 0 items.
        assertEquals(0, start().adapter.getItemCount());
    }

    @Test
    public void opensInTheStoredOrderThenTheMenuAndRefreshReorder() throws Exception {
        twoStatuses();
        // Value first, key second: this stores descm under keym.
        PreferencesHelper.saveString(RuntimeEnvironment.getApplication(), "descm", "keym");
        MainActivity activity = start();
        assertEquals("new.mp4", name(activity, 0));

        shadowOf(activity).clickMenuItem(R.id.oldestFirst);
        assertEquals("ascm", PreferencesHelper.getString(activity, "keym"));
        assertEquals("old.jpg", name(activity, 0));

        // At 500,000 ms this file is older than old.jpg, so with ascending order kept it leads
        // once the refresh rereads the folder.
        Storage.file(STATUSES + "oldest.jpg", "x", 500_000L);
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        // Called through the private listener field, as in a swipe, since setRefreshing would not
        // call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
        assertEquals("oldest.jpg", name(activity, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(swipeRefresh.isRefreshing());
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadButtonSavesACopy() throws Exception {
        twoStatuses();
        MainActivity activity = start();
        // Row 1 is new.mp4 in the default order; the copy keeps its extension and content.
        Storage.row(activity.findViewById(R.id.recyclerView), 1, R.id.downloadID).performClick();
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().endsWith(".mp4"));
        assertEquals("new video", FileUtils.readFileToString(saved()[0], StandardCharsets.UTF_8));
        // The toast names the saved copy's full path.
        assertEquals("Saved to: " + saved()[0].getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageOpensItsPreviewWhichSavesIt() throws Exception {
        twoStatuses();
        MainActivity activity = start();
        Storage.row(activity.findViewById(R.id.recyclerView), 0, R.id.imageView).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());

        // The preview intent from the image row is fed straight into ImageActivity.
        ImageActivity imageActivity = Robolectric.buildActivity(ImageActivity.class, preview).setup().get();
        imageActivity.findViewById(R.id.saveButton).performClick();
        assertEquals(1, saved().length);
        assertEquals("old image", FileUtils.readFileToString(saved()[0], StandardCharsets.UTF_8));
        assertEquals("Saved to: " + saved()[0].getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStatusGoneBeforeItsSaveIsNotReportedAsSaved() throws Exception {
        twoStatuses();
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Storage.row(list, 0, R.id.imageView).performClick();
        ImageActivity imageActivity = Robolectric.buildActivity(ImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Empties the statuses folder after the list and preview are built, so both save paths
        // meet a missing source.
        FileUtils.cleanDirectory(new File(Storage.ROOT, STATUSES));

        Storage.row(list, 1, R.id.downloadID).performClick();
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion can only pass on a toast from the save
        // button.
        ShadowToast.reset();
        imageActivity.findViewById(R.id.saveButton).performClick();
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);
    }

    @Test
    public void aVideoGoesToAViewerAppOrSaysThereIsNone() throws Exception {
        twoStatuses();
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Storage.row(list, 1, R.id.imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The video is handed over through a content URI rather than a file path.
        assertEquals("content", view.getData().getScheme());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Row 1 is clicked again once unresolved intents throw, and the activity must show a toast
        // instead.
        Storage.row(list, 1, R.id.imageView).performClick();
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());
    }
}
