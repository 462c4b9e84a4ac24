/*
 * Puts the oldest files first using plain ascending lastModified order. A file modified at 100
 * against one at 300 returns -1 and sorts earlier, and equal times return 0.
 */
package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

class MainOldestFirstComparator implements Comparator<File> {
    final MainActivity mainActivity;

    MainOldestFirstComparator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

        @Override
        public int compare(File o1, File o2) {

            if (o1.lastModified() < o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() > o2.lastModified()) {
                return +1;
            } else {
                return 0;
            }
        }
    }
