/*
 * Holds a size given as pixels, dp or a dimension resource, each unset while it equals
 * Integer.MIN_VALUE. resolvePixels checks them in that order and returns 0 when none is set.
 */
package app.view;

import android.content.Context;

import app.util.ViewUtils;

public class DimenValue {
    private int pixelSize = Integer.MIN_VALUE,
            dpSize = Integer.MIN_VALUE,  resId = Integer.MIN_VALUE;

    public void setDp(int dpSize) {
        this.dpSize = dpSize;
    }

    public int resolvePixels(Context context) {
        if (this.pixelSize != Integer.MIN_VALUE) {
            return this.pixelSize;
        }

        if (this.dpSize != Integer.MIN_VALUE) {
            return (int) ViewUtils.dpToPx(dpSize, context);
        } else if (this.resId != Integer.MIN_VALUE) {
            return context.getResources().getDimensionPixelSize(resId);
        }

        return 0;
    }
}
