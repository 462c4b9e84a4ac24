/*
 * Interstitial callback for ReceivedFragment; reloading on close lets showInterstitial find a
 * loaded ad after the next deletion.
 */
package app.ui.files;

class ReceivedAdListener extends com.google.android.gms.ads.AdListener {
    final ReceivedFragment fragment;

    ReceivedAdListener(ReceivedFragment receivedFragment) {
        this.fragment = receivedFragment;
    }

    // loads the next interstitial
    @Override
    public void onAdClosed() {
        this.fragment.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
