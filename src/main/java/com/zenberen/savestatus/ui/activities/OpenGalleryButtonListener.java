/*
 * Click handler that starts GalleryActivity from the Nav activity; Nav is not finished, so it
 * stays on the back stack.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.view.View;

class OpenGalleryButtonListener implements View.OnClickListener {
    final Nav nav;
    OpenGalleryButtonListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(nav, GalleryActivity.class);
        nav.startActivity(intent);
    }
}
