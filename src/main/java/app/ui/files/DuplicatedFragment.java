/*
 * Shows groups of paths found under a stored path and lets the user delete all but the last path
 * of chosen groups. onAttach keeps the Context; onCreate reads the path and display type from
 * preferences and starts DuplicateLoadTask, which indexes off the main thread and then builds the
 * grid adapter. The select and delete menu items act on the adapter's selection, and
 * DuplicateDeleteListener reads duplicateGroups, selectedPositions and adapter directly. While the
 * fragment is started, any String posted on the event bus runs DuplicateRefreshTask, which
 * rebuilds the groups and hands them to the existing adapter.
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

import app.statussaver.DuplicateAdapter;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.FileHasher;
import com.zenberen.savestatus.utils.GridSpacingItemDecoration;
import com.zenberen.savestatus.utils.PreferencesHelper;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DuplicatedFragment extends androidx.fragment.app.Fragment implements DuplicateAdapter.DuplicateSelection.DuplicateSelectionListener {
    DuplicateAdapter adapter;
    /**
     * Tracks the select-all menu item's state so each tap flips between selecting all and clearing
     * the selection.
     */
    boolean allSelected;
    Context context;
    List<File> filesToDelete;
    /**
     * Maps group numbers "1", "2", ... to lists of paths; each load or refresh replaces it with a
     * new map, and the adapter receives it as its data.
     */
    Map<String, List<String>> duplicateGroups;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    RecyclerView recyclerView;
    /**
     * Snapshot of the adapter's selection taken when the delete dialog opens;
     * DuplicateDeleteListener reads it after the user answers.
     */
    List<Integer> selectedPositions;
    /**
     * Set only in onCreate and reused by DuplicateRefreshTask, so a refresh rescans the same path
     * as the first load.
     */
    private String folderPath;
    private int fileType;

    /**
     * Shows a blocking wait dialog on the main thread, indexes in the background, then builds the
     * grid on the main thread. The fragment is held through a WeakReference, so a pending task
     * does not by itself keep it alive.
     */
    private static class DuplicateLoadTask extends AsyncTask<String, Void, Void> {
        Map<String, List<String>> duplicateGroups;
        private ProgressDialog progressDialog;

        private WeakReference<DuplicatedFragment> fragmentRef;

        DuplicateLoadTask(DuplicatedFragment duplicatedFragment) {
            fragmentRef = new WeakReference<>(duplicatedFragment);
        }

        @Override
        protected Void doInBackground(String... paths) {
            File file = new File(paths[0]);
            this.duplicateGroups = new HashMap();
            // Replaced before the filter below adds to it, so groups from an earlier load are
            // dropped.
            fragmentRef.get().duplicateGroups = new HashMap();


            FileHasher.indexFiles(this.duplicateGroups, file);


            // keep only groups with more than one file, numbered from 1
            Iterator<List<String>> it = this.duplicateGroups.values().iterator();
            int i = 0;
            while (it.hasNext()) {
                List<String> list = it.next();
                // A list of one path has nothing to delete, and a list whose first path contains
                // ".nomedia" is skipped. Numbers follow HashMap iteration order, not folder order.
                if (list.size() > 1 && !list.get(0).contains(".nomedia")) {
                    i++;
                    fragmentRef.get().duplicateGroups.put(String.valueOf(i), list);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Three columns laid out vertically; the grid and adapter are built here because views
            // may only be touched on the main thread.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(fragmentRef.get().getActivity(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            fragmentRef.get().recyclerView.setLayoutManager(gridLayoutManager);
            fragmentRef.get().recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 3));
            fragmentRef.get().adapter = new DuplicateAdapter(fragmentRef.get().getActivity(), fragmentRef.get().duplicateGroups, fragmentRef.get(), fragmentRef.get().fileType);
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
     * Rescans the same path after a "refresh" event and gives the adapter the new groups, without
     * a wait dialog or rebuilding the grid.
     */
    private static class DuplicateRefreshTask extends AsyncTask<Void, Void, Void> {
        Map<String, List<String>> duplicateGroups;
        /** The new groups; the fragment takes them only when the adapter shows them. */
        Map<String, List<String>> groups = new HashMap();
        private WeakReference<DuplicatedFragment> fragmentRef;

        DuplicateRefreshTask(DuplicatedFragment duplicatedFragment) {
            fragmentRef = new WeakReference<>(duplicatedFragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Uses the folder read in onCreate; the adapter must already exist when onPostExecute
            // runs.
            File file = new File(fragmentRef.get().folderPath);
            this.duplicateGroups = new HashMap();


            FileHasher.indexFiles(this.duplicateGroups, file);


            Iterator<List<String>> it = this.duplicateGroups.values().iterator();
            int i = 0;
            while (it.hasNext()) {
                List<String> list = it.next();
                // Same filter and numbering as the load task, so keys again start at "1" and equal
                // adapter position plus one.
                if (list.size() > 1 && !list.get(0).contains(".nomedia")) {
                    i++;
                    this.groups.put(String.valueOf(i), list);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the fragment's map and the adapter change together
            // before any later delete dialog reads duplicateGroups.
            fragmentRef.get().duplicateGroups = this.groups;
            fragmentRef.get().adapter.setFolders(fragmentRef.get().duplicateGroups);

        }
    }

    /**
     * Deletes one file if it still exists and logs whether the delete succeeded; a path already
     * gone is skipped without a log. After a successful delete the media scanner is asked to scan
     * the path so the media index can drop it, and MediaScanListener receives the callbacks.
     */
    void deleteFile(File file) {
        String tag = "DuplicatedFragment";
        if (file.exists()) {
            String message = "deleteFile: File Not Deleted";
            if (file.delete()) {
                message = "deleteFile: Deleted";
                MediaScannerConnection.scanFile(context, new String[]{file.getPath(), file.getPath()}, new String[]{"image/jpg", "video/mp4"}, new MediaScanListener(this));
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
        // Registers on the event bus while in the foreground and unregisters in onStop(), so "refresh"
        // events reach only visible fragments.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_duplicated, viewGroup, false);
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
        this.folderPath = PreferencesHelper.getString(this.context, "path_of_file");
        this.fileType = PreferencesHelper.getInt(this.context, "type_to_show");
        new DuplicateLoadTask(this).execute(new String[]{this.folderPath});
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(this.context.getString(R.string.interstitial_id));
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new DuplicateAdListener(this));
    }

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
            DuplicateDeleteListener duplicateDeleteListener = new DuplicateDeleteListener(this);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
            dialogBuilder.setMessage(this.adapter.getSelectedItems().size() > 1 ? "Are you sure to delete files?" : "Are you sure to delete file?");
            dialogBuilder.setPositiveButton("Yes", duplicateDeleteListener);
            dialogBuilder.setNegativeButton("No", duplicateDeleteListener);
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
        new DuplicateRefreshTask(this).execute(new Void[0]);
    }
}
