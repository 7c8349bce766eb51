// Stand-in for Google Tag Manager (play-services-tagmanager, not served): the interface a container's
// custom function variable calls into the app for a value. Called members only.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
