// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the content position the SDK reads to time ad breaks.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
