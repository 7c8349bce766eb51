package nl.garnolin.mcdpg.amalia.core.player.tracks

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreFeature
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleName
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

/**
 * Interface to preferences storage of track data.
 */
class TrackManagerPreferences(
    private val cache: Cache = Cache.instance,
    settings: AmaliaCoreSettings = (AmaliaSdkRegistry.instance.moduleRegistry[AmaliaModuleName(
        AmaliaCoreModule::class.java.simpleName
    )] as AmaliaCoreModule).settings,
    private val sdkSettings: AmaliaSdkSettings = AmaliaSdkRegistry.instance.settings
) {

    /**
     * Read once at construction, so a feature change is only seen by a new instance.
     */
    val isHlsSubtitlesEnabled: Boolean =
        settings.features.contains(AmaliaCoreFeature.HlsSubtitles)

    val isVideoQualitySwitchEnabled: Boolean =
        settings.features.contains(AmaliaCoreFeature.VideoQualitySwitch)

    /**
     * The preferred subtitle language locale in the format [lang(-region)].
     * If no language is cached, the application language will be returned by default.
     */
    var preferredSubtitleLocale: String
        get() {
            val defaultValue = sdkSettings.language
            // The fallback also covers a null from the cache, so the getter never returns null.
            return cache.getString("amalia_preferred_subtitle_track_locale", defaultValue) ?: defaultValue
        }
        set(value) {
            // Only the extracted language is cached, so reading may not return the exact string
            // that was set.
            val localeLanguage = LocaleStringParser.extractLanguageFromLocaleString(value)
            cache.setString("amalia_preferred_subtitle_track_locale", localeLanguage)
        }

    /**
     * The preferred video bitrate, or "auto" if automatic selection is set.
     * If no bitrate is cached, "auto" will be returned by default.
     */
    var preferredVideoBitrate: String
        get() {
            val defaultValue = "auto"
            return cache.getString("amalia_preferred_video_bitrate", defaultValue) ?: defaultValue
        }
        set(value) {
            // Stored as given with no check, so any string written here is returned by the getter.
            cache.setString("amalia_preferred_video_bitrate", value)
        }

    internal companion object
}
