/*
 * Ad callback for the file manager activity's interstitialAd field. Closing a shown ad sends a
 * fresh default AdRequest on that same instance, so it is loaded again for its next use.
 */
package com.zenberen.savestatus.ui.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FileManagerAdListener extends AdListener {
    final FileManagerActivity fileManagerActivity;
    FileManagerAdListener(FileManagerActivity fileManagerActivity) {
        this.fileManagerActivity = fileManagerActivity;
    }
    // Loads the next interstitial ad
    @Override
    public void onAdClosed() {
        fileManagerActivity.interstitialAd.loadAd(new AdRequest.Builder()
                .build());
    }


}
