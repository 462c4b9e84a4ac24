package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item handler that opens the gallery.
 */
class OpenGalleryMenuListener implements c.e.c.k.a_2 {
    final Nav nav;
    OpenGalleryMenuListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public boolean a(View v, int position, c.e.c.d.a.c_2 drawerItem) {
        Intent i = new Intent(nav, GalleryActivity.class);
        nav.startActivity(i);

        // Returns false so the drawer still applies its default click behaviour.
        return false;
    }
}
