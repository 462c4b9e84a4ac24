/*
 * Passes the same bundled font asset to FontLoader.overrideFont under four typeface names, once,
 * when the application starts.
 */
package com.zenberen.savestatus.utils;

import android.app.Application;

public class App extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    FontLoader.overrideFont(this, "DEFAULT", "fonts/poppins.otf");
    FontLoader.overrideFont(this, "MONOSPACE", "fonts/poppins.otf");
    FontLoader.overrideFont(this, "SERIF", "fonts/poppins.otf");
    FontLoader.overrideFont(this, "SANS_SERIF", "fonts/poppins.otf");
  }
}
