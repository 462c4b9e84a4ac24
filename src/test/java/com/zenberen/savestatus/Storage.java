package com.zenberen.savestatus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The device's shared storage for the tests: one folder for every test, since the app keeps its
 * paths in static finals.
 */
public final class Storage {
    public static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "savestatus-storage");

    /** Points shared storage at ROOT, emptied. */
    public static File reset() throws IOException {
        FileUtils.deleteDirectory(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        return ROOT;
    }

    /** Writes a file below ROOT with the given content and modification time. */
    public static File file(String path, String content, long modified) throws IOException {
        File file = new File(ROOT, path);
        FileUtils.writeStringToFile(file, content, StandardCharsets.UTF_8);
        file.setLastModified(modified);
        return file;
    }

    /** The view with the given id in the row at the position, after laying the list out. */
    public static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
