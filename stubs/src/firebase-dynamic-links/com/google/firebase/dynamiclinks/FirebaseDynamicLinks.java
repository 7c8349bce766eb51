// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, not served; the service is shut
// down): the one instance, whose look-up of an intent's dynamic link always succeeds with no link, so callers fall
// back to the intent's own data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
