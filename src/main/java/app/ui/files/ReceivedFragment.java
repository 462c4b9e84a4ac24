/*
 * Lists the files under a stored folder, newest first, in a three-column grid and lets the user
 * delete selected ones. onAttach keeps the Context; onCreate builds the folder from preferences
 * plus subfolder, reads the allowed extensions and display type, and starts ReceivedLoadTask,
 * which lists and sorts off the main thread and then creates the adapter. files and the adapter's
 * items come from one sorted list, so a row position indexes the matching File, which
 * ReceivedDeleteListener relies on. While started, any String posted on the event bus runs
 * ReceivedRefreshTask to rescan.
 */
package app.ui.files;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LabelItem;
import app.statussaver.ReceivedAdapter;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.GridSpacingItemDecoration;
import com.zenberen.savestatus.utils.PreferencesHelper;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ReceivedFragment extends androidx.fragment.app.Fragment implements ReceivedAdapter.ReceivedSelection.ReceivedSelectionListener {
    ReceivedAdapter adapter;
    /**
     * Tracks the select-all menu item's state so each tap flips between selecting all and clearing
     * the selection.
     */
    boolean allSelected;
    Context context;
    /**
     * Sorted newest first, in the same order as the adapter rows; a first load that finds no
     * folder leaves it unset.
     */
    List<File> files;
    /**
     * Passed to FileUtils.listFiles, which matches a name ending in "." followed by one of these
     * extensions.
     */
    private ArrayList<String> supportedExtensions;
    /**
     * One LabelItem per entry of files, in the same order: the path as key and a readable size as
     * value.
     */
    private List<LabelItem> fileItems;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    RecyclerView recyclerView;
    /**
     * Adapter positions captured when the delete dialog opens; ReceivedDeleteListener reads them
     * after the answer.
     */
    List<Integer> selectedPositions;
    private String folderPath;
    /** Appended to the category folder; the Sent tab names its subfolder here. */
    String subfolder = "";
    private int fileType;


    /**
     * Shows a blocking wait dialog, lists and sorts the folder in the background, then builds the
     * grid and adapter on the main thread; the fragment is reached through a WeakReference.
     */
    static class ReceivedLoadTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog progressDialog;

        private WeakReference<ReceivedFragment> fragmentRef;

        ReceivedLoadTask(ReceivedFragment receivedFragment) {
            fragmentRef = new WeakReference<>(receivedFragment);
        }

        @Override
        protected Void doInBackground(String... paths) {

            File file = new File(paths[0]);

            // Reset first so that a missing folder still yields an empty list for the adapter.
            fragmentRef.get().fileItems = new ArrayList<>();
            // A missing folder, such as a category without a Sent subfolder, has no files.
            if (!file.isDirectory()) {
                return null;
            }

            // Passing true makes the listing recurse into subfolders.
            Collection<File> files = org.apache.commons.io.FileUtils.listFiles(file, fragmentRef.get().supportedExtensions.
                    toArray(new String[0]), true);
            fragmentRef.get().files = new ArrayList<>(files);
            // Sorted before the items are built, so files and fileItems share one order.
            Collections.sort(fragmentRef.get().files, new NewestFirstComparator(this));

            for (File fileEntry : fragmentRef.get().files) {
                LabelItem fileItem = new LabelItem();
                fileItem.setKey(fileEntry.getPath());
                // byteCountToDisplaySize rounds down to whole units, for example 2048 bytes gives
                // "2 KB" and 2047 bytes gives "1 KB".
                fileItem.setValue(org.apache.commons.io.FileUtils.byteCountToDisplaySize(org.apache.commons.io.FileUtils.sizeOf(fileEntry)));
                fragmentRef.get().fileItems.add(fileItem);
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Three columns, vertical; built after the background work because views can only
            // change on the main thread.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(fragmentRef.get().getActivity(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            fragmentRef.get().recyclerView.setLayoutManager(gridLayoutManager);
            fragmentRef.get().recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 3));
            fragmentRef.get().adapter = new ReceivedAdapter(fragmentRef.get().getActivity(), fragmentRef.get().fileItems
                    , fragmentRef.get(), fragmentRef.get().fileType);
            fragmentRef.get().recyclerView.setAdapter(fragmentRef.get().adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(fragmentRef.get().getActivity());
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

    }

    /**
     * Redoes the listing for the same folder after a "refresh" event and hands the new items to
     * the existing adapter, without a wait dialog or rebuilding the grid.
     */
    static class ReceivedRefreshTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ReceivedFragment> fragmentRef;
        /** The new order; files takes it only when the adapter shows it. */
        private List<File> sortedFiles = new ArrayList<>();

        ReceivedRefreshTask(ReceivedFragment receivedFragment) {
            fragmentRef = new WeakReference<>(receivedFragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            File file = new File(fragmentRef.get().folderPath);
            fragmentRef.get().fileItems = new ArrayList<>();
            // A missing folder leaves sortedFiles empty, so onPostExecute sets files to an empty
            // list.
            if (!file.isDirectory()) {
                return null;
            }

            Collection<File> files = org.apache.commons.io.FileUtils.listFiles(file, fragmentRef.get().supportedExtensions.
                    toArray(new String[0]), true);
            sortedFiles = new ArrayList<>(files);
            Collections.sort(sortedFiles, new NewestFirstFileComparator(this));

            for (File fileEntry : sortedFiles) {
                LabelItem fileItem = new LabelItem();
                fileItem.setKey(fileEntry.getPath());
                fileItem.setValue(org.apache.commons.io.FileUtils.byteCountToDisplaySize(org.apache.commons.io.FileUtils.sizeOf(fileEntry)));
                fragmentRef.get().fileItems.add(fileItem);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // files follows the new order, so adapter positions index into it when deleting.
            fragmentRef.get().files = sortedFiles;
            fragmentRef.get().adapter.setFiles(fragmentRef.get().fileItems);

        }
    }

    /**
     * Deletes one file if it still exists and logs whether the delete succeeded; a path already
     * gone is skipped without a log. After a successful delete the media scanner is asked to scan
     * the path so the media index can drop it, and ReceivedScanListener receives the callbacks.
     */
    void deleteFile(File file) {
        String tag = "ReceivedFragment";
        if (file.exists()) {
            String message = "deleteFile: File Not Deleted";
            if (file.delete()) {
                message = "deleteFile: Deleted";
                MediaScannerConnection.scanFile(context, new String[]{file.getPath(), file.getPath()}, new String[]{"image/jpg", "video/mp4"}, new ReceivedScanListener(this));
            }
            Log.d(tag, message);
        }
    }

    private void toggleSelection(int i) {
        this.adapter.selectItem(i);
    }

    /**
     * Shows the ad only when one has finished loading; otherwise it logs and returns, so deletion
     * never waits for an ad.
     */
    final void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on the event bus while in the foreground and unregisters in onStop().
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_received, viewGroup, false);
    }

    @Override
    public void onItemClick(int i) {
        toggleSelection(i);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_actions, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // subfolder is read only here, so it must be set before onCreate runs; with the default ""
        // the stored path is used unchanged.
        this.folderPath = PreferencesHelper.getString(this.context, "path_of_file") + this.subfolder;
        this.supportedExtensions = PreferencesHelper.getStringList(this.context, "supported_files");
        this.fileType = PreferencesHelper.getInt(this.context, "type_to_show");
        new ReceivedLoadTask(this).execute(new String[]{this.folderPath});
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(this.context.getString(R.string.interstitial_id));
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new ReceivedAdListener(this));
    }

    /**
     * Returning true consumes the long press after toggling the row.
     */
    @Override
    public boolean onItemLongClick(int i) {
        toggleSelection(i);
        return true;
    }

    /**
     * Returns true for the select and delete items, which it handles itself, and passes any other
     * item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId != R.id.select) {
                return super.onOptionsItemSelected(menuItem);
            }
            // The icon shows the state just entered: ic_selected after selecting all,
            // ic_select_all after clearing.
            int i = R.drawable.ic_select_all;
            if (this.allSelected) {
                this.allSelected = false;
                clearSelection();
            } else {
                this.allSelected = true;
                selectAllItems();
                i = R.drawable.ic_selected;
            }
            menuItem.setIcon(i);
            return true;
        }
        // With nothing selected only a toast appears; otherwise the selection is stored and one
        // listener serves both buttons, telling them apart by the button code. The message says
        // "files" when more than one row is selected.
        if (this.adapter.getSelectedItems().size() > 0) {
            this.selectedPositions = this.adapter.getSelectedItems();
            ReceivedDeleteListener receivedDeleteListener = new ReceivedDeleteListener(this);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
            dialogBuilder.setMessage(this.adapter.getSelectedItems().size() > 1 ? "Are you sure to delete files?" : "Are you sure to delete file?");
            dialogBuilder.setPositiveButton("Yes", receivedDeleteListener);
            dialogBuilder.setNegativeButton("No", receivedDeleteListener);
            dialogBuilder.show();
        } else {
            Toast.makeText(this.context, "Please Select Items First!", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without this, onCreateOptionsMenu is not called and the select and delete items never
        // appear.
        setHasOptionsMenu(true);
    }

    public void clearSelection() {
        this.adapter.clearSelection();
    }

    public void selectAllItems() {
        this.adapter.selectAll();
    }

    /**
     * Any String posted on the default bus starts a rescan, whatever its text; ThreadMode.MAIN
     * means the AsyncTask is started from the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        new ReceivedRefreshTask(this).execute(new Void[0]);
    }
}
