/*
 * Orders files by modification time, most recent first, so a later lastModified value compares as
 * smaller. For example, times 200 and 100 give -1, putting the 200 file ahead, and equal times
 * give 0.
 */
package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

class GalleryNewestFirstComparator implements Comparator<File> {
    final GalleryActivity galleryActivity;
    GalleryNewestFirstComparator(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }
    @Override
    public int compare(File o1, File o2) {
        if (o1.lastModified() > o2.lastModified()) {
            return -1;
        } else if (o1.lastModified() < o2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
