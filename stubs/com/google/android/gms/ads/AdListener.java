// Stand-in for the ads SDK's listener, which no registry here serves: no ad is shown, so it is
// never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
