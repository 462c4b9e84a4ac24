/*
 * Lists the status folder's images and videos, each labeled with its last-modified time, in the
 * order saved under the "keym" preference. statusFiles and openVideo are static so the start
 * screen can reuse them. The menu saves a new order and swaps the adapter's list; images open in
 * ImageActivity and videos in an outside viewer through the FileProvider.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.SavedStatus;
import app.statussaver.StatusAdapter;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.PreferencesHelper;
import com.zenberen.savestatus.utils.WhatsAppPaths;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The statuses screen: the messaging app's current statuses in the stored order, each with save
 * and preview.
 */
public class MainActivity extends AppCompatActivity implements StatusAdapter.StatusListener {
    String sortOrder;
    StatusAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * The images and videos of the statuses folder in the given order; a missing folder has none.
     */
    static File[] statusFiles(Comparator<File> comparator) {
        // Only names ending in lower-case ".jpg" or ".mp4" pass; ".JPG" and every other file are
        // left out.
        File[] files = new File(WhatsAppPaths.whatsAppStatuses).listFiles(
                file -> file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4"));
        // listFiles gives null for a missing or unreadable folder; callers get an empty array
        // instead, so they never check for null.
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, comparator);
        return files;
    }

    /**
     * Hands a video to a viewer app through the FileProvider.
     */
    static void openVideo(Context context, String uri) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths; only the missing-viewer case is caught below.
        File file = new File(Uri.parse(uri).getPath());
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "video/*");
        try {
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one entry per file in the given order; name and title both hold the file name.
     */
    private ArrayList<SavedStatus> load(Comparator<File> comparator) {
        ArrayList<SavedStatus> statuses = new ArrayList<>();
        for (File file : statusFiles(comparator)) {
            SavedStatus status = new SavedStatus();
            status.setName(file.getName());
            status.setTitle(file.getName());
            status.setPath(file.getPath());
            status.setUri(Uri.fromFile(file));
            // The label is the last-modified time in the device locale's default date and time
            // style.
            status.setLabel(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
            statuses.add(status);
        }
        return statuses;
    }

    ArrayList<SavedStatus> loadOldestFirst() {
        return load(new MainOldestFirstComparator(this));
    }

    ArrayList<SavedStatus> loadNewestFirst() {
        return load(new MainNewestFirstComparator(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A key of its own, so this screen's order is kept apart from the gallery's "key" setting.
        sortOrder = PreferencesHelper.getString(this, "keym");
        // Only a saved value containing "descm" gives newest first; null or anything else gives
        // oldest first.
        adapter = new StatusAdapter(this, sortOrder != null && sortOrder.contains("descm") ? loadNewestFirst() : loadOldestFirst());
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new MainRefreshListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.oldestFirst) {
            sortOrder = PreferencesHelper.saveString(this, "ascm", "keym");
            // The existing adapter gets the new list instead of being replaced.
            adapter.setStatuses(loadOldestFirst());
            return true;
        } else if (item.getItemId() == R.id.newestFirst) {
            sortOrder = PreferencesHelper.saveString(this, "descm", "keym");
            adapter.setStatuses(loadNewestFirst());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageClicked(String path) {
        // The path argument is sent as the "uri" extra, which ImageActivity parses as a URI.
        startActivity(new Intent(this, ImageActivity.class).putExtra("uri", path));
    }

    @Override
    public void onVideoClicked(String path) {
        openVideo(this, path);
    }
}
