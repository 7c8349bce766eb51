// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the place of an ad within its ad break.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getPodIndex();
    double getTimeOffset();
    int getTotalAds();
}
