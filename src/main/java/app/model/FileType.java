/*
 * Maps file extensions to drawable icons; several extensions share one icon, for example m4a, amr,
 * mp3 and opus all use bg_mp3.
 */
package app.model;

import com.zenberen.savestatus.R;

public enum FileType
{
    STRING_ONE("aac", R.drawable.bg_aac),
    STRING_TWO("m4a", R.drawable.bg_mp3),
    STRING_THREE("amr", R.drawable.bg_mp3),
    STRING_FOUR("mp3", R.drawable.bg_mp3),
    STRING_FIVE("opus", R.drawable.bg_mp3),
    STRING_SIX("doc", R.drawable.bg_doc),
    STRING_SEVEN("docx", R.drawable.bg_doc),
    STRING_EIGHT("txt", R.drawable.bg_txt),
    STRING_NINE("ppt", R.drawable.bg_ppt),
    STRING_TEN("xls", R.drawable.bg_xls),
    STRING_ELEVEN("xlsx", R.drawable.bg_xls),
    STRING_TWELFTH("pdf", R.drawable.bg_pdf),
    STRING_THIRTEEN("pptx", R.drawable.bg_ppt);

    /** The file extension connected with the enum constant */
    private final String extension;
    private final int iconRes;

    FileType(String extension, int iconRes) {
        this.extension = extension;
        this.iconRes = iconRes;
    }


    /**
     * Searches the constants in declaration order and returns the icon of the first whose
     * extension equals type exactly, so matching is case-sensitive: "pdf" gives bg_pdf, while
     * "PDF", null or an unlisted extension falls through to -1, which marks no match.
     */
    public static int findIconResId(String type) {
        for (FileType fileType : FileType.values()) {
            if (fileType.getExtension().equals(type)) {
                return fileType.getIconRes();
            }
        }
        return -1;
    }

    int getIconRes() {
        return iconRes;
    }

    String getExtension() {
        return extension;
    }

}
