/*
 * Shows groups of duplicate files in a RecyclerView, one row per group, where the map key for row
 * n is the string of n + 1. Each bound row shows the first file of its group, as a type icon or a
 * full preview, with a red badge holding the group size. Clicks and long clicks go to the
 * listener, and selection state comes from SelectableAdapter. A plain click is forwarded only
 * while some item is already selected.
 */
package app.statussaver;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberen.savestatus.R;
import com.zenberen.savestatus.utils.CircularTextView;

import app.model.FileType;

import java.util.List;
import java.util.Map;

public class DuplicateAdapter extends SelectableAdapter<DuplicateAdapter.DuplicateSelection> {
    private Context context;
    private Map<String, List<String>> folders;
    private DuplicateSelection.DuplicateSelectionListener listener;
    /**
     * Position recorded by selectItem; it goes back to -1 once that row is rebound or any row is
     * removed.
     */
    private int selectedPosition = -1;
    /**
     * Modes 1, 2 and 3 show a file-type icon; any other value loads the file itself as a preview.
     */
    private int displayMode;

    public DuplicateAdapter(Context context, Map<String, List<String>> folders, DuplicateSelection.DuplicateSelectionListener listener, int displayMode) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        this.displayMode = displayMode;
    }

    /**
     * Returns the text after the last dot, or an empty string when there is none. A dot at index 0
     * is not counted, so ".nomedia" gives "" while "a/b.mp4" gives "mp4".
     */
    private String getExtension(String path) {
        char[] charArray = path.toCharArray();
        for (int i = charArray.length - 1; i > 0; --i)
            if (charArray[i] == '.')
                return path.substring(i + 1);
        return "";
    }

    private void clearSelectedPosition() {
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(DuplicateSelection holder, int position) {
        // Keys are one-based strings, so position 0 reads key "1". A missing or empty group leaves
        // the recycled holder's earlier thumbnail and badge in place.
        List<String> files = folders.get(String.valueOf(position + 1));
        if (files != null && files.size() > 0) {
            com.bumptech.glide.RequestBuilder<Drawable> builder;
            switch (displayMode) {
                case 1:
                case 2:
                case 3:
                    String extension = getExtension(files.get(0));
                    int resId = FileType.findIconResId(extension);
                    builder = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId));
                    break;
                default:
                    //full preview
                    builder = com.bumptech.glide.Glide.with(context).load(files.get(0));
            }
            builder.into(holder.thumbnail);
            holder.countBadge.setStrokeWidth(1);
            holder.countBadge.setStrokeColor("#ffffff");
            holder.countBadge.setSolidColor("#FFD32F2F");
            holder.countBadge.setText(String.valueOf(files.size()));
        }
        // Binding the row set by selectItem resets the marker; the overlay below depends only on
        // isSelected.
        if (selectedPosition == position) {
            clearSelectedPosition();
        }
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public DuplicateSelection onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_file, parent, false);
        return new DuplicateSelection(view, listener);
    }

    public void setFolders(Map<String, List<String>> paths) {
        this.folders = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Removes this position's key and moves each later group down one key, so rows and keys stay in
     * step. No notify method is called.
     */
    public void removeAt(int position) {
        folders.remove(String.valueOf(position + 1));
        // Example: with keys 1 to 4 and position 1, key 2 is removed, then 3 moves to 2 and 4
        // moves to 3; the loop stops at the first missing key.
        for (int key = position + 2; folders.containsKey(String.valueOf(key)); key++) {
            folders.put(String.valueOf(key - 1), folders.remove(String.valueOf(key)));
        }
        clearSelectedPosition();
    }

    public void selectItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Selection itself is kept by SelectableAdapter's toggleSelection; the local field only
        // marks the row for its next bind.
        toggleSelection(selectedPosition);
    }

    /**
     * Holds one row's thumbnail, count badge and selection overlay, and turns clicks into listener
     * calls with the adapter position.
     */
    public static class DuplicateSelection extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView thumbnail;
        CircularTextView countBadge;
        private final View selectedOverlay;
        private DuplicateSelectionListener listener;


        DuplicateSelection(View itemView, DuplicateSelectionListener listener) {
            super(itemView);
            this.listener = listener;
            thumbnail = itemView.findViewById(R.id.imageView);
            countBadge = itemView.findViewById(R.id.imageCount);
            selectedOverlay = itemView.findViewById(R.id.selected_overlay);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Plain clicks do nothing while SelectableAdapter's selected count is zero; only after
            // that are they forwarded.
            if (listener != null && SelectableAdapter.getSelectedCount() > 0) {
                listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // Returns the listener's answer, so the listener decides whether the long click is
                // consumed.
                return listener.onItemLongClick(getAdapterPosition());
            }

            return false;
        }

        public interface DuplicateSelectionListener {
            void onItemClick(int position);

            boolean onItemLongClick(int position);
        }
    }
}
