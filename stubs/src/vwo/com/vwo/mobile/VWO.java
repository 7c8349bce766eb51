// Stand-in for the VWO A/B-testing SDK (com.vwo:mobile), which no registry here serves. There is no
// VWO service to reach: launching reports a load failure, no campaign is running (every test key
// has no variation) and conversions go nowhere.
package com.vwo.mobile;

import android.content.Context;
import com.vwo.mobile.events.VWOStatusListener;

public class VWO {

    private VWO() {
    }

    public static Builder with(Context context, String apiKey) {
        return new Builder();
    }

    public static String getVariationNameForTestKey(String testKey) {
        return null;
    }

    public static void trackConversion(String goalIdentifier) {
    }

    public static class Builder {
        public void launch(VWOStatusListener listener) {
            if (listener != null) {
                listener.onVWOLoadFailure("VWO service is not available");
            }
        }
    }
}
