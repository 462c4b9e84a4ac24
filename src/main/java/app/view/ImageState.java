/*
 * Pairs an image's list position with its bitmap, drawable and URI, and offers static helpers that
 * put images into ImageViews. bindImages picks a tinted, two-icon or plain drawable depending on
 * which inputs are present. The load helpers show the view only when the instance loadInto reports
 * success.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.drawable.SelectableTintDrawable;
import app.util.ViewUtils;

public class ImageState {

    private int position = -1; //Unset

    private Bitmap bitmap;
    private Drawable drawable;
    private Uri uri; /**The uri of the image*/

    public ImageState(int position) {
        this.position = position;
    }

    /**
     * A null normal drawable hides the view with GONE and leaves its old drawable in place;
     * selected is used only when normal is present.
     */
    public static void bindImages(Drawable normal, int normalColor,
                                  Drawable selected, int selectedColor, boolean tint,
                                  ImageView view) {
        boolean hasImage = normal != null;
        if (hasImage) {
            if (selected != null) {
                if (tint) {//Tint both icons
                    // Both icons plus tint: each state gets its own icon, and the filter color
                    // follows selection.
                    view.setImageDrawable(new SelectableTintDrawable(normal, selected, normalColor, selectedColor));
                } else //Selected with different icons
                    view.setImageDrawable(ViewUtils.createSelectorDrawable(normal, selected));
            } else if (tint) { //Both have same icons with tinting
                // One icon serves both states, and only the tint color changes.
                view.setImageDrawable(new SelectableTintDrawable(normal, normalColor, selectedColor));
            } else //Plain drawable
                view.setImageDrawable(normal);
        }

        view.setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Provide the uri of the image
     *
     * @return The uri
     */
    public Uri getUri() {
        return uri;
    }


    /**
     * Passes a null base URL, so loading relies on the state alone.
     */
    public static void showImage(ImageState state, ImageView view) {
        updateVisibility(state, view, null);
    }

    public static boolean loadInto(ImageState state, ImageView view,
                                   String baseUrl) {
        // Either argument being null counts as not loaded.
        if (state != null && view != null) {
            return state.loadInto(view, baseUrl);
        }
        return false;
    }

    public static void updateVisibility(ImageState state, ImageView view,
                                        String baseUrl) {
        boolean loaded = loadInto(state, view, baseUrl);

        if (view != null) {
            // INVISIBLE rather than GONE keeps the view's space when nothing loads.
            view.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean loadInto(ImageView view, String sBaseUrl) {
        throw null;
    }
}
