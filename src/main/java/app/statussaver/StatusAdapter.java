/*
 * Shows recent statuses in a RecyclerView and lets the user open one or save a copy to external
 * storage. Each view holder handles its own clicks: a thumbnail tap passes the status URI to the
 * hosting context's StatusListener, choosing the method by an .mp4 or .jpg ending. A download tap
 * shows an interstitial, makes the Story Saver folder if it is missing, copies the file there
 * under a random name and asks the media scanner to index the copy. Rows animate in a direction
 * that depends on scrolling, tracked through lastPosition, and the animation is cleared when a row
 * leaves the window.
 */
package app.statussaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedStatus;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenberen.savestatus.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    private InterstitialAd interstitialAd;
    SharedPreferences appPrefs;
    SharedPreferences savedCounterPrefs;

    private int counter = 0;
    private Context context;
    private ArrayList<SavedStatus> statuses;
    private StatusAdapter.StatusListener listener;
    /**
     * Position of the row animated last; starting at -1 makes the first bound row, position 0,
     * slide up from the bottom.
     */
    private int lastPosition = -1;
    /**
     * Name of the most recent saved copy, kept on the adapter and shared by every holder.
     */
    String savedFileName;


    public interface StatusListener {
        void onImageClicked(String path);

        void onVideoClicked(String path);
    }

    private void animateItem(View view, int position) {
        Animation animation;

        // Slide up when scrolling down the list, down when scrolling back up
        if (position > lastPosition) {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.down_from_top);
        }
        view.startAnimation(animation);
        // Recorded after each bind, so the next bind compares against the row animated most
        // recently.
        lastPosition = position;
    }

    /**
     * Acts as the click listener for its own thumbnail and download button; bind must run before
     * any click, because onClick reads statusItem and listener.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        ImageView playIcon;
        ImageView downloadButton;
        TextView nameText;
        TextView timeText;
        StatusAdapter.StatusListener listener;
        SavedStatus statusItem;

        public StatusViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.playIcon = view.findViewById(R.id.playIcon);
            this.downloadButton = view.findViewById(R.id.downloadID);
            this.nameText = view.findViewById(R.id.statusName);
            this.timeText = view.findViewById(R.id.statusTime);
            // Each new holder replaces the adapter's interstitial and starts loading it, so the
            // download path always shows the ad created by the latest holder.
            StatusAdapter.this.interstitialAd = new InterstitialAd(StatusAdapter.this.context);
            StatusAdapter.this.interstitialAd.setAdUnitId(StatusAdapter.this.context.getResources().getString(R.string.interstitial_id));
            loadAd();
            StatusAdapter.this.appPrefs = StatusAdapter.this.context.getSharedPreferences(StatusAdapter.this.context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            StatusAdapter.this.savedCounterPrefs = StatusAdapter.this.context.getSharedPreferences("myCounterValue", Context.MODE_PRIVATE);
            // Restores the saved counter on every holder creation, using the file and key that
            // GalleryAdapter also uses.
            StatusAdapter.this.counter = StatusAdapter.this.savedCounterPrefs.getInt("counterValue", 0);

            this.thumbnail.setOnClickListener(this);
            this.downloadButton.setOnClickListener(this);
        }

        void bind(SavedStatus statusItem, StatusAdapter.StatusListener statusListener) {
            this.statusItem = statusItem;
            this.listener = statusListener;
            if (statusItem.getUri().toString().endsWith(".mp4")) {
                this.playIcon.setVisibility(View.VISIBLE);
            } else {
                this.playIcon.setVisibility(View.INVISIBLE);
            }
            this.nameText.setText(statusItem.getName());
            this.timeText.setText(statusItem.getLabel());
            // Glide loads the thumbnail from the URI into the recycled ImageView, which replaces
            // the image from any earlier binding.
            com.bumptech.glide.Glide.with(StatusAdapter.this.context).load(statusItem.getUri()).into(this.thumbnail);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.downloadID:
                    // The ad is shown before the copy starts, on every download tap.
                    maybeShowAd();
                    loadAd();

                    Log.d("Counter Value: ",String.valueOf(counter));

                    // Makes sure the target folder exists before the copy below needs it.
                    createSaveDirectory();

                    // Reads the path through getAdapterPosition(), the current adapter position, while the title
                    // checks below use the bound statusItem.
                    String filePath = StatusAdapter.this.statuses.get(getAdapterPosition()).getPath();
                    File downloadfile = new File(filePath);

                    if (this.statusItem.getTitle().contains(".jpg")) {
                        // The name uses the first 10 characters of a random UUID; e.g. a UUID
                        // starting 123e4567-e89b gives WhatsAppStory+123e4567-e.jpg.
                        savedFileName = "WhatsAppStory+" + UUID.randomUUID().toString().substring(0, 10) + ".jpg";
                    } else if (this.statusItem.getTitle().contains(".mp4")) {
                        savedFileName = "WhatsAppStory+" + UUID.randomUUID().toString().substring(0, 10) + ".mp4";
                    }

                    // Must match the folder created in createSaveDirectory, or the copy would have
                    // no parent directory.
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Story Saver/";
                    File saveFile = new File(savePath, savedFileName);

                    try {
                        // Copies the contents into the new file; an IOException here ends the
                        // handler before any scan or success toast.
                        org.apache.commons.io.FileUtils.copyFile(downloadfile, saveFile);
                    } catch (IOException e) {
                        // A failed copy is neither scanned nor reported as saved.
                        e.printStackTrace();
                        Toast.makeText(StatusAdapter.this.context, "File not saved", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The title is tested with contains, so a title with .jpg anywhere in it, e.g.
                    // a.jpg.tmp, counts as an image; the scan then lists the copy for media apps.
                    if (this.statusItem.getTitle().contains(".jpg")) {
                        MediaScannerConnection.scanFile(context, new String[]{savePath + savedFileName}, new String[]{"image/jpg"},
                                new ImageScanListener(this));
                        Toast.makeText(StatusAdapter.this.context, "Saved to: " + savePath + savedFileName, Toast.LENGTH_LONG).show();
                    } else if (this.statusItem.getTitle().contains(".mp4")) {
                        MediaScannerConnection.scanFile(context, new String[]{savePath + savedFileName}, new String[]{"video/mp4"},
                                new VideoScanListener(this));
                        Toast.makeText(StatusAdapter.this.context, "Saved to: " + savePath + savedFileName, Toast.LENGTH_LONG).show();
                    }
                    break;
                // Thumbnail tap: the method is chosen by how the URI ends, and a URI ending in
                // neither .mp4 nor .jpg does nothing.
                case R.id.imageView: {
                    if (this.statusItem.getUri().toString().endsWith(".mp4")) {
                        this.listener.onVideoClicked(this.statusItem.getUri().toString());
                        return;
                    } else if (this.statusItem.getUri().toString().endsWith(".jpg")) {
                        this.listener.onImageClicked(this.statusItem.getUri().toString());
                        return;
                    } else {
                        return;
                    }
                }
                default:
                    return;
            }
        }
    }

    public StatusAdapter(Context context, ArrayList<SavedStatus> statuses) {
        this.context = context;
        this.statuses = statuses;
        // The cast throws ClassCastException unless the context implements StatusListener, which
        // every bound holder passes its taps to.
        this.listener = (StatusListener) context;
    }

    /**
     * Calls show on the current interstitial for every download tap, then starts another load.
     */
    private void maybeShowAd() {
        interstitialAd.show();
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }


    /**
     * Binds the data first, then animates the row according to its position compared with
     * lastPosition.
     */
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        holder.bind(this.statuses.get(position), this.listener);
        animateItem(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(StatusViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide animation so a recycled row does not carry it into its next
        // binding.
        holder.itemView.clearAnimation();
    }


    /**
     * Keeps the given list reference and redraws every row; download taps read paths from this
     * list by adapter position.
     */
    public void setStatuses(ArrayList<SavedStatus> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_recent_status, parent, false);
        return new StatusViewHolder(view);
    }

    public int getItemCount() {
        return this.statuses.size();
    }

    /**
     * Creates the Story Saver folder under external storage when it is missing.
     */
    public void createSaveDirectory() {
        String myDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Story Saver/";
        File destndir = new File(myDirectory);
        boolean exists = destndir.exists();
        // mkdir runs only when the folder is missing; the condition is true if the folder already
        // existed or was just made, and the log line is written in both cases. mkdir creates only
        // the last path segment, so its parent must already exist.
        if (!exists ? destndir.mkdir() : exists) {
            Log.d("Folder", "Already Created");
        }
    }
}
