/*
 * Orders files newest first: a larger lastModified compares lower, so 700 versus 200 gives -1, and
 * equal times give 0.
 */
package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

class NavNewestFirstComparator implements Comparator<File> {
    final Nav nav;
    NavNewestFirstComparator(Nav nav) {
        this.nav = nav;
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
