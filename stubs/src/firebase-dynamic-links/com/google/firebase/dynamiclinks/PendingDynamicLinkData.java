// Stand-in for Firebase Dynamic Links' resolved link data (not served); FirebaseDynamicLinks never hands one out.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
