/*
 * Routes any click on its view to DetailsActivity.onBackPressed, so the tap behaves like the
 * system back key.
 */
package com.zenberen.savestatus.ui.activities;

import android.view.View;

class DetailsBackClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;
    DetailsBackClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onClick(View v) {
        detailsActivity.onBackPressed();
    }
}
