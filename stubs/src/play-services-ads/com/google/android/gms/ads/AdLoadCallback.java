// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads, not served). Called
// members only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load fails with NO_FILL.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
