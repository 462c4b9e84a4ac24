/*
 * Click handler that opens HelpActivity from the Nav activity with an explicit intent and no
 * extras.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.view.View;

class OpenHelpListener implements View.OnClickListener {
    final Nav nav;
    OpenHelpListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(nav, HelpActivity.class);
        nav.startActivity(intent);
    }
}
