/*
 * Finishes a main-screen refresh. Posted by MainRefreshListener with a delay, it clears the
 * swipeRefresh spinner on MainActivity and shows a short toast.
 */
package com.zenberen.savestatus.ui.activities;

import android.widget.Toast;

class MainRefreshDoneRunnable implements Runnable {

    final MainRefreshListener refreshListener;

    MainRefreshDoneRunnable(MainRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.mainActivity.swipeRefresh.setRefreshing(false);
        Toast.makeText(refreshListener.mainActivity, "Refreshed!", Toast.LENGTH_SHORT).show();
    }
}
