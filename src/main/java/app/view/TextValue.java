/*
 * Wraps either a literal string or a string resource id and writes it into a TextView; the string
 * wins when both are set, and -1 marks no resource. applyTo falls back to an empty string, while
 * applyOrHide hides the view and returns false when neither is set.
 */
package app.view;

import android.view.View;
import android.widget.TextView;

public class TextValue {
    private String text; //The text
    private int textResId = -1; //text res id

    public TextValue(String text) {
        this.text = text;
    }

    public TextValue(int textResId) {
        this.textResId = textResId;
    }

    public static void applyTo(TextValue text, TextView view) {
        if (text != null && view != null) {
            text.applyTo(view);
        }
    }

    public static boolean applyOrHide(TextValue text, TextView view) {
        if (text != null && view != null) {
            return text.applyOrHide(view);
        }
        // A null value with a real view still hides the view.
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        return false;
    }

    public void applyTo(TextView view) {
        String s = text;
        if (s == null) {
            if (textResId != -1) {
                view.setText(textResId);
                return;
            } else {
                s = "";
            }
        }

        view.setText(s);
    }

    public boolean applyOrHide(TextView view) {
        if (this.text != null) {
            view.setText(this.text);
        } else if (textResId != -1) {
            view.setText(textResId);
        } else {
            view.setVisibility(View.GONE);
            return false;
        }
        view.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public String toString() {
        // Returns null for a value built from a resource id.
        return this.text;
    }
}
