/*
 * Interstitial callback for DuplicatedFragment; reloading on close lets showInterstitial find a
 * loaded ad after the next deletion.
 */
package app.ui.files;

class DuplicateAdListener extends com.google.android.gms.ads.AdListener {
    final DuplicatedFragment fragment;

    DuplicateAdListener(DuplicatedFragment duplicatedFragment) {
        this.fragment = duplicatedFragment;
    }

    // loads the next interstitial
    @Override
    public void onAdClosed() {
        this.fragment.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
