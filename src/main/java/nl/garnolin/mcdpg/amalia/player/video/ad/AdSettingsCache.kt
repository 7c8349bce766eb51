/*
 * Stores ad settings as one JSON string under a single preferences key, stamped with the save
 * time, and reads them back through a chain of wrapping flows: raw string, then decoded cache
 * data, then settings. getSettings drops entries that fail the expiry check, while
 * getUncheckedSettings returns them regardless of age. Both reads take only the first value of the
 * store's data flow.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import nl.garnolin.mcdpg.amalia.ext.daysBetween
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

@OptIn(ExperimentalTime::class)
internal class AdSettingsCache(
    val clock: Clock,
    val cache: AmaliaCacheDataStore,
    val serializer: AdSettingsSerializer
) {

    /**
     * Builds the chain raw, decoded, checked and takes its first emission, so a missing key, a
     * null decode or an expired entry all yield null; nothing is collected until firstOrNull runs.
     */
    suspend fun getSettings(): AdSettings? {
        val rawSettings = cache.data.getSettingsRawFlow()
        return rawSettings.getSettingsDecodedFlow(adSettingsCache = this)
            .getSettingsCheckedFlow(adSettingsCache = this)
            .firstOrNull()
    }

    /**
     * Same chain without the expiry step, so stale settings still come back; a missing key still
     * yields null.
     */
    suspend fun getUncheckedSettings(): AdSettings? {
        val rawSettings = cache.data.uncheckedSettingsRawFlow()
        return rawSettings.uncheckedSettingsDecodedFlow(adSettingsCache = this)
            .uncheckedSettingsFlow()
            .firstOrNull()
    }

    suspend fun saveSettings(settings: AdSettings) {
        cache.edit { preferences ->
            val json = serializer.serialize(settings = settings.toCacheData())
            // The timestamp is taken inside the edit block, so it records when this write ran; the
            // new value replaces any earlier entry under KEY.
            preferences[stringPreferencesKey(AdSettingsCache.KEY)] = json
        }
    }

    /**
     * Wraps the settings with the current clock time in epoch milliseconds, the unit
     * takeUnlessExpired reads back.
     */
    fun AdSettings.toCacheData(): AdSettingsCacheData =
        AdSettingsCacheData(value = this, cacheTimestamp = clock.now().toEpochMilliseconds())

    // Cached settings older than seven days are treated as expired.
    fun takeUnlessExpired(data: AdSettingsCacheData): AdSettingsCacheData? {
        val nowInstant = clock.now()
        val cachedInstant = Instant.fromEpochMilliseconds(data.cacheTimestamp)

        // Only a day count above 7 expires the entry, so a result of exactly 7 still returns data;
        // the age is whatever daysBetween computes for these two instants.
        return if (daysBetween(nowInstant, cachedInstant) > 7) {
            null
        } else {
            data
        }
    }

    companion object {
        /**
         * Shared by saveSettings and both raw collectors; changing it leaves earlier saved
         * settings unreadable by these reads.
         */
        const val KEY = "MCDPG_AD_SETTINGS"
    }
}

private fun Flow<Preferences>.getSettingsRawFlow(): Flow<String?> =
    GetSettingsRawFlow(flow = this)

private fun Flow<Preferences>.uncheckedSettingsRawFlow(): Flow<String?> =
    UncheckedSettingsRawFlow(flow = this)

private fun Flow<String?>.getSettingsDecodedFlow(
    adSettingsCache: AdSettingsCache
): Flow<AdSettingsCacheData?> =
    GetSettingsDecodedFlow(flow = this, settingsCache = adSettingsCache)

private fun Flow<String?>.uncheckedSettingsDecodedFlow(
    adSettingsCache: AdSettingsCache
): Flow<AdSettingsCacheData?> =
    UncheckedSettingsDecodedFlow(flow = this, settingsCache = adSettingsCache)

private fun Flow<AdSettingsCacheData?>.getSettingsCheckedFlow(
    adSettingsCache: AdSettingsCache
): Flow<AdSettings?> =
    GetSettingsCheckedFlow(flow = this, settingsCache = adSettingsCache)

private fun Flow<AdSettingsCacheData?>.uncheckedSettingsFlow(): Flow<AdSettings?> =
    UncheckedSettingsFlow(flow = this)
