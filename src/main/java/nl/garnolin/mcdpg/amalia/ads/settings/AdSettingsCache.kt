/*
 * Stores ad settings in the shared cache together with the time they were written, and reads them
 * back. A read parses a JSON string with the cache's Gson instance, and the getter of settings
 * hides any copy older than seven days. uncheckedSettings keeps whatever could be read at
 * construction, whatever its age.
 */
package nl.garnolin.mcdpg.amalia.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.ext.log

internal class AdSettingsCache(private val cache: Cache) {
    // Snapshot taken at construction, returned regardless of TTL
    val uncheckedSettings: AdSettings? = getCacheData()?.value

    var settings: AdSettings?
        get() {
            val cacheData = getCacheData()
            // A copy exactly seven days old still counts as fresh; only a strictly greater gap
            // returns null.
            return if (cacheData?.let { isTtlExpired(it) } == true) {
                null
            } else {
                cacheData?.value
            }
        }
        set(value) {
            // Assigning null passes null on to the cache; otherwise the current time becomes the
            // stamp that the getter ages against.
            val cacheData = value?.let { AdSettingsCacheData(value, System.currentTimeMillis()) }
            setCacheData(cacheData)
        }

    private fun getCacheData(): AdSettingsCacheData? {
        return try {
            val cachedJson = cache.getString(CACHE_KEY.plus("_json"), "")
            if (cachedJson.isNullOrEmpty() || cachedJson == "null") {
                null
            } else {
                cache.gson.fromJson(cachedJson, AdSettingsCacheData::class.java) as AdSettingsCacheData
            }
        } catch (exception: Exception) {
            // Gson cannot parse the stored value, so it is logged and replaced with an empty
            // string, and the next read returns null instead of failing again.
            cache.log("Exception: $exception")
            cache.setString(CACHE_KEY.plus("_json"), "")
            null
        }
    }

    private fun setCacheData(value: AdSettingsCacheData?) {
        cache.setObject(CACHE_KEY, value)
    }

    private fun isTtlExpired(cacheData: AdSettingsCacheData): Boolean {
        return isMoreThanDaysCount(7, cacheData.cacheTimestamp, System.currentTimeMillis())
    }

    companion object {
        private const val CACHE_KEY = "MCDPG_AD_SETTINGS"
    }

    private data class AdSettingsCacheData(
        val value: AdSettings,
        @Suppress("PropertyName") val cacheTimestamp: Long
    )
}
