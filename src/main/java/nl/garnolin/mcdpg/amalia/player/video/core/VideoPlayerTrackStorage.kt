/*
 * Persists the preferred subtitle locale and video bitrate as string preferences in the cache data
 * store. Each getter reads the first emitted snapshot and falls back to a default when the key has
 * no value.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Storage for video track preferences, persisted in [AmaliaCacheDataStore].
 */
internal class VideoPlayerTrackStorage(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val sdkSettings: AmaliaSdkSettings
) {

    /**
     * Reads one snapshot only. If the key is unset or the flow emits nothing, it returns
     * sdkSettings.language, so the result follows the SDK language until a locale is saved.
     */
    suspend fun getPreferredSubtitleLocale(): String = cacheDataStore.data
        .map { preferences -> preferences[stringPreferencesKey(PREFERRED_SUBTITLE_LOCALE)] }
        .firstOrNull()
        ?: sdkSettings.language

    suspend fun setPreferredSubtitleLocale(locale: String) {
        cacheDataStore.edit { preferences ->
            preferences[stringPreferencesKey(PREFERRED_SUBTITLE_LOCALE)] = locale
        }
    }

    /**
     * An unset key yields "auto".
     */
    suspend fun getPreferredVideoBitrate(): String = cacheDataStore.data
        .map { preferences -> preferences[stringPreferencesKey(PREFERRED_VIDEO_BITRATE)] }
        .firstOrNull()
        ?: "auto"

    suspend fun setPreferredVideoBitrate(bitrate: String) {
        cacheDataStore.edit { preferences ->
            preferences[stringPreferencesKey(PREFERRED_VIDEO_BITRATE)] = bitrate
        }
    }

    private companion object {
        /**
         * These strings are the stored key names, so renaming one makes previously saved values
         * unreadable.
         */
        const val PREFERRED_SUBTITLE_LOCALE = "amalia_preferred_subtitle_locale"
        const val PREFERRED_VIDEO_BITRATE = "amalia_preferred_video_bitrate"
    }
}
