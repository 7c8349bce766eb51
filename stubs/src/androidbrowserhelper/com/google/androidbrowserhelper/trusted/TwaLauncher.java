// Stand-in for Android Browser Helper (com.google.androidbrowserhelper:androidbrowserhelper, not served): the
// Trusted Web Activity launcher. With no TWA provider it does what the library falls back to: the url opens in
// the browser through an ACTION_VIEW intent.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TwaLauncher {
    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser to open the url with.
        }
    }

    public void destroy() {}
}
