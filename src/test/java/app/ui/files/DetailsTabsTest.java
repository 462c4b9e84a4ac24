/*
 * Drives the category details screen end to end under Robolectric: each test opens a category from
 * the file manager as a person would, switches tabs, taps rows and menu items, and checks lists,
 * dialogs, toasts and files on disk. The setup puts five files in the images folder: an identical
 * pair, a newer image, a text file no tab should list, and one image in the Sent subfolder.
 * Background scans can be held in a list and released later, to check what rows mean while a
 * rescan is pending.
 */
package app.ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenberen.savestatus.R;
import com.zenberen.savestatus.Storage;
import com.zenberen.savestatus.ui.activities.DetailsActivity;
import com.zenberen.savestatus.ui.activities.FileManagerActivity;
import com.zenberen.savestatus.utils.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsTabsTest {
    private static final String IMAGES = "WhatsApp/Media/WhatsApp Images/";
    private File older;
    private File copy;
    private File newest;

    @Before
    public void setUp() throws Exception {
        Storage.reset();
        // a.jpg and b.jpg share the content "same" and form the one duplicate group; the last
        // argument sets the order the tabs sort by, so Sent/s.jpg at 5_000_000 is the newest
        // image.
        older = Storage.file(IMAGES + "a.jpg", "same", 1_000_000L);
        copy = Storage.file(IMAGES + "b.jpg", "same", 2_000_000L);
        newest = Storage.file(IMAGES + "c.png", "other", 3_000_000L);
        // Not an image, so no tab lists it: the received tab counts four files, not five.
        Storage.file(IMAGES + "notes.txt", "not an image", 4_000_000L);
        Storage.file(IMAGES + "Sent/s.jpg", "sent", 5_000_000L);
    }

    /** Opens the category at the position from the file manager, as a person would. */
    private DetailsActivity open(int category) {
        FileManagerActivity manager = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        // Idling the main looper runs the file manager's pending main-thread work before a
        // category row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Storage.row(manager.findViewById(R.id.recyclerView), category, View.NO_ID).performClick();
        // The intent the row click started is captured and used to build the details screen, so it
        // carries the title extra the click set.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Shows the tab and returns its fragment. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(DetailsActivity details, int position, Class<T> type) {
        ((CustomViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            // An exact class match, since SentFragment extends ReceivedFragment and an instanceof
            // test would mix the two tabs.
            if (fragment.getClass() == type) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds back the app's background scans; the returned list gets them. */
    private static List<Runnable> holdScans() {
        List<Runnable> scans = new ArrayList<>();
        // Background tasks are added to the list instead of running, until the executor is set
        // back.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        return scans;
    }

    /** Answers Yes while a rescan has read the changed folder but has not shown it yet. */
    private static void answerYesDuringRescan() {
        List<Runnable> scans = holdScans();
        // The "refresh" event starts a rescan whose background part is held, so the Yes click
        // below lands before its result is shown.
        EventBus.getDefault().post("refresh");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A copy is walked, since tasks started by the held ones are still added to the list
        // during the loop.
        new ArrayList<>(scans).forEach(Runnable::run);
        // Later tasks run inline again for the rest of the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTitleTheThreeTabsAndGoesBack() {
        // Category 0 is the images category, as the title check shows.
        DetailsActivity details = open(0);
        assertEquals("Images", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        TabLayout tabs = details.findViewById(R.id.tabs);
        assertEquals("Received", tabs.getTabAt(0).getText().toString());
        assertEquals("Sent", tabs.getTabAt(1).getText().toString());
        assertEquals("Duplicated", tabs.getTabAt(2).getText().toString());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void receivedListsTheCategorysFilesNewestFirstAndOpensThem() {
        ReceivedFragment received = tab(open(0), 0, ReceivedFragment.class);
        // The search goes into subfolders, so the Sent file is listed too.
        assertEquals(4, received.adapter.getItemCount());
        // Row 1 is c.png: newest first the received rows are s.jpg, c.png, b.jpg, a.jpg, and its
        // content "other" is 5 bytes.
        assertEquals("5 bytes", ((TextView) Storage.row(received.recyclerView, 1, R.id.fileSize)).getText().toString());

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        Storage.row(received.recyclerView, 1, View.NO_ID).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());

        // With checkActivities on, no activity resolves the view intent for row 0, s.jpg, so the
        // error toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Storage.row(received.recyclerView, 0, View.NO_ID).performClick();
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentListsTheSentSubfolderAndAMissingFolderIsEmpty() {
        // Only s.jpg is in the Sent subfolder.
        assertEquals(1, tab(open(0), 1, SentFragment.class).adapter.getItemCount());
        // Category 1 has no folder in this setup, so all three of its tabs are empty.
        DetailsActivity videos = open(1);
        assertEquals(0, tab(videos, 0, ReceivedFragment.class).adapter.getItemCount());
        assertEquals(0, tab(videos, 1, SentFragment.class).adapter.getItemCount());
        assertEquals(0, tab(videos, 2, DuplicatedFragment.class).adapter.getItemCount());
    }

    @Test
    public void duplicatedShowsOneTilePerGroupWithItsCount() {
        DuplicatedFragment duplicated = tab(open(0), 2, DuplicatedFragment.class);
        assertEquals(1, duplicated.adapter.getItemCount());
        // a.jpg and b.jpg form the single group, counted as 2; c.png has no match.
        assertEquals("2", ((TextView) Storage.row(duplicated.recyclerView, 0, R.id.imageCount)).getText().toString());
    }

    @Test
    public void selectingAndDeletingOnTheReceivedTab() {
        DetailsActivity details = open(0);
        ReceivedFragment received = tab(details, 0, ReceivedFragment.class);
        shadowOf(details).clickMenuItem(R.id.delete);
        // Delete with nothing selected only warns.
        assertEquals("Please Select Items First!", ShadowToast.getTextOfLatestToast());

        // A long click starts selection with row 0; plain clicks then toggle rows, so clicking row
        // 1 twice adds it and then removes it.
        Storage.row(received.recyclerView, 0, View.NO_ID).performLongClick();
        Storage.row(received.recyclerView, 1, View.NO_ID).performClick();
        assertEquals(2, received.adapter.getSelectedItems().size());
        Storage.row(received.recyclerView, 1, View.NO_ID).performClick();
        assertEquals(1, received.adapter.getSelectedItems().size());
        // The select item selects all four rows and, pressed again, clears them.
        shadowOf(details).clickMenuItem(R.id.select);
        assertEquals(4, received.adapter.getSelectedItems().size());
        shadowOf(details).clickMenuItem(R.id.select);
        assertEquals(0, received.adapter.getSelectedItems().size());

        Storage.row(received.recyclerView, 1, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        // No leaves c.png on disk; Yes then deletes it and the rescan drops the list to three.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newest.exists());
        shadowOf(details).clickMenuItem(R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newest.exists());
        assertEquals(3, received.adapter.getItemCount());

        // After the rescan the positions follow the new list.
        Storage.row(received.recyclerView, 1, View.NO_ID).performLongClick();
        // Row 1 is now b.jpg in the list s.jpg, b.jpg, a.jpg, so b.jpg goes and a.jpg stays.
        shadowOf(details).clickMenuItem(R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(copy.exists());
        assertTrue(older.exists());
    }

    @Test
    public void deletingADuplicatedGroupKeepsOneCopy() {
        DetailsActivity details = open(0);
        DuplicatedFragment duplicated = tab(details, 2, DuplicatedFragment.class);
        Storage.row(duplicated.recyclerView, 0, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Exactly one of the pair is left, whichever it is, and the unrelated c.png is untouched.
        assertNotEquals(older.exists(), copy.exists());
        assertTrue(newest.exists());
        assertEquals(0, duplicated.adapter.getItemCount());
    }

    @Test
    public void aRescanKeepsTheRowsInStepWithWhatIsOpenedAndDeleted() throws Exception {
        DetailsActivity details = open(0);
        SentFragment sent = tab(details, 1, SentFragment.class);
        // Deleting s.jpg on the Sent tab also changes the received tab, which lists subfolders.
        Storage.row(sent.recyclerView, 0, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The received tab rescans after the delete; its first row now opens the newest file left.
        ReceivedFragment received = tab(details, 0, ReceivedFragment.class);
        Storage.row(received.recyclerView, 0, View.NO_ID).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c.png", view.getData().getLastPathSegment());

        // n.jpg is newer than all, but the received rows are not rescanned yet, so row 0 still
        // shows c.png; the delete has to hit c.png, the shown row, and keep n.jpg.
        File added = Storage.file(IMAGES + "n.jpg", "new", 6_000_000L);
        Storage.row(received.recyclerView, 0, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        answerYesDuringRescan();
        assertFalse(newest.exists());
        assertTrue(added.exists());
    }

    @Test
    public void theDuplicatedRowsFollowTheGroupsShownWhileARescanIsPending() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three files with the same content "x" form a second group beside a.jpg and b.jpg.
            Storage.file(IMAGES + "x" + i + ".jpg", "x", 1_000_000L);
        }
        DetailsActivity details = open(0);
        DuplicatedFragment duplicated = tab(details, 2, DuplicatedFragment.class);
        assertEquals(2, duplicated.adapter.getItemCount());
        // The second group's count is kept to compare once the first group is deleted.
        String second = ((TextView) Storage.row(duplicated.recyclerView, 1, R.id.imageCount)).getText().toString();
        List<Runnable> scans = holdScans();
        Storage.row(duplicated.recyclerView, 0, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Until the rescan runs, the rows below a deleted group move up one.
        assertEquals(second, ((TextView) Storage.row(duplicated.recyclerView, 0, R.id.imageCount)).getText().toString());
        // The executor is restored before the held scans run, so any task they start runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        scans.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // p.jpg and q.jpg form a new group on disk that the shown rows lack; deleting row 0 during
        // the rescan has to remove the shown group and keep the pair, which is then the only
        // group.
        File[] pair = {Storage.file(IMAGES + "p.jpg", "p", 1_000_000L), Storage.file(IMAGES + "q.jpg", "p", 1_000_000L)};
        Storage.row(duplicated.recyclerView, 0, View.NO_ID).performLongClick();
        shadowOf(details).clickMenuItem(R.id.delete);
        answerYesDuringRescan();
        assertTrue(pair[0].exists() && pair[1].exists());
        assertEquals(1, duplicated.adapter.getItemCount());
    }
}
