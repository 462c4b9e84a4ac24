/*
 * Pull-to-refresh handler for the main screen. It reads the sort order saved under "keym",
 * defaulting to "ascm" when none is stored, and reloads the adapter's statuses oldest or newest
 * first. It then posts MainRefreshDoneRunnable to end the spinner after two seconds.
 */
package com.zenberen.savestatus.ui.activities;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenberen.savestatus.utils.PreferencesHelper;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity mainActivity;

    MainRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRefresh() {
        mainActivity.sortOrder = PreferencesHelper.getString(mainActivity.getApplicationContext(), "keym");

        if (mainActivity.sortOrder == null) {
            mainActivity.sortOrder = "ascm";
        }

        mainActivity.swipeRefresh.setRefreshing(true);
        // "ascm" is checked before "descm". With no adapter yet, the reload is skipped, but the
        // spinner is still cleared later.
        if (mainActivity.sortOrder.contains("ascm")) {
            if (mainActivity.adapter != null)
                mainActivity.adapter.setStatuses(mainActivity.loadOldestFirst());
        } else if (mainActivity.sortOrder.contains("descm")) {
            if (mainActivity.adapter != null)
                mainActivity.adapter.setStatuses(mainActivity.loadNewestFirst());
        }


        new Handler().postDelayed(new MainRefreshDoneRunnable(this), 2000);
    }
}
