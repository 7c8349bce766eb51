// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, FirebaseAnalytics), which no
// registry here serves. Only the members the app calls: logged events and user properties are kept in
// memory and written to Logcat; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = mutableMapOf()
    var isCollectionEnabled: Boolean = true
        private set

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
        Log.d(TAG, "logEvent $name: $params")
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Log.d(TAG, "setUserProperty $name=$value")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
