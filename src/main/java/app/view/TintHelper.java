package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import app.util.ViewUtils;

/**
 * The static methods accept a null helper and fall back to plain theme and view calls.
 */
public class TintHelper {
    public int resolveColor(Context context, int themeColor, int defaultRes) {
        throw null;
    }

    public void tintDrawable(Context context, GradientDrawable background) {
        throw null;
    }

    public void applyTextColor(TextView view, ColorStateList textType) {
        throw null;
    }

    /**
     * With no helper, reads the theme color and falls back to defaultRes when the theme value is
     * 0.
     */
    public static int resolveColor(TintHelper tintHelper, Context context, int themeColor, int defaultRes) {
        if (tintHelper != null) {
            tintHelper.resolveColor(context, themeColor, defaultRes);
            throw null;
        }
        return ViewUtils.getThemeColor(context, themeColor, defaultRes);
    }

    /**
     * Use helper to tint the drawable background
     *
     * @param context      The context
     * @param tintHelper   The helper used to color
     * @param background   the background how it is used in style
     */
    public static void tintDrawable(TintHelper tintHelper, Context context, GradientDrawable background) {
        if (tintHelper != null && background != null) {
            tintHelper.tintDrawable(context, background);
            throw null;
        }

        // With no helper, the fill is set to color 0, which is fully transparent.
        if (background != null) {
            background.setColor(0);
        }
    }

    /**
     * @param tintHelper The helper used to color
     * @param view       The view to apply the {@code textType} to
     * @param textType   The text colors to apply
     */
    public static void applyTextColor(TintHelper tintHelper, TextView view, ColorStateList textType) {
        // A null view is skipped whether or not a helper is given.
        if (tintHelper != null && view != null) {
            tintHelper.applyTextColor(view, textType);
            throw null;
        }
        if (view != null) {
            view.setTextColor(textType);
        }
    }
}
