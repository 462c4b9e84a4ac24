/*
 * Drawer item handler that launches GalleryActivity from Nav. The false return marks the click as
 * unconsumed, so the drawer library still runs its own handling.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.view.View;

class OpenGalleryMenuListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final Nav nav;
    OpenGalleryMenuListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        Intent i = new Intent(nav, GalleryActivity.class);
        nav.startActivity(i);

        return false;
    }
}
