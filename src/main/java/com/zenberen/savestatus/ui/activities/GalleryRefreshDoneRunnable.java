/*
 * Ends a gallery pull-to-refresh. Run by GalleryRefreshListener after its delay, it hides the
 * spinner on the gallery's swipeRefresh layout and shows a short confirmation toast.
 */
package com.zenberen.savestatus.ui.activities;

import android.widget.Toast;

class GalleryRefreshDoneRunnable implements Runnable {
    final GalleryRefreshListener refreshListener;
    GalleryRefreshDoneRunnable(GalleryRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.galleryActivity.swipeRefresh.setRefreshing(false);
        Toast.makeText(refreshListener.galleryActivity, "Refreshed!", Toast.LENGTH_SHORT).show();
    }
}
