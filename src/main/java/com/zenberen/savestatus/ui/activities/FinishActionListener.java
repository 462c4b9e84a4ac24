/*
 * Drawer item handler that finishes the Nav activity when the item is picked; returning false
 * reports the click as not consumed.
 */
package com.zenberen.savestatus.ui.activities;

import android.view.View;

class FinishActionListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final Nav nav;
    FinishActionListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem d) {
        nav.finish();
        return false;
    }
}
