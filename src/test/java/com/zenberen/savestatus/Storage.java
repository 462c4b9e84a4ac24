package com.zenberen.savestatus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The device's shared storage for the tests: one folder for every test, since the app keeps its
 * paths in static finals.
 */
public final class Storage {
    /**
     * The folder is fixed, so files from one test stay until the next reset clears them.
     */
    public static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "savestatus-storage");

    /** Points shared storage at ROOT, emptied, and runs the app's background tasks in place. */
    public static File reset() throws IOException {
        FileUtils.deleteDirectory(ROOT);
        ROOT.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        // AsyncTasks run at once on the calling thread, so a test sees their results without
        // waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return ROOT;
    }

    /** Starts WorkManager as the manifest's provider does on a device, anew for this test's app. */
    public static void startWorkManager() throws ReflectiveOperationException {
        // Both the delegate and the static instance are cleared, so the provider builds
        // WorkManager for this test's application instead of keeping an earlier one.
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
    }

    /** Writes a file below ROOT with the given content and modification time. */
    public static File file(String path, String content, long modified) throws IOException {
        File file = new File(ROOT, path);
        FileUtils.writeStringToFile(file, content, StandardCharsets.UTF_8);
        file.setLastModified(modified);
        return file;
    }

    /** The view with the given id in the row at the position (the row for NO_ID), after laying the list out. */
    public static View row(RecyclerView list, int position, int id) {
        // An exact 1080 by 5000 layout binds the rows the tests use. A row that is not laid out
        // has no view holder, and the lookup below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? row : row.findViewById(id);
    }
}
