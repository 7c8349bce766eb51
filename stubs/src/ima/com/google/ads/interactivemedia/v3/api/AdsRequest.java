// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad request (tag URL or inline response, content progress, VAST timeout).
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private String adsResponse;
    private ContentProgressProvider contentProgressProvider;
    private long vastLoadTimeout;

    AdsRequest() { }

    public String getAdTagUrl() { return adTagUrl; }
    public void setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; }
    public String getAdsResponse() { return adsResponse; }
    public void setAdsResponse(String adsResponse) { this.adsResponse = adsResponse; }
    public ContentProgressProvider getContentProgressProvider() { return contentProgressProvider; }
    public void setContentProgressProvider(ContentProgressProvider provider) { this.contentProgressProvider = provider; }
    public long getVastLoadTimeout() { return vastLoadTimeout; }
    public void setVastLoadTimeout(long vastLoadTimeout) { this.vastLoadTimeout = vastLoadTimeout; }
}
