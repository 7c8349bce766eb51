// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad playback event and its listener.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    enum AdEventType {
        AD_BREAK_ENDED, AD_BREAK_FETCH_ERROR, AD_BREAK_READY, AD_BREAK_STARTED, AD_BUFFERING,
        AD_PERIOD_ENDED, AD_PERIOD_STARTED, AD_PROGRESS, ALL_ADS_COMPLETED, CLICKED, COMPLETED,
        CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, CUEPOINTS_CHANGED, FIRST_QUARTILE,
        ICON_FALLBACK_IMAGE_CLOSED, ICON_TAPPED, LOADED, LOG, MIDPOINT, PAUSED, RESUMED,
        SKIPPABLE_STATE_CHANGED, SKIPPED, STARTED, TAPPED, THIRD_QUARTILE
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    AdEventType getType();
    Ad getAd();
    Map<String, String> getAdData();
}
