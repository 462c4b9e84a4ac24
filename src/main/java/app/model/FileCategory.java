/*
 * Describes one file category for display: the icon, title and description are fixed at
 * construction, while a total size and a summary text can be filled in later through setters.
 */
package app.model;

public class FileCategory {

    private int iconResId;

    private String title;

    private String description;

    /**
     * Stays 0, and summary stays null, until their setters are called.
     */
    private long totalSize;

    private String summary;


    public FileCategory(int iconResId, String title, String description) {

        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
    }

    public int getIconResId() {
        return iconResId;
    }


    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

}
