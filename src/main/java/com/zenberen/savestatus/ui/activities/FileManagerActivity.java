/*
 * Lists the media categories with a size and a file count each, measured off the main thread by
 * DeleteFilesTask, which fills the shared FileCategories list in place and then hands it to the
 * folder adapter. Picking a row stores that category's folder, extensions and display type in
 * preferences, then opens the details screen with its title. A header button asks before deleting
 * backups, and an interstitial ad is requested when the screen is created.
 */
package com.zenberen.savestatus.ui.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FileCategories;
import app.model.FileCategory;
import app.statussaver.FolderAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.PreferencesHelper;
import com.zenberen.savestatus.utils.WhatsAppPaths;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The cleaner: the messaging app's media categories with their sizes and file counts.
 */
public class FileManagerActivity extends AppCompatActivity implements FolderAdapter.FolderListener {
    InterstitialAd interstitialAd;
    private FolderAdapter folderAdapter;
    private TextView totalFiles;
    private TextView totalSize;

    /**
     * Measures every category's folder in the background, then shows the sizes, the counts and
     * the total, whose number counts up.
     */
    static class DeleteFilesTask extends AsyncTask<Void, Void, Long> {
        /**
         * A weak reference, so a task still running after the screen is gone does not hold it;
         * onPostExecute then does nothing.
         */
        private final WeakReference<FileManagerActivity> activityRef;
        /**
         * Written in doInBackground and read in onPostExecute; the task framework runs the second
         * only after the first has finished.
         */
        private int fileCount;

        DeleteFilesTask(FileManagerActivity fileManagerActivity) {
            activityRef = new WeakReference<>(fileManagerActivity);
        }

        @Override
        protected Long doInBackground(Void... params) {
            long byteCount = 0;
            // Categories and mediaFoldersToScan are read by the same index, so the folder list
            // needs an entry for every category, in the same order.
            for (int i = 0; i < FileCategories.categories.size(); i++) {
                File folder = new File(WhatsAppPaths.mediaFoldersToScan.get(i));
                // A missing folder counts as empty.
                Collection<File> files = folder.isDirectory()
                        ? FileUtils.listFiles(folder, null, true) : Collections.<File>emptyList();
                // The listing is recursive with no extension filter, so every file under the
                // folder counts, subfolders included.
                long bytes = 0;
                for (File file : files) {
                    bytes += file.length();
                }
                FileCategory category = FileCategories.categories.get(i);
                category.setSummary(FileUtils.byteCountToDisplaySize(bytes));
                // setTotalSize receives the file count, not bytes; the bytes go to the summary,
                // where for example 2048 bytes shows as "2 KB".
                category.setTotalSize(files.size());
                byteCount += bytes;
                fileCount += files.size();
            }
            return byteCount;
        }

        @Override
        protected void onPostExecute(Long byteCount) {
            FileManagerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Runs on the main thread, so the views can be touched; the categories were filled in
            // place by the background step.
            activity.folderAdapter.setFolders(FileCategories.categories);
            activity.totalSize.setText("files, " + FileUtils.byteCountToDisplaySize(byteCount));
            // The total counts up from 0 to fileCount over one second; each animation frame goes
            // to AnimatedTextUpdater with the total-files view.
            ValueAnimator animator = ValueAnimator.ofInt(0, fileCount);
            animator.setDuration(1000);
            animator.addUpdateListener(new AnimatedTextUpdater(activity.totalFiles));
            animator.start();
        }
    }

    /**
     * Maps a category title to its extension list; any title not listed, a misspelled one
     * included, falls through to the photo list.
     */
    private static ArrayList<String> extensionsOf(String title) {
        switch (title) {
            case "Images":
                return WhatsAppPaths.imageExtensions;
            case "Videos":
                return WhatsAppPaths.videoExtensions;
            case "Databases":
                return WhatsAppPaths.cryptExtensions;
            case "Documents":
                return WhatsAppPaths.documentExtensions;
            case "GIFs":
                return WhatsAppPaths.animatedExtensions;
            case "Stickers":
                return WhatsAppPaths.stickerExtensions;
            case "Audio":
                return WhatsAppPaths.audioExtensions;
            case "Voice Notes":
                return WhatsAppPaths.voiceExtensions;
            default:
                return WhatsAppPaths.photoExtensions;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        totalFiles = findViewById(R.id.headerCount);
        totalSize = findViewById(R.id.headerSize);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new FolderAdapter(this, new ArrayList<FileCategory>());
        recyclerView.setAdapter(folderAdapter);
        findViewById(R.id.back).setOnClickListener(new FileManagerBackClickListener(this));
        // The same listener is given to both buttons; the dialog passes it which button was
        // pressed.
        findViewById(R.id.deleteBackups).setOnClickListener(v -> {
            DeleteConfirmListener listener = new DeleteConfirmListener(this);
            new AlertDialog.Builder(this)
                    .setMessage("Delete the messaging app's backups?")
                    .setPositiveButton("Delete", listener)
                    .setNegativeButton("Cancel", listener)
                    .show();
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FileManagerAdListener(this));
        // Started last, after the adapter and header views exist, since onPostExecute writes to
        // them.
        new DeleteFilesTask(this).execute();
    }

    @Override
    public void onFolderSelected(String title, int position) {
        // The position indexes mediaFoldersToScan, the same list the measuring task used for that
        // row.
        PreferencesHelper.saveString(this, WhatsAppPaths.mediaFoldersToScan.get(position), "path_of_file");
        PreferencesHelper.saveStringList(this, extensionsOf(title), "supported_files");
        // Documents, audio and voice notes show a type icon; the rest show the file itself.
        int type = title.equals("Documents") ? 1 : title.equals("Audio") ? 2 : title.equals("Voice Notes") ? 3 : 0;
        // For example "Audio" stores 2 and "Images" stores 0; all three preferences are written
        // before the details screen starts.
        PreferencesHelper.saveInt(this, type, "type_to_show");
        startActivity(new Intent(this, DetailsActivity.class).putExtra("title", title));
    }
}
