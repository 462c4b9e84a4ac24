/*
 * Loads the image named by the "uri" extra into the view with Glide and wires the save button to
 * ImageSaveListener, which is given this activity and its fields.
 */
package com.zenberen.savestatus.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenberen.savestatus.R;

/**
 * Shows one status image with a button that saves it.
 */
public class ImageActivity extends AppCompatActivity {
    String uri;
    String filePath;
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        uri = getIntent().getStringExtra("uri");
        // filePath is the path part of the parsed URI, kept as a plain file path.
        filePath = Uri.parse(uri).getPath();
        Glide.with(this).load(Uri.parse(uri)).into((ImageView) findViewById(R.id.imageView));
        findViewById(R.id.saveButton).setOnClickListener(new ImageSaveListener(this));
    }
}
