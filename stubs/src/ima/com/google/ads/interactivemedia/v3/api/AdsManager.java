// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the controller of a loaded ad break (never handed out: no ad is loaded).
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);
    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);
    void addAdEventListener(AdEvent.AdEventListener listener);
    void removeAdEventListener(AdEvent.AdEventListener listener);
    void init(AdsRenderingSettings settings);
    void start();
    void pause();
    void resume();
    void discardAdBreak();
    void destroy();
    Ad getCurrentAd();
    List<Float> getAdCuePoints();
    AdProgressInfo getAdProgressInfo();
}
