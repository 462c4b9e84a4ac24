/*
 * Lists saved media entries in a RecyclerView, each with a thumbnail, a name and buttons to open,
 * repost, share or delete it. Every bind wires one listener per button and passes this adapter, so
 * listeners such as ShareClickListener can read the context and list, raise the shared tap counter
 * and call maybeShowAd, saveCounter and loadAd. The counter is read back from SharedPreferences
 * each time a view holder is made and written out by saveCounter, so the ad frequency carries over
 * between runs. The delete flow removes entries from items directly and then notifies this
 * adapter.
 */
package app.statussaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaEntry;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenberen.savestatus.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * Replaced by a new interstitial each time a view holder is created; the most recent one is
     * the one shown and reloaded.
     */
    private InterstitialAd interstitialAd;
    SharedPreferences appPrefs;
    SharedPreferences savedCounterPrefs;
    /**
     * Taps since the last ad was shown; read from and saved under the key counterValue in the
     * preferences file myCounterValue.
     */
    int counter =0;

    Context context;
    /**
     * Shared with DeleteConfirmListener, which removes entries from this list by index.
     */
    ArrayList<MediaEntry> items;
    SharedPreferences counterPrefs;


    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView thumbnail;
        ImageView playIcon;
        ImageView repostButton;
        ImageView shareButton;
        ImageView deleteButton;

        public GalleryViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.profileUserName);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.playIcon = view.findViewById(R.id.playIcon);
            this.repostButton = view.findViewById(R.id.repostID);
            this.shareButton = view.findViewById(R.id.shareID);
            this.deleteButton = view.findViewById(R.id.deleteID);

            // Each new holder builds a fresh interstitial on the adapter and starts loading it;
            // maybeShowAd and loadAd both use this field, so at least one holder must exist before
            // they are called.
            GalleryAdapter.this.interstitialAd = new InterstitialAd(context);
            GalleryAdapter.this.interstitialAd.setAdUnitId(GalleryAdapter.this.context.getResources().getString(R.string.interstitial_id_gallery));
            loadAd();
            GalleryAdapter.this.appPrefs = GalleryAdapter.this.context.getSharedPreferences(GalleryAdapter.this.context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            GalleryAdapter.this.savedCounterPrefs = GalleryAdapter.this.context.getSharedPreferences("myCounterValue", Context.MODE_PRIVATE);
            // Runs on every holder creation, so the in-memory counter is reset to the last saved
            // value each time a holder is made.
            GalleryAdapter.this.counter = GalleryAdapter.this.savedCounterPrefs.getInt("counterValue", 0);
        }
    }

    public GalleryAdapter(Context context, ArrayList<MediaEntry> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Shows the ad only when isLoaded() is true and at least 3 taps have accrued; e.g. counter 3 resets
     * to 0 and a new ad is requested.
     */
    final void maybeShowAd() {
        if (this.interstitialAd.isLoaded() && this.counter >= 3) {
            this.counter = 0;
            this.interstitialAd.show();
            loadAd();
        }
    }

    final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    final void saveCounter() {
        // Writes to the same file and key the view holder reads, so the next holder created picks
        // up this value; apply updates memory at once and writes to disk in the background.
        this.counterPrefs = this.context.getSharedPreferences("myCounterValue", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.counterPrefs.edit();
        editor.putInt("counterValue", this.counter);
        editor.apply();
    }

    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        MediaEntry entry = this.items.get(position);
        Uri fileUri = Uri.parse(entry.getUri().toString());
        File downloadfile = new File(fileUri.getPath());
        holder.nameText.setText(entry.getName());
        // Video is recognised only by an .mp4 ending; any other entry counts as an image.
        // INVISIBLE hides the play icon but keeps its space in the layout.
        if (entry.getUri().toString().endsWith(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.INVISIBLE);
        }
        com.bumptech.glide.Glide.with(this.context).load(entry.getUri()).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new OpenFileClickListener(this, entry, downloadfile));
        holder.repostButton.setOnClickListener(new RepostClickListener(this, downloadfile, entry));
        // The delete listener holds the position from this bind; after a deletion,
        // DeleteConfirmListener's notifyDataSetChanged rebinds rows, so each row gets a listener
        // with its new position.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, downloadfile, entry));
    }


    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    public int getItemCount() {
        return this.items.size();
    }
}
