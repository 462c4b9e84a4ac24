/*
 * Static helpers for views and windows: building selected-state backgrounds, reading theme
 * attributes and dimensions with fallbacks, measuring system bars and screen width, converting dp
 * to pixels, and toggling window flags. Most lookups return 0 when a resource or attribute is
 * absent. getThemeColor and getActionBarSize treat that 0 as the signal to use a default.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.R;

@SuppressLint("InlinedApi")
public class ViewUtils {
    /**
     * Honors the tool bar padding override, so the result is 0 whenever that dimension is 0.
     */
    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context, false);
    }

    /**
     * Builds a background that shows a solid color when selected and the theme's selectable
     * background otherwise. When transition is set, it fades between them over the platform's
     * short animation time.
     */
    public static StateListDrawable createSelectorDrawable(Context context, int color, boolean transition) {
        StateListDrawable selector = new StateListDrawable();
        ColorDrawable colorDrawable = new ColorDrawable(color);
        selector.addState(new int[]{android.R.attr.state_selected}, colorDrawable);
        // The empty state set is the catch-all and is added last, since StateListDrawable picks
        // the first matching entry.
        selector.addState(new int[]{}, getSelectableBackground(context));
        if (transition) {
            int shortAnim = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
            selector.setEnterFadeDuration(shortAnim);
            selector.setExitFadeDuration(shortAnim);
        }
        return selector;
    }


    /**
     * Same pairing with the given drawables and no fade; they are not mutated.
     */
    public static StateListDrawable createSelectorDrawable(Drawable normal, Drawable selected) {
        StateListDrawable selector = new StateListDrawable();

        selector.addState(new int[]{android.R.attr.state_selected}, selected);
        selector.addState(new int[]{}, normal);
        return selector;
    }


    /**
     * Resolves a theme attribute, following references, and returns its raw data, or 0 when it
     * cannot be resolved. A color that resolves to 0 (transparent) looks the same as a failure, so
     * getThemeColor then uses defaultId.
     */
    public static int resolveThemeValue(Context context, int themeId) {
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(themeId, typedValue, true);
        if (resolved) {
            return typedValue.data;
        } else {
            return 0;
        }
    }

    public static Drawable getSelectableBackground(Context context) {
        return ContextCompat.getDrawable(context, getSelectableBackgroundResId(context));
    }

    public static int getThemeColor(Context context, int themeId, int defaultId) {
        int color = resolveThemeValue(context, themeId);
        if (color == 0) {
            color = ContextCompat.getColor(context, defaultId);
        }
        return color;
    }

    /**
     * @param context   The {@link Context} used to obtain the {@link android.content.res.Resources}
     * @param forceDraw Forces the height to be fetched even though it maybe just 0 dpi
     * @return The height of the status bar from the {@link R.dimen#tool_bar_top_padding} override id
     */
    public static int getStatusBarHeight(Context context, boolean forceDraw) {
        // Looks up the platform's status_bar_height dimen by name; the id is 0 when it does not
        // exist.
        int heightResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        int height = 0;
        if (heightResId > 0) {
            height = context.getResources().getDimensionPixelSize(heightResId);
        }

        int paddingOverride = context.getResources().getDimensionPixelSize(R.dimen.tool_bar_top_padding);

        // Example: a 0 override without forceDraw gives 0. Otherwise a platform height of 63px
        // wins over any override, and the override is returned only when the platform height is 0.
        if (paddingOverride == 0 && !forceDraw) return 0;
        if (height != 0) return height;
        return paddingOverride;
    }

    public static int getNavigationBarHeight(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        int result = 0;
        String id;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            id = "navigation_bar_height";
        } else {
            id = "navigation_bar_height_landscape";
        }
        int resourceId = context.getResources().getIdentifier(id, "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Reads the theme's actionBarSize and falls back to the material default height when the theme
     * gives 0.
     */
    public static int getActionBarSize(Context context) {
        int size = getThemeDimension(context, R.attr.actionBarSize);
        if (size == 0) {
            return context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        }
        return size;
    }

    /**
     * Fetches a theme resource dimension from {@link TypedArray}
     *
     * @param context The context
     * @param resId   the resource id in style
     * @return Returns the dimension within the theme, with 0 being default
     */
    public static int getThemeDimension(Context context, int resId) {
        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(new int[]{resId});
            // Index 0 is the single requested attribute; the result is 0 when it is not set.
            return typedArray.getDimensionPixelSize(0, 0);
        } finally {
            // The finally block recycles the array even when the read throws, as TypedArray
            // requires.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline, so 8dp at 480dpi gives 24px; the float
        // result is not rounded.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }


    public static int getSelectableBackgroundResId(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        // resourceId stays 0 when the attribute does not resolve to a resource.
        return outValue.resourceId;
    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Reads the window's layout params, sets or clears the given bits, and writes them back;
     * setAttributes applies the change.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void setTranslucentStatus(Activity activity, boolean on) {
        // Translucent status and navigation flags exist only from KitKat, so older versions leave
        // the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on);
        }
    }

    public static void setBackgroundRes(View view, int resId) {
        setBackgroundCompat(view, ContextCompat.getDrawable(view.getContext(), resId));
    }

    @SuppressLint("NewApi")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground is only available from Jelly Bean; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static void setTranslucentNavigation(Activity activity, boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, on);
        }
    }


}
