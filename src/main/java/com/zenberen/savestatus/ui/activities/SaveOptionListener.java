/*
 * Dialog handler that turns which into text, e.g. 2 becomes "2", and saves it through
 * PreferencesHelper with "saved_option". It then calls Nav.onOptionSaved.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.DialogInterface;

import com.zenberen.savestatus.utils.PreferencesHelper;

class SaveOptionListener implements DialogInterface.OnClickListener {
    final Nav nav;
    SaveOptionListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferencesHelper.saveString(nav, String.valueOf(which), "saved_option");
        nav.onOptionSaved();
    }
}
