package app.ui.files;

/**
 * The received tab's behaviour on the category folder's Sent subfolder.
 */
public class SentFragment extends ReceivedFragment {
    public SentFragment() {
        // Set in the constructor, so it is in place before any lifecycle callback runs.
        this.subfolder = "/Sent";
    }
}
