// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): progress within the current ad break.
package com.google.ads.interactivemedia.v3.api;

public interface AdProgressInfo {
    double getAdBreakDuration();
}
