/*
 * Base RecyclerView adapter that tracks which row positions are selected and notifies each row it
 * changes. Selection is kept by position in a SparseBooleanArray whose keys are the selected
 * positions; entries are deleted rather than set to false.
 */
package app.statussaver;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Static, so one selection is shared by the instances of every subclass, and each constructor
     * call replaces it with an empty array, dropping any earlier selection.
     */
    private static SparseBooleanArray selectedPositions;

    public SelectableAdapter() {
        selectedPositions = new SparseBooleanArray();
    }

    public static int getSelectedCount() {
        return selectedPositions.size();
    }


    /**
     * Builds the full list of selected positions to answer for one position, so each call grows
     * with the number of selections.
     */
    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }


    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    /**
     * Deletes instead of storing false, so size() equals the number of selected rows; e.g.
     * toggling position 4 twice leaves the array empty.
     */
    public void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }


    public List<Integer> getSelectedItems() {
        List<Integer> selectedItems = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedItems.add(selectedPositions.keyAt(i));
        }
        return selectedItems;
    }

    /**
     * Selects positions 0 through getItemCount()-1; with 5 rows the keys become 0 to 4 and
     * getSelectedCount returns 5.
     */
    public void selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < getItemCount(); i++) {
            selectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }
}
