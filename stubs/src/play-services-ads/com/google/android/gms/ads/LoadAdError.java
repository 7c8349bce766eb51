// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads, not served). Called
// members only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load fails with NO_FILL.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
