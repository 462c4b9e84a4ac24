/*
 * Tints one or two drawables by selection state. The constructors register a selected entry and a
 * catch-all entry. onStateChange then applies a SRC_IN color filter in either the selected or the
 * normal color each time the state set changes.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("InlinedApi")
public class SelectableTintDrawable extends StateListDrawable {

    private int selectedColor, normalColor;

    public SelectableTintDrawable(Drawable drawable, int normalColor, int selectedColor) {
        // Mutating first keeps the color filter from reaching other drawables that share the same
        // constant state.
        drawable = drawable.mutate();
        addState(new int[]{android.R.attr.state_selected}, drawable);
        // The empty state set matches anything, so it has to come after the selected entry or it
        // would always win.
        addState(new int[]{}, drawable);

        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public SelectableTintDrawable(Drawable normal, Drawable selected, int normalColor, int selectedColor) {
        normal = normal.mutate();
        selected = selected.mutate();

        addState(new int[]{android.R.attr.state_selected}, selected);
        addState(new int[]{}, normal);

        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean selected = false;
        for (int state : states)
            if (state == android.R.attr.state_selected) selected = true;

        setColorFilter(selected ? selectedColor : normalColor, PorterDuff.Mode.SRC_IN);
        return super.onStateChange(states);
    }
}
