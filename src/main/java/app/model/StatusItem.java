/*
 * Carries a label, name, path, Uri and title for one item, set one at a time through setters. Only
 * label, path and Uri have getters here.
 */
package app.model;

import android.net.Uri;

public class StatusItem {
    private String label;
    private String name;
    private String path;
    private Uri uri;
    private String title;

    public String getLabel() {
        return label;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getPath() {
        return path;
    }

    public void setLabel(String label) {
        this.label = label;
    }



    public Uri getUri() {
        return uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
