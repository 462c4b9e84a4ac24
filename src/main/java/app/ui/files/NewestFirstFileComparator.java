/*
 * Sorts the files listed by ReceivedFragment's refresh task; equal times return 0, so the stable
 * Collections.sort keeps their listed order.
 */
package app.ui.files;

import java.io.File;
import java.util.Comparator;

/** Orders files by last modification time, newest first. */
class NewestFirstFileComparator implements Comparator<File> {
    final ReceivedFragment.ReceivedRefreshTask task;

    NewestFirstFileComparator(ReceivedFragment.ReceivedRefreshTask receivedRefreshTask) {
        this.task = receivedRefreshTask;
    }

    @Override
    public int compare(File file, File file2) {
        // The arguments are read swapped: a file changed at 300 against one changed at 50 gives 50
        // < 300, so -1 sorts the newer file ahead.
        long lastModified = file2.lastModified();
        long lastModified2 = file.lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        return lastModified == lastModified2 ? 0 : 1;
    }
}
