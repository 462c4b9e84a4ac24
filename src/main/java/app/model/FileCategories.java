/*
 * Holds one fixed, shared list of the nine file categories, each built with a drawable, a display
 * title and a prompt text. The list is created once when the class loads, so changes made through
 * the setters of its entries are seen by every reader of the list.
 */
package app.model;

import com.zenberen.savestatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileCategories {
    private static FileCategory[] categoryArray = {
            new FileCategory(R.drawable.bg_image, "Images", "Click to Analyze Duplicate Images"),
            new FileCategory(R.drawable.bg_video, "Videos", "Click to Analyze Duplicate Videos"),
            new FileCategory(R.drawable.bg_database, "Databases", "Click to Analyze Duplicate Databases"),
            new FileCategory(R.drawable.bg_documents, "Documents", "Click to Analyze Duplicate Documents"),
            new FileCategory(R.drawable.bg_gif, "GIFs", "Click to Analyze Duplicate GIFs"),
            new FileCategory(R.drawable.bg_sticker, "Stickers", "Click to Analyze Duplicate Stickers"),
            new FileCategory(R.drawable.bg_audios, "Audio", "Click to Analyze Duplicate Audios"),
            new FileCategory(R.drawable.bg_voice, "Voice Notes", "Click to Analyze Duplicate Voices"),
            new FileCategory(R.drawable.bg_wallpaper, "Wallpapers", "Click to Analyze Duplicate Wallpapers")
            };

    /**
     * The ArrayList constructor copies the array's references into a resizable list, so the list
     * can grow or shrink while its entries stay the same objects as the array's.
     */
    public static final List<FileCategory> categories = new ArrayList<>(Arrays.asList(categoryArray));


}
