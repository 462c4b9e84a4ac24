// Replacement for the fancy dialog library, which no registry here serves: a plain dialog with a
// title, a body and two coloured buttons; a tap hands the button and the dialog to its listener.
package com.geniusforapp.fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class FancyAlertDialog extends Dialog {

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    FancyAlertDialog(final Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(20);
        layout.addView(title);
        TextView body = new TextView(builder.context);
        body.setText(builder.body);
        layout.addView(body);
        LinearLayout buttons = new LinearLayout(builder.context);
        final Button negative = button(buttons, builder.negativeText, builder.negativeColor);
        final Button positive = button(buttons, builder.positiveText, builder.positiveColor);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onNegativeClicked != null) builder.onNegativeClicked.OnClick(v, FancyAlertDialog.this);
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onPositiveClicked != null) builder.onPositiveClicked.OnClick(v, FancyAlertDialog.this);
            }
        });
        layout.addView(buttons);
        setContentView(layout);
    }

    private Button button(LinearLayout parent, String text, int colorRes) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(ContextCompat.getColor(parent.getContext(), colorRes));
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public static class Builder {
        final Context context;
        String title;
        String body;
        String negativeText;
        String positiveText;
        int negativeColor;
        int positiveColor;
        OnNegativeClicked onNegativeClicked;
        OnPositiveClicked onPositiveClicked;
        private FancyAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setNegativeColor(int colorRes) {
            this.negativeColor = colorRes;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked listener) {
            this.onNegativeClicked = listener;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveColor(int colorRes) {
            this.positiveColor = colorRes;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked listener) {
            this.onPositiveClicked = listener;
            return this;
        }

        public FancyAlertDialog build() {
            dialog = new FancyAlertDialog(this);
            return dialog;
        }

        public void show() {
            (dialog != null ? dialog : build()).show();
        }
    }
}
