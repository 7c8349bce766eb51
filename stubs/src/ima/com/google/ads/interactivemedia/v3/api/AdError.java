// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad error with its code.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    public enum AdErrorCode {
        ADS_REQUEST_NETWORK_ERROR, COMPANION_AD_LOADING_FAILED, FAILED_TO_REQUEST_ADS,
        INTERNAL_ERROR, INVALID_ARGUMENTS, OVERLAY_AD_LOADING_FAILED, OVERLAY_AD_PLAYING_FAILED,
        PLAYLIST_NO_CONTENT_TRACKING, UNKNOWN_AD_RESPONSE, UNKNOWN_ERROR, VAST_ASSET_NOT_FOUND,
        VAST_EMPTY_RESPONSE, VAST_LINEAR_ASSET_MISMATCH, VAST_LOAD_TIMEOUT, VAST_MALFORMED_RESPONSE,
        VAST_MEDIA_LOAD_TIMEOUT, VAST_NONLINEAR_ASSET_MISMATCH, VAST_TOO_MANY_REDIRECTS, VIDEO_PLAY_ERROR;

        /** A plain number per code, counted from 1 in the order above. */
        public int getErrorNumber() { return ordinal() + 1; }
    }

    private final AdErrorCode errorCode;

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() { return errorCode; }
    public int getErrorCodeNumber() { return errorCode.getErrorNumber(); }
}
