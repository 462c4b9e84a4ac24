/*
 * Sorts the files listed by ReceivedFragment's first load; ties return 0, so the stable
 * Collections.sort keeps their listed order.
 */
package app.ui.files;

import java.io.File;
import java.util.Comparator;

/** Orders files by last modification time, newest first. */
class NewestFirstComparator implements Comparator<File> {
    final ReceivedFragment.ReceivedLoadTask task;

    NewestFirstComparator(ReceivedFragment.ReceivedLoadTask receivedLoadTask) {
        this.task = receivedLoadTask;
    }

    @Override
    public int compare(File file, File file2) {
        // The arguments are read swapped: a file changed at 200 against one changed at 100 gives
        // 100 < 200, so -1 puts the newer file first.
        long lastModified = file2.lastModified();
        long lastModified2 = file.lastModified();
        if (lastModified < lastModified2) {
            return -1;
        }
        return lastModified == lastModified2 ? 0 : 1;
    }
}
