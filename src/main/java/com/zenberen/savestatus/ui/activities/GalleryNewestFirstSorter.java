/*
 * Sorts files newest first by comparing lastModified values in reverse. A file modified at 500
 * against one at 300 returns -1, so it sorts earlier; ties return 0.
 */
package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

class GalleryNewestFirstSorter implements Comparator<File> {
    final GalleryActivity galleryActivity;
    GalleryNewestFirstSorter(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }
    @Override
    public int compare(File o1, File o2) {
        if (o1.lastModified() > o2.lastModified()) {
            return -1;
        } else if (o1.lastModified() < o2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
