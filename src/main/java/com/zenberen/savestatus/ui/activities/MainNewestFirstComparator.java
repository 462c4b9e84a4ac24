/*
 * Puts recently modified files first: the greater lastModified value returns -1, e.g. 900 versus
 * 400. Equal timestamps return 0, so neither file is preferred.
 */
package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

class MainNewestFirstComparator implements Comparator<File> {
    final MainActivity mainActivity;

    MainNewestFirstComparator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public int compare(File o1, File o2) {

        if (o1.lastModified() > o2.lastModified()) {
            return -1;
        } else if (o1.lastModified() < o2.lastModified()) {
            return +1;
        } else {
            return 0;
        }
    }
}
