package com.zenberen.savestatus.ui.activities;

import android.view.View;

/**
 * Drawer action that closes the Nav activity.
 */
class FinishActionListener implements c.e.c.k.a_2 {
    final Nav nav;
    FinishActionListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public boolean a(View v, int position, c.e.c.d.a.c_2 d) {
        nav.finish();
        // Returns false so the drawer's default handling still runs.
        return false;
    }
}
