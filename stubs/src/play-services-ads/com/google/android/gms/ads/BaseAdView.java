// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads, not served). Called
// members only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load fails with NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    protected void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Never fills: the listener is told NO_FILL. */
    public void loadAd(AdRequest request) {
        post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
