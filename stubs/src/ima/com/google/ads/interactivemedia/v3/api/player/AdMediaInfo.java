// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the media file of an ad.
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) { this.url = url; }

    public String getUrl() { return url; }
}
