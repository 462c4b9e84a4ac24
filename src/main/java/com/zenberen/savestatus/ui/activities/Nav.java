/*
 * Opens with the newest statuses in a horizontal strip, buttons and drawer entries leading to the
 * other screens, and an options dialog. It schedules the weekly notification on each creation and
 * asks for storage access when it is missing; once granted, the strip is reloaded, and a denial or
 * a cancelled request shows the explanation again with a retry button. Status clicks send ".mp4"
 * URIs to MainActivity.openVideo and everything else to ImageActivity.
 */
package com.zenberen.savestatus.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusItem;
import app.statussaver.RecentStatusAdapter;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.NotificationScheduler;
import com.zenberen.savestatus.utils.PreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The start screen: the newest statuses, the ways to every other screen, and the drawer.
 */
public class Nav extends AppCompatActivity implements RecentStatusAdapter.OnStatusClickListener {
    Drawer drawer;
    AlertDialog optionDialog;
    private RecentStatusAdapter adapter;

    private ArrayList<StatusItem> recentStatuses() {
        ArrayList<StatusItem> items = new ArrayList<>();
        // Reuses the status screen's folder listing, so the same ".jpg" and ".mp4" filter applies,
        // with a newest-first order of its own.
        for (File file : MainActivity.statusFiles(new NavNewestFirstComparator(this))) {
            StatusItem item = new StatusItem();
            item.setName(file.getName());
            item.setTitle(file.getName());
            item.setPath(file.getPath());
            item.setUri(Uri.fromFile(file));
            item.setLabel(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
            items.add(item);
        }
        return items;
    }

    private void explainStoragePermission(String button, android.content.DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage("Story Saver needs storage access to show and save statuses.")
                .setPositiveButton(button, listener)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        // Scheduled on every creation of this screen, not only the first.
        NotificationScheduler.scheduleWeeklyNotification();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Filled before the permission check below, so without storage access the strip may start
        // empty until the grant reloads it.
        adapter = new RecentStatusAdapter(this, recentStatuses());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.openStatuses).setOnClickListener(new OpenMainListener(this));
        findViewById(R.id.openGallery).setOnClickListener(new OpenGalleryButtonListener(this));
        findViewById(R.id.openHelp).setOnClickListener(new OpenHelpListener(this));
        findViewById(R.id.openCleaner).setOnClickListener(v -> startActivity(new Intent(this, FileManagerActivity.class)));
        findViewById(R.id.openOptions).setOnClickListener(v -> showOptions());
        // The lambda reads the drawer field at click time, by which point the builder below has
        // set it.
        findViewById(R.id.openMenu).setOnClickListener(v -> drawer.openDrawer());
        drawer = new DrawerBuilder().withActivity(this).addDrawerItems(
                new PrimaryDrawerItem().withName("Gallery").withSelectable(false).withOnDrawerItemClickListener(new OpenGalleryMenuListener(this)),
                new PrimaryDrawerItem().withName("Privacy").withSelectable(false).withOnDrawerItemClickListener(new OpenPrivacyListener(this)),
                new PrimaryDrawerItem().withName("Contact").withSelectable(false).withOnDrawerItemClickListener(new ShareEmailListener(this)),
                new PrimaryDrawerItem().withName("Exit").withSelectable(false).withOnDrawerItemClickListener(new FinishActionListener(this))
        ).build();
        // Only WRITE_EXTERNAL_STORAGE is checked; when it is missing the explanation comes first,
        // and its Allow button hands over to StoragePermissionRequestListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            explainStoragePermission("Allow", new StoragePermissionRequestListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 has to match the request code used when access was asked for.
        if (requestCode == 123) {
            // An empty result, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                adapter.setItems(recentStatuses());
            } else {
                explainStoragePermission("Try again", new StoragePermissionRetryListener(this));
            }
        }
    }

    @Override
    public void onStatusClick(String uri, String path, CircleImageView thumbnail) {
        if (uri.endsWith(".mp4")) {
            MainActivity.openVideo(this, uri);
        } else {
            startActivity(new Intent(this, ImageActivity.class).putExtra("uri", uri));
        }
    }

    String getDeviceModel() {
        // A manufacturer M and a model X give "M X".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private void showOptions() {
        // The choice is stored as a string index; null means nothing saved and shows no
        // preselected item, while a non-numeric value makes parseInt throw NumberFormatException.
        String saved = PreferencesHelper.getString(this, "saved_option");
        optionDialog = new AlertDialog.Builder(this)
                .setTitle("Options")
                .setSingleChoiceItems(R.array.options, saved == null ? -1 : Integer.parseInt(saved), new SaveOptionListener(this))
                .show();
    }

    void onOptionSaved() {
        // optionDialog is only set by showOptions, so this has to follow it.
        optionDialog.dismiss();
    }
}
