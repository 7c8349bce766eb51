/*
 * Stores the consent auth id in SharedPreferences. The first time one is requested, a random UUID
 * is created and saved. A legacy auth id is returned once for migration and removed after reading.
 */
package nl.pellatix.edition.consent.data.repository

import android.content.SharedPreferences

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import java.util.UUID

import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository

class ConsentConfigurationRepositoryImpl(
    private val prefs: SharedPreferences,
) : ConsentConfigurationRepository {

    /**
     * Synchronized so that two callers on this instance cannot both see null and store different
     * ids.
     */
    @Synchronized
    override fun getAuthId(): String {
        var authId = prefs
            .getString("consent-auth-id", null)

        if (authId == null) {
            authId = generateAndStoreAuthId()
        }
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "getAuthId", null, TolbaakenLogLevel.Debug)
        }
        return authId
    }

    @Synchronized
    override fun getLegacyMigrationAuthId(): String? {
        // The key is removed after reading, so later calls return null until it is written again.
        val legacyAuthId = prefs.getString("sp.gdpr.authId", null)
        if (legacyAuthId != null) {
            prefs.edit()
                .remove("sp.gdpr.authId")
                .apply()
        }
        return legacyAuthId
    }

    private fun generateAndStoreAuthId(): String {
        val authId = UUID.randomUUID().toString()
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Generated a new authId", null, TolbaakenLogLevel.Debug)
        }
        prefs.edit()
            .putString("consent-auth-id", authId)
            .apply()
        return authId
    }
}
