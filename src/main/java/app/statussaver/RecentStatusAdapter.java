/*
 * Shows recent statuses as round thumbnails with a label, plus a play icon for .mp4 entries, and
 * animates each row as it binds. Clicks go to the hosting context, which has to implement
 * OnStatusClickListener because the constructor casts it. Every new view holder replaces the
 * single interstitial ad field, and each status click shows that ad and starts loading the next
 * one.
 */
package app.statussaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenberen.savestatus.R;

import app.model.StatusItem;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecentStatusAdapter extends RecyclerView.Adapter<RecentStatusAdapter.StatusViewHolder> {
    private Context context;
    private ArrayList<StatusItem> items;
    private OnStatusClickListener listener;
    /**
     * Position of the last animated row, or -1 before any; the next bind compares against it to
     * choose a direction.
     */
    private int lastAnimatedPosition = -1;

    public RecentStatusAdapter(Context context, ArrayList<StatusItem> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException unless the context implements OnStatusClickListener.
        listener = (OnStatusClickListener) context;
    }

    private void animateItem(View item, int position) {
        // A position above the last one, such as 8 after 7, uses up_from_bottom; 3 after 7 uses
        // down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, position > lastAnimatedPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
        item.startAnimation(animation);
        lastAnimatedPosition = position;
    }

    @Override
    public void onViewDetachedFromWindow(StatusViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running entry animation so a recycled view does not start its next bind
        // mid-animation.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        holder.bind(items.get(position));
        animateItem(holder.itemView, position);
    }

    public void setItems(ArrayList<StatusItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_status_main, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        StatusItem item;
        CircleImageView thumbnail;
        TextView lastModifiedText;
        RelativeLayout container;
        ImageView playIcon;

        public StatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            lastModifiedText = itemView.findViewById(R.id.txtLastModified);
            container = itemView.findViewById(R.id.mainRelLayout);
            playIcon = itemView.findViewById(R.id.playIcon);
            // Each holder replaces the adapter's shared ad with a new one, so a click on any row
            // shows the ad of the most recently created holder.
            interstitialAd = new InterstitialAd(context);

            container.setOnClickListener(this);

            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
            loadAd();
        }

        void bind(StatusItem item) {
            this.item = item;
            // Only URIs ending in .mp4 get the play icon; other entries hide it with INVISIBLE,
            // which keeps its space.
            if (item.getUri().toString().endsWith(".mp4")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.INVISIBLE);
            }

            com.bumptech.glide.Glide.with(context)
                    .load(item.getUri())
                    .into(thumbnail);

            lastModifiedText.setText(item.getLabel());
        }

        @Override
        public void onClick(View v) {
            // Passes the thumbnail view along with the URI text and path so the listener can use
            // it.
            listener.onStatusClick(item.getUri().toString(), item.getPath(), thumbnail);
            showAd();
        }
    }

    private InterstitialAd interstitialAd;

    /**
     * Shows the current interstitial and immediately requests a new one for the next click.
     */
    private void showAd() {
        interstitialAd.show();
        loadAd();
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    public interface OnStatusClickListener {
        void onStatusClick(String uri, String path, CircleImageView thumbnail);
    }
}
