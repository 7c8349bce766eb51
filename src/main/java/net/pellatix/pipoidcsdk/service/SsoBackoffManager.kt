/*
 * Keeps a single-sign-on backoff as an epoch-seconds timestamp in a private shared-preferences
 * file. setSsoBackoff stores now plus thirty days, isSsoAllowed compares the current time against
 * that value, and resetSsoBackoff removes it so SSO is allowed again.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class SsoBackoffManager(context: Context) {
    private val garnoLinAccountPreferenceFileName = "garnoLinAccount"
    private val ssoBackoffPreferenceKey = "ssoBackoffDate"
    /**
     * Thirty days in seconds, 2,592,000, to match the seconds-based timestamps.
     */
    private val thirtyDays = 30 * 24 * 60 * 60
    private val sharedPref =
        context.getSharedPreferences(garnoLinAccountPreferenceFileName, Context.MODE_PRIVATE)

    fun isSsoAllowed(currentTimeInSeconds: Long = System.currentTimeMillis() / 1000): Boolean {
        val ssoBackoffDate =
            sharedPref.getLong(ssoBackoffPreferenceKey, 0)
        // A stored 0 counts as no backoff, the same as a missing key.
        if (ssoBackoffDate == 0L) {
            Log.d("PIPOIDC_MODULE", "SSO backoff currently unset, allowing SSO")
            return true
        }
        if (currentTimeInSeconds > ssoBackoffDate)
            Log.d("PIPOIDC_MODULE", "SSO backoff set but the backoff date passed, allowing SSO")
        else
            Log.d("PIPOIDC_MODULE", "SSO backoff set and the backoff date is yet to come, not allowing SSO")
        // Example: a backoff set at second 1,000 stores 2,593,000, so SSO is refused up to and
        // including that second and allowed from 2,593,001.
        return currentTimeInSeconds > ssoBackoffDate
    }

    fun setSsoBackoff() {
        Log.d("PIPOIDC_MODULE", "Setting SSO back off for 30 days")
        sharedPref.edit()?.putLong(
            ssoBackoffPreferenceKey,
            (System.currentTimeMillis() / 1000) + thirtyDays
        )
            ?.apply()
    }

    fun resetSsoBackoff() {
        Log.d("PIPOIDC_MODULE", "Resetting SSO back off")
        sharedPref.edit()?.remove(ssoBackoffPreferenceKey)
            ?.apply()
    }
}
