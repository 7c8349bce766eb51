/*
 * Persists consent state in the app's default SharedPreferences and reads it back as a
 * ConsentCacheInfo. saveConsent optionally replaces all IABTCF_ and dpg-pg-backend- entries with
 * the consent's mobile storage map. It then writes the validity flag and a formatted expiration
 * date, and returns the result of fetchConsentCacheInfo. Reads turn any failure into a counted
 * error and a null result, while write failures are counted and rethrown. deleteAll wipes every
 * entry under the three prefixes without needing an instance.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.text.SimpleDateFormat
import java.util.Date

open class ConsentRepository(context: Context, private val metricsService: MetricsService) {
    /**
     * Each key's prefix decides which delete pass removes it. IS_AUTHENTICATED_CONSENT falls under
     * dpg-pg-backend-, so it is cleared and rewritten with the mobile storage data and is never
     * set directly here.
     */
    enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT("dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent")
    }

    companion object {
        /**
         * The pattern has no zone or milliseconds, so dates round-trip at whole-second precision
         * in the device's default time zone.
         */
        val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * All removals for the three prefixes go on one editor and are applied in a single batch.
         */
        internal fun deleteAll(context: Context) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            val editor = sharedPreferences.edit()

            deleteMobileStorageData(editor, sharedPreferences)
            deleteSdkData(editor, sharedPreferences)

            editor.apply()
        }

        private fun deleteSdkData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            sharedPreferences.all.entries.forEach {
                if (it.key.startsWith("dpg-pg-sdk-")) {
                    editor.remove(it.key)
                }
            }
        }

        private fun deleteMobileStorageData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            sharedPreferences.all.entries.forEach {
                if (it.key.startsWith("IABTCF_") || it.key.startsWith("dpg-pg-backend-")) {
                    editor.remove(it.key)
                }
            }
        }
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    open fun getConsentId(): String? {
        return getStringValue(StorageKey.CONSENT_ID)
    }

    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    internal open fun saveConsent(consent: ConsentForStorage, expirationDate: Date): ConsentCacheInfo? {
        try {
            val editor = sharedPreferences.edit()

            // A null map leaves the existing IABTCF_ and backend entries untouched. A non-null
            // map, even an empty one, first removes all of them, so keys missing from the new map
            // do not linger.
            if (consent.mobileStorageData != null) {
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(consent.mobileStorageData, editor)
            }

            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            editor.putString(StorageKey.CACHE_EXPIRATION_DATE.value, ConsentRepository.formatter.format(expirationDate))
            // apply updates the in-memory map at once, so the read-back below sees the new values
            // even while the disk write is pending.
            editor.apply()

            return this.fetchConsentCacheInfo()
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE, e)
            throw e
        }
    }

    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? {
        try {
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)
            val cacheExpirationDate = getStringValue(StorageKey.CACHE_EXPIRATION_DATE)

            // With no stored date there is no cache, whatever the validity flag says.
            if (cacheExpirationDate == null || cacheExpirationDate.isBlank())
                return null

            val cacheExpirationDateParsed = ConsentRepository.formatter.parse(cacheExpirationDate)
            // This value arrives via insertMobileStorageData as a string, so a Boolean true is
            // stored as "true". Any other value, or a missing one, counts as false.
            val isAuthenticatedConsent = getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"

            return ConsentCacheInfo(hasValidConsent, cacheExpirationDateParsed, isAuthenticatedConsent)
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
            return null
        }
    }

    private fun getStringValue(key: StorageKey): String? {
        return sharedPreferences.getString(key.value, null)
    }

    private fun getBooleanValue(key: StorageKey): Boolean {
        return sharedPreferences.getBoolean(key.value, false)
    }

    private fun setStringValue(key: StorageKey, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    private fun insertMobileStorageData(mobileStorageData: Map<String, Any>, editor: SharedPreferences.Editor) {
        mobileStorageData.entries.forEach {
            // Numbers are truncated to Int, so 2.7 becomes 2 and a Long above the Int range wraps.
            // Other values are stored through toString, so true becomes "true".
            if (it.value is Number) {
                editor.putInt(it.key, (it.value as Number).toInt())
            } else {
                editor.putString(it.key, it.value.toString())
            }
        }
    }
}
