// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): one ad of an ad break.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();
    double getDuration();
    AdPodInfo getAdPodInfo();
}
