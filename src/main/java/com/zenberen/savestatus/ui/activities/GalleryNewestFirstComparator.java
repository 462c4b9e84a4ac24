package com.zenberen.savestatus.ui.activities;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by modification time, newest first; equal times compare as 0.
 */
class GalleryNewestFirstComparator implements Comparator {
    final GalleryActivity galleryActivity;
    GalleryNewestFirstComparator(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }
    @Override
    public int compare(Object o1, Object o2) {
        // Comparing with explicit branches avoids the overflow risk of subtracting two long
        // timestamps into an int.
        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
            return -1;
        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
