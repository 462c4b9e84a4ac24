package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

/**
 * Newest-first file ordering by lastModified; ties compare as 0.
 */
class NavNewestFirstComparator implements Comparator {
    final Nav nav;
    NavNewestFirstComparator(Nav nav) {
        this.nav = nav;
    }
    @Override
    public int compare(Object o1, Object o2) {
        // Explicit comparisons keep the sign right without subtracting longs.
        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
            return -1;
        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
            return +1;
        } else {
            return 0;
        }

    }
}
