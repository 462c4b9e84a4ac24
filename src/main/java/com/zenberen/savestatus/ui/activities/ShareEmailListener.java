/*
 * Drawer item handler that opens a chooser for a support email. The message is prefilled with the
 * developer address, the app name plus version as subject, and device, SDK level and screen size
 * in the body.
 */
package com.zenberen.savestatus.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.zenberen.savestatus.R;

class ShareEmailListener implements com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
    final Nav nav;
    ShareEmailListener(Nav nav) {
        this.nav = nav;
    }

    @Override
    public boolean onItemClick(View v, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen height and width come from the default display's metrics, in pixels, and are
        // written into the body text below.
        nav.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        PackageManager manager = nav.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(nav.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = info.versionName;


        Intent i = new Intent(Intent.ACTION_SEND);

        // The message/rfc822 type narrows the chooser toward email apps.
        i.setType("message/rfc822");

        i.putExtra(Intent.EXTRA_EMAIL, new String[]{nav.getResources().getString
                (R.string.developer_email)});

        // app_name and versionName are joined with no separator, so version 1.2 ends the subject
        // with 1.2 directly after the name.
        i.putExtra(Intent.EXTRA_SUBJECT, nav.getResources().getString(R.string.app_name) +
                versionName);

        i.putExtra(Intent.EXTRA_TEXT, "\n Device :" + nav.getDeviceModel() +
                "\n System Version:" + Build.VERSION.SDK_INT + "\n Display Height  :" + height +
                "px\n Display Width  :" + width + "px" + "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");

        // createChooser lets the user pick the mail app each time; returning false leaves the
        // drawer library's default handling active.
        nav.startActivity(Intent.createChooser(i, "Send Email"));


        return false;
    }
}
