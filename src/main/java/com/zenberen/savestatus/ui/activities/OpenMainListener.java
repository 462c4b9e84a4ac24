/*
 * Click handler that starts MainActivity from Nav with a plain explicit intent, without finishing
 * Nav itself.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
    final Nav nav;
    OpenMainListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(nav, MainActivity.class);
        nav.startActivity(intent);
    }
}
