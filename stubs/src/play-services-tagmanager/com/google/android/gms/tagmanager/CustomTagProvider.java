// Stand-in for Google Tag Manager (play-services-tagmanager, not served): the interface a container's
// custom function tag calls into the app. Called members only.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
