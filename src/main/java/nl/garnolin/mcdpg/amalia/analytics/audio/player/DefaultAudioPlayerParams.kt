/*
 * Builds the fixed set of audio-player tracking parameters from a platform name and an SDK
 * version.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal data class DefaultAudioPlayerParams(
    val amaliaVersion: String,
    val platform: String
) {
    fun toDict() = mapOf(
        "player_branded_content" to "false",
        "player_content_type" to "audio",
        "player_subtitles" to "off",
        "player_visible" to "true",
        "yaml_version" to "0.0.5",
        "player_version" to "$platform Amalia SDK ($amaliaVersion)"
    )
}
