/*
 * Pull-to-refresh handler for the gallery. It reads the sort order saved under "key" and falls
 * back to "asc" when none is stored. It then reloads the list ascending or descending and
 * schedules GalleryRefreshDoneRunnable to stop the spinner two seconds later.
 */
package com.zenberen.savestatus.ui.activities;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenberen.savestatus.utils.PreferencesHelper;

class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GalleryActivity galleryActivity;
    GalleryRefreshListener(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onRefresh() {
        galleryActivity.sortOrder = PreferencesHelper.getString(galleryActivity.getApplicationContext(), "key");



        if (galleryActivity.sortOrder == null) {
            galleryActivity.sortOrder = "asc";
        }

        galleryActivity.swipeRefresh.setRefreshing(true);
        // Ascending is tested first, so a value holding both substrings sorts ascending. A value
        // holding neither reloads nothing, but the spinner is still stopped after the delay.
        if (galleryActivity.sortOrder.contains("asc")) {
            galleryActivity.showAscending();
        } else if (galleryActivity.sortOrder.contains("desc")) {
            galleryActivity.showDescending();
        }


        new Handler().postDelayed(new GalleryRefreshDoneRunnable(this), 2000);
    }
}
