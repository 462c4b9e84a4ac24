package com.zenberen.savestatus.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static defaults with a font from the app's assets.
 */
public class FontLoader {
  public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
    try {
      Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
      field.setAccessible(true);
      // The null target sets the static field. A wrong field name lands in the catch and leaves
      // the font unchanged.
      field.set(null, typeface);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }
}
