/*
 * A mutable holder for one media item's name, title, path and Uri, filled field by field through
 * setters; each field is null until its setter runs.
 */
package app.model;

import android.net.Uri;

public class MediaEntry {
    private String name;
    private String title;
    private String path;

    public String getName() {
        return name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private Uri uri;


    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }



    public Uri getUri() {
        return uri;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
