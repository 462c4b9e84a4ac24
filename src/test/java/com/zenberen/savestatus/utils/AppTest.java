/*
 * Checks that Robolectric's application is this project's App and that, once it has started, each
 * of the four default Typeface constants reports fonts/poppins.otf as its family.
 */
package com.zenberen.savestatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void startReplacesTheDefaultTypefacesWithTheBundledFont() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    for (Typeface typeface : new Typeface[]{Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
      assertEquals("fonts/poppins.otf", shadowOf(typeface).getFontDescription().getFamilyName());
    }
  }
}
