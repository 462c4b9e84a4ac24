/*
 * A mutable record of one saved item: a label, name, title, path and Uri, each written through its
 * own setter and read through its own getter. There is no constructor with arguments, so every
 * field starts null and callers fill in only what they need.
 */
package app.model;

import android.net.Uri;

public class SavedStatus {
        private String label;
        private String name;
        private String title;
        private String path;
        private Uri uri;

    public String getTitle() {
        return title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }


        public Uri getUri() {
            return uri;
        }

}
