// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config, not served).
// The stand-in has no fetch interval or timeout to set; the builder makes an empty settings object.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
