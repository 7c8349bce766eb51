/*
 * Keeps string values in private shared preferences, each wrapped in an entry with an expiry
 * timestamp and encoded as JSON. Writes and removals are applied asynchronously, and reads decode
 * the entry, returning null if it is missing or cannot be parsed. Freshness is checked only for
 * the dmoi key, by comparing the current time with the stored expiry.
 */
package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CacheManager(context: Context, private val json: Json = Json) {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
    }

    private val now get() = System.currentTimeMillis()

    fun store(key: String, value: String?, durationDays: Int = CACHE_DURATION_DAYS) =
        with(sharedPreferences.edit()) {
            // The expiry is the current time plus the given number of days, so the default of one
            // day adds 86,400,000 ms.
            val entry = CacheEntry(value, calculateExpirationTimestamp(durationDays))
            putString(key, json.encodeToString(entry))
            apply()
        }

    fun remove(key: String) = with(sharedPreferences.edit()) {
        remove(key)
        apply()
    }

    fun value(key: String): String? {
        return entry(key)?.value
    }

    fun isFreshCache(): Boolean =
        entry(key = DMOI_KEY)?.let { now < it.date } ?: false

    @VisibleForTesting
    fun entry(key: String): CacheEntry? {
        return runCatching {
            // A missing key becomes an empty string, which fails to decode, so runCatching returns
            // null.
            val serializedEntry = sharedPreferences.getString(key, null) ?: ""
            return@runCatching json.decodeFromString<CacheEntry>(serializedEntry)
        }.getOrNull()
    }

    private fun calculateExpirationTimestamp(durationDays: Int): Long {
        // The 1000L literal keeps the product in Long, so large day counts do not overflow Int.
        return now + (durationDays * 1000L * 60 * 60 * 24)
    }

    companion object {
        const val STORE_KEY = "store"
        private const val CACHE_DURATION_DAYS = 1
        const val DMOI_KEY = "dmoi"
    }
}
