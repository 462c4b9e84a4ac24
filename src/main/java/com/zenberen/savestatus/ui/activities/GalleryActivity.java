/*
 * Shows the files of the "Story Saver" folder on external storage, sorted by the order saved under
 * the "key" preference. show lists the folder, sorts it with the given comparator and installs a
 * fresh adapter; the menu stores a new order and calls it again, and a swipe refresh goes to
 * GalleryRefreshListener.
 */
package com.zenberen.savestatus.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.MediaEntry;
import app.statussaver.GalleryAdapter;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The gallery: the files saved to the "Story Saver" folder, in the stored order.
 */
public class GalleryActivity extends AppCompatActivity {
    String sortOrder;
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    private void show(Comparator<File> comparator) {
        // listFiles returns null when the folder is missing or unreadable; the list is then empty
        // instead of failing.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Story Saver/").listFiles();
        ArrayList<MediaEntry> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, comparator);
            for (File file : files) {
                MediaEntry entry = new MediaEntry();
                entry.setName(file.getName());
                entry.setPath(file.getPath());
                entry.setUri(Uri.fromFile(file));
                items.add(entry);
            }
        }
        // A new adapter on every call, so each sort replaces the whole list.
        recyclerView.setAdapter(new GalleryAdapter(this, items));
    }

    void showAscending() {
        // Oldest first is the reverse of the newest-first comparator.
        show(Collections.reverseOrder(new GalleryNewestFirstComparator(this)));
    }

    void showDescending() {
        // Newest first uses a separate sorter class, not the comparator used above.
        show(new GalleryNewestFirstSorter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sortOrder = PreferencesHelper.getString(this, "key");
        // Any value without "desc", a never-saved null included, opens in ascending order.
        if (sortOrder != null && sortOrder.contains("desc")) {
            showDescending();
        } else {
            showAscending();
        }
        swipeRefresh.setOnRefreshListener(new GalleryRefreshListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.oldestFirst) {
            // The order is saved first, so the next launch opens the same way; sortOrder keeps
            // what saveString returns.
            sortOrder = PreferencesHelper.saveString(this, "asc", "key");
            showAscending();
            return true;
        } else if (item.getItemId() == R.id.newestFirst) {
            sortOrder = PreferencesHelper.saveString(this, "desc", "key");
            showDescending();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
