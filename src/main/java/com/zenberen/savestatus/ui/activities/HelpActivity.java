/*
 * Shows the help string resource in the shared text layout, with no other state or input.
 */
package com.zenberen.savestatus.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenberen.savestatus.R;

/**
 * A plain screen of short help text.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(R.string.help_text);
    }
}
