// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad error event and its listener.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    private final AdError error;
    private final Object userRequestContext;

    AdErrorEvent(AdError error, Object userRequestContext) {
        this.error = error;
        this.userRequestContext = userRequestContext;
    }

    public AdError getError() { return error; }
    public Object getUserRequestContext() { return userRequestContext; }

    @Override
    public String toString() { return "AdErrorEvent(" + error + ")"; }
}
