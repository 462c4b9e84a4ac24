/*
 * Shows file categories as RecyclerView rows, each with an icon, title, summary and a count, and
 * passes row taps on to the hosting context. The context given to the constructor must implement
 * FolderListener. Each bound row gets a FolderClickListener, which calls that listener with the
 * category title and the row's adapter position. setFolders swaps in a new backing list and
 * redraws every row.
 */
package app.statussaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FileCategory;

import com.zenberen.savestatus.R;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    FolderListener listener;
    private List<FileCategory> folders;

    public FolderAdapter(Context context, List<FileCategory> folders) {
        this.context = context;
        this.folders = folders;
        // The cast throws ClassCastException if the context does not implement FolderListener, so
        // only such a context can create this adapter.
        this.listener = (FolderListener) context;
    }

    public void onBindViewHolder(FolderViewHolder holder, int position) {
        FileCategory folder = folders.get(position);

        holder.folderImage.setImageDrawable(ContextCompat.getDrawable(context, folder.getIconResId()));
        holder.titleText.setText(folder.getTitle());
        holder.totalSizeText.setText(folder.getSummary());
        // The category's getTotalSize value is shown in the view with id totalFiles, turned into
        // text first with String.valueOf.
        holder.totalFilesText.setText(String.valueOf(folder.getTotalSize()));

        // A new listener is made on every bind, replacing the one left from any earlier binding of
        // this recycled row view.
        holder.itemView.setOnClickListener(new FolderClickListener(this, folder, holder));
    }

    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_folders, parent, false);
        return new FolderViewHolder(view);
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up
     * after the next notify.
     */
    public void setFolders(List<FileCategory> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView totalFilesText;
        TextView totalSizeText;
        ImageView folderImage;

        public FolderViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.titleText);
            totalFilesText = itemView.findViewById(R.id.totalFiles);
            totalSizeText = itemView.findViewById(R.id.totalSize);
            folderImage = itemView.findViewById(R.id.folderImageView);
        }
    }

    /**
     * Implemented by the hosting context; it receives the tapped category's title and the row's
     * adapter position.
     */
    public interface FolderListener {
        void onFolderSelected(String title, int position);
    }
}
