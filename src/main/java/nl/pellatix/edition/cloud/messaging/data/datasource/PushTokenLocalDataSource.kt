/*
 * Keeps the current push token, and the token it replaced, in SharedPreferences. The old token
 * stays until clearPreviousToken removes it.
 */
package nl.pellatix.edition.cloud.messaging.data.datasource

import android.content.SharedPreferences

class PushTokenLocalDataSource(private val prefs: SharedPreferences) {

    fun getPreviousPushToken(): String? = prefs.getString(PREF_GA_OLD_PUSH_TOKEN, null)

    fun storeNewToken(newToken: String) {
        // A stored old token takes precedence: with old A and current B, storing C keeps A as old;
        // storing A writes nothing.
        val previousToken = getPreviousPushToken() ?: getPushToken()
        if (previousToken != newToken) {
            prefs.edit()
                .putString(PREF_PUSH_TOKEN, newToken)
                .putString(PREF_GA_OLD_PUSH_TOKEN, previousToken)
                .apply()
        }
    }

    fun clearPreviousToken() {
        prefs.edit()
            .remove(PREF_GA_OLD_PUSH_TOKEN)
            .apply()
    }

    fun getPushToken(): String? = prefs.getString(PREF_PUSH_TOKEN, null)

    companion object {
        const val PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN"

        const val PREF_GA_OLD_PUSH_TOKEN = "pref_ga_old_push_token"
    }
}
