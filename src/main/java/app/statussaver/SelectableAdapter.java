package app.statussaver;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter tracking selected row positions.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Static, so every instance shares one selection and each new instance clears it.
     */
    private static SparseBooleanArray selectedPositions;

    public SelectableAdapter() {
        selectedPositions = new SparseBooleanArray();
    }

    public static int getSelectedCount() {
        return selectedPositions.size();
    }


    public boolean isSelected(int paramInt) {
        // Builds a full list per call, so cost grows with the number of selected rows.
        return getSelectedItems().contains(paramInt);
    }


    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    public void toggleSelection(int paramInt) {
        // Selected positions are stored as keys; deselecting deletes the key so size() equals the
        // selected count.
        if (selectedPositions.get(paramInt, false)) {
            selectedPositions.delete(paramInt);
        } else {
            selectedPositions.put(paramInt, true);
        }
        notifyItemChanged(paramInt);
    }


    public List<Integer> getSelectedItems() {
        List<Integer> localArrayList = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            localArrayList.add(selectedPositions.keyAt(i));
        }
        return localArrayList;
    }

    public void selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < getItemCount(); i++) {
            selectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }
}
