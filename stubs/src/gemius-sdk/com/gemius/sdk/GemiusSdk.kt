// Stand-in for the Gemius SDK (com.gemius.sdk, not served), the audience-measurement (CIM) tracker.
// Called members only: settings are kept in memory; no hit is sent.
package com.gemius.sdk

import android.content.Context

object GemiusSdk {
    @JvmStatic
    fun init(context: Context) = Unit
}

object Config {
    var userTrackingEnabled: Boolean = false
        private set

    @JvmStatic
    fun setAppInfo(appName: String, appVersion: String?) = Unit

    @JvmStatic
    fun setUserTrackingEnabled(enabled: Boolean) {
        userTrackingEnabled = enabled
    }

    @JvmStatic
    fun getSdkUserAgent(context: Context): String? = null
}
