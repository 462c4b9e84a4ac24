/*
 * Lists received files as selectable rows backed by a list of label items: each item's key is a
 * file path and its value is the size text shown under the thumbnail. Binding loads either a
 * file-type icon or the file itself through Glide, depending on the display mode. While nothing is
 * selected, a plain click opens the file in another app; once anything is selected, the click goes
 * to the listener instead. Long clicks go to the listener when one is set.
 */
package app.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberen.savestatus.R;

import app.model.FileType;
import app.model.LabelItem;

import java.io.File;
import java.util.List;

public class ReceivedAdapter extends SelectableAdapter<ReceivedAdapter.ReceivedSelection> {
    private Context context;
    private List<LabelItem> files;
    private ReceivedSelection.ReceivedSelectionListener listener;
    private int selectedPosition = -1;
    /**
     * Modes 1, 2 and 3 draw a type icon from the extension; other values load a full preview.
     */
    private int displayMode;

    public ReceivedAdapter(Context context, List<LabelItem> files, ReceivedSelection.ReceivedSelectionListener listener, int displayMode) {
        this.context = context;
        this.files = files;
        this.listener = listener;
        this.displayMode = displayMode;
    }

    /**
     * Gives the text after the last dot, or "" when no dot is found past index 0, so "voice.opus"
     * yields "opus".
     */
    private static String getExtension(String path) {
        char[] charArray = path.toCharArray();
        for (int i = charArray.length - 1; i > 0; --i)
            if (charArray[i] == '.')
                return path.substring(i + 1);
        return "";
    }

    private static String getMimeType(File file) {
        String mimeType = null;
        String extension = getExtension(file.getName());
        // opus files are looked up as mp3, which gives them an audio type from the table.
        if (extension.equals("opus")) {
            extension = "mp3";
        }
        if (MimeTypeMap.getSingleton().hasExtension(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (mimeType == null) {
            mimeType = "*/*";
        }
        return mimeType;
    }

    private void clearSelectedPosition() {
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(ReceivedSelection holder, int position) {
        LabelItem file = files.get(position);
        com.bumptech.glide.RequestBuilder<Drawable> builder;
        switch (displayMode) {
            case 1:
            case 2:
            case 3:
                String extension = getExtension(file.getKey());
                int resId = FileType.findIconResId(extension);
                builder = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId));
                break;
            default:
                //full preview
                builder = com.bumptech.glide.Glide.with(context).load(file.getKey());
        }
        builder.into(holder.thumbnail);
        // A holder made before setFiles opens rows from the list it now shows.
        holder.files = files;
        holder.fileSize.setText(file.getValue());
        // Rebinding the row set by selectItem clears that marker; the overlay follows
        // SelectableAdapter's selection.
        if (selectedPosition == position) {
            clearSelectedPosition();
        }
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ReceivedSelection onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_received_file, parent, false);
        // The holder gets the list that is current at creation; onBindViewHolder later swaps in
        // whichever list is current then.
        return new ReceivedSelection(view, listener, context, files);
    }

    public void setFiles(List<LabelItem> paths) {
        this.files = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * No notify method is called here, so the RecyclerView only learns of the removal through a
     * notify call made elsewhere.
     */
    public void removeAt(int position) {
        files.remove(position);
        clearSelectedPosition();
    }


    public void selectItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        toggleSelection(selectedPosition);
    }

    /**
     * Holds one row's views plus the context and file list needed to open a file straight from a
     * click.
     */
    public static class ReceivedSelection extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView thumbnail;
        private final View selectedOverlay;
        TextView fileSize;
        private ReceivedSelectionListener listener;
        private Context context;
        private List<LabelItem> files;


        ReceivedSelection(View itemView, ReceivedSelectionListener listener, Context context, List<LabelItem> files) {
            super(itemView);
            this.listener = listener;
            this.context = context;
            this.files = files;
            thumbnail = itemView.findViewById(R.id.imageView);
            selectedOverlay = itemView.findViewById(R.id.selected_overlay);

            fileSize = itemView.findViewById(R.id.fileSize);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With nothing selected, a click opens the file at this row; the count is read
            // statically from SelectableAdapter.
            if (listener != null && SelectableAdapter.getSelectedCount() == 0) {
                File file = new File(files.get(getAdapterPosition()).getKey());
                // The content URI comes from a FileProvider whose authority is the package name
                // plus ".provider"; the grant flags let the viewer read and write through it.
                Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                Intent openIntent = new Intent();
                openIntent.setAction(Intent.ACTION_VIEW);
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                openIntent.setDataAndType(fileUri, getMimeType(file));
                try {
                    context.startActivity(openIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                }

            } else if (listener != null && SelectableAdapter.getSelectedCount() > 0) {
                // Once something is selected, clicks are forwarded to the listener instead of
                // opening the file.
                listener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                return listener.onItemLongClick(getAdapterPosition());
            }

            return false;
        }

        public interface ReceivedSelectionListener {
            void onItemClick(int position);

            boolean onItemLongClick(int position);
        }
    }
}
