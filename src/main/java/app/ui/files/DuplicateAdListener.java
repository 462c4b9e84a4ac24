package app.ui.files;

/**
 * Ad callback bound to one DuplicatedFragment.
 */
class DuplicateAdListener extends com.google.android.gms.ads.b_2 {
    final DuplicatedFragment fragment;

    DuplicateAdListener(DuplicatedFragment duplicatedFragment) {
        this.fragment = duplicatedFragment;
    }

    // loads the next interstitial
    @Override
    public void a() {
        // Requests a new ad on the same interstitial so a later showInterstitial has one ready.
        this.fragment.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }
}
