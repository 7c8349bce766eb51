// Stand-in for the VWO SDK's launch callback (com.vwo:mobile, not served).
package com.vwo.mobile.events;

public interface VWOStatusListener {
    void onVWOLoaded();

    void onVWOLoadFailure(String reason);
}
