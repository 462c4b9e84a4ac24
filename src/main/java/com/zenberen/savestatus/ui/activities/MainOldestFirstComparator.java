package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files oldest first, the reverse of the newest-first comparator.
 */
class MainOldestFirstComparator implements Comparator {
    final MainActivity mainActivity;

    MainOldestFirstComparator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

        @Override
        public int compare(Object o1, Object o2) {

            // The smaller lastModified comes first; equal times compare as 0.
            if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                return -1;
            } else if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                return +1;
            } else {
                return 0;
            }
        }
    }
