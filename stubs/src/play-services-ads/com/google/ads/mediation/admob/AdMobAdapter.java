// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads, not served). Called
// members only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load fails with NO_FILL.
package com.google.ads.mediation.admob;

/** Names the AdMob network whose extras bundle carries the "npa" flag. */
public final class AdMobAdapter {
    private AdMobAdapter() {}
}
