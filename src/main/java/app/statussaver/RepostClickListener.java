package app.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.MediaEntry;

import java.io.File;

class RepostClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final File file;
    final MediaEntry item;

    RepostClickListener(GalleryAdapter adapter, File file, MediaEntry item) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
    }

    public void onClick(View view) {
        // The counter goes up before maybeShowAd and saveCounter run, so both see this click;
        // loadAd comes last.
        this.adapter.counter = 1 + this.adapter.counter;
        this.adapter.maybeShowAd();
        this.adapter.saveCounter();
        this.adapter.loadAd();
        Uri.fromFile(this.file);
        // The type is chosen from the entry's URI text while the File field is what gets shared,
        // so the two must name the same file.
        if (this.item.getUri().toString().endsWith(".jpg")) {
            Uri imgUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.file);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setPackage("com.whatsapp");
            // The chooser wraps an intent pinned to one package; the catch covers the case where
            // no activity takes the start.
            try {
                adapter.context.startActivity(Intent.createChooser(sendIntent,"Share Image using"));

            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.context, "No application found to open this file." ,Toast.LENGTH_LONG).show();
            }

        } else {
            if (this.item.getUri().toString().endsWith(".mp4")) {
                Uri videoUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.file);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("video/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setPackage("com.whatsapp");
                try {
                    adapter.context.startActivity(Intent.createChooser(sendIntent,"Share Video using"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(adapter.context, "No application found to open this file." ,Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
