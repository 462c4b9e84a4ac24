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

import d.b.a.t;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved folder's files with supported extensions, newest first, and deletes the selected
 * ones.
 */
public class ReceivedFragment extends androidx.fragment.app.h implements ReceivedAdapter.ViewHolder.ReceivedSelectionListener {
    ReceivedAdapter adapter;
    boolean allSelected;
    Context context;
    List<File> files;
    private ArrayList<String> supportedExtensions;
    private List<LabelItem> fileItems;
    com.google.android.gms.ads.g interstitialAd;
    RecyclerView recyclerView;
    List<Integer> selectedPositions;
    private String folderPath;
    private int fileType;


    /**
     * Scans on a background thread, then builds the grid on the main thread.
     */
    static class ReceivedLoadTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog progressDialog;

        private WeakReference<ReceivedFragment> fragmentRef;

        ReceivedLoadTask(ReceivedFragment ReceivedFragment) {
            fragmentRef = new WeakReference<>(ReceivedFragment);
        }

        @Override
        protected Void doInBackground(String... paths) {

            File file = new File(paths[0]);

            fragmentRef.get().fileItems = new ArrayList<>();

            // Recursive search limited to the extensions in the "supported_files" preference.
            Collection<File> files = d.a.a.a.a_2.a(file, fragmentRef.get().supportedExtensions.
                    toArray(new String[0]), true);
            // files keeps the sorted order, so adapter positions can index into it when deleting.
            fragmentRef.get().files = new ArrayList<>(files);
            Collections.sort(fragmentRef.get().files, new NewestFirstComparator(this));

            for (File fileEntry : fragmentRef.get().files) {
                LabelItem fileItem = new LabelItem();
                fileItem.setKey(fileEntry.getPath());
                // The value shows the file's size in readable form.
                fileItem.setValue(d.a.a.a.a_2.a(d.a.a.a.a_2.e(fileEntry)));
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
            // Three columns with 5 px spacing.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(fragmentRef.get().d(), 3);
            gridLayoutManager.k(1);
            fragmentRef.get().recyclerView.setLayoutManager(gridLayoutManager);
            fragmentRef.get().recyclerView.a(new GridSpacingItemDecoration(5, 3));
            fragmentRef.get().adapter = new ReceivedAdapter(fragmentRef.get().d(), fragmentRef.get().fileItems
                    , fragmentRef.get(), fragmentRef.get().fileType);
            fragmentRef.get().recyclerView.setAdapter(fragmentRef.get().adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(fragmentRef.get().d());
            this.progressDialog.setMessage("Please wait");
            // Not cancelable, so the user cannot dismiss it while the scan is running.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

    }

    /**
     * Rescans after a "refresh" event without a progress dialog.
     */
    static class ReceivedRefreshTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ReceivedFragment> fragmentRef;

        ReceivedRefreshTask(ReceivedFragment ReceivedFragment) {
            fragmentRef = new WeakReference<>(ReceivedFragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            File file = new File(fragmentRef.get().folderPath);
            fragmentRef.get().fileItems = new ArrayList<>();

            Collection<File> files = d.a.a.a.a_2.a(file, fragmentRef.get().supportedExtensions.
                    toArray(new String[0]), true);
            // Sorts into a local list and leaves files unchanged, so after a refresh files can
            // differ from what the adapter shows.
            List<File> sortedFiles = new ArrayList<>(files);
            Collections.sort(sortedFiles, new NewestFirstFileComparator(this));

            for (File fileEntry : sortedFiles) {
                LabelItem fileItem = new LabelItem();
                fileItem.setKey(fileEntry.getPath());
                fileItem.setValue(d.a.a.a.a_2.a(d.a.a.a.a_2.e(fileEntry)));
                fragmentRef.get().fileItems.add(fileItem);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            fragmentRef.get().adapter.b(fragmentRef.get().fileItems);

        }
    }

    void deleteFile(File file) {
        String tag = "ReceivedFragment";
        // A missing file is skipped with no log line; a failed delete is logged but not rescanned.
        if (file.exists()) {
            String message = "deleteFile: File Not Deleted";
            if (file.delete()) {
                message = "deleteFile: Deleted";
                // The path is passed twice so the scanner sees it under both image and video
                // types.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath(), file.getPath()}, new String[]{"image/jpg", "video/mp4"}, new ReceivedScanListener(this));
            }
            Log.d(tag, message);
        }
    }

    private void toggleSelection(int i) {
        this.adapter.j(i);
    }

    final void showInterstitial() {
        // Only shows the ad once it has loaded; otherwise it just logs.
        if (this.interstitialAd.b()) {
            this.interstitialAd.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void Q() {
        super.Q();
        // Registers on the event bus while in the foreground and unregisters in R().
        d.b.a.e.a().b(this);
    }

    @Override
    public void R() {
        super.R();
        d.b.a.e.a().c(this);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_received, viewGroup, false);
    }

    @Override
    public void onItemSelected(int i) {
        toggleSelection(i);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        this.context = context;
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_actions, menu);
        super.a(menu, menuInflater);
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        this.folderPath = PreferencesHelper.getString2(this.context, "path_of_file");
        // The extensions must be read before the load task starts, because the scan uses them.
        this.supportedExtensions = PreferencesHelper.getStringList(this.context, "supported_files");
        this.fileType = PreferencesHelper.getInt2(this.context, "type_to_show");
        new ReceivedLoadTask(this).execute(new String[]{this.folderPath});
        this.interstitialAd = new com.google.android.gms.ads.g(this.context);
        this.interstitialAd.a(this.context.getString(R.string.interstitial_id));
        this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        this.interstitialAd.a(new ReceivedAdListener(this));
    }

    @Override
    public boolean onItemLongClick(int i) {
        toggleSelection(i);
        return true;
    }

    @Override
    public boolean b(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId != R.id.select) {
                return super.b(menuItem);
            }
            int i = R.drawable.ic_select_all;
            // Select-all toggles; the icon shows the action the next tap will do.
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
        // Selected positions are captured when the dialog opens.
        if (this.adapter.j().size() > 0) {
            this.selectedPositions = this.adapter.j();
            ReceivedDeleteListener receivedDeleteListener = new ReceivedDeleteListener(this);
            androidx.appcompat.app.m.a_2 dialogBuilder = new androidx.appcompat.app.m.a_2(this.context);
            dialogBuilder.a(this.adapter.j().size() > 1 ? "Are you sure to delete files?" : "Are you sure to delete file?");
            dialogBuilder.b("Yes", receivedDeleteListener);
            dialogBuilder.a("No", receivedDeleteListener);
            dialogBuilder.c();
        } else {
            Toast.makeText(this.context, "Please Select Items First!", 0).show();
        }
        return true;
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        // Turns on the options menu for this fragment.
        f(true);
    }

    public void clearSelection() {
        this.adapter.h();
    }

    public void selectAllItems() {
        this.adapter.k();
    }

    @d.b.a.o(threadMode = t.MAIN)
    public void onEvent(String str) {
        new ReceivedRefreshTask(this).execute(new Void[0]);
    }
}
