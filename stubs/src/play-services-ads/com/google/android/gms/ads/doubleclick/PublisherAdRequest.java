// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads, not served). Called
// members only. A plain stand-in: no ad server is asked and no paid ad is ever filled; a load fails with NO_FILL.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;
import java.util.HashMap;
import java.util.Map;

public final class PublisherAdRequest extends AdRequest {
    private PublisherAdRequest(Map<String, String> customTargeting, String contentUrl) {
        super(customTargeting, contentUrl);
    }

    public static final class Builder extends AdRequest.Builder {
        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest(new HashMap<>(customTargeting), contentUrl);
        }
    }
}
