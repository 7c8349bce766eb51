/*
 * Persists the audio playback speed in Cache with a default of 1.0f and derives the next speed
 * from a fixed cycle of options.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

class AudioPlaybackSpeedRepository(
    private val cache: Cache
) {

    var speed: Float
        get() {
            return cache.getFloat(AUDIO_PLAYBACK_SPEED_KEY, 1.0f)
        }
        set(value) {
            cache.setFloat(AUDIO_PLAYBACK_SPEED_KEY, value)
        }

    /**
     * Follows list order. For example, a stored 2.0f at index 4 gives 0.5f, and 0.8f at index 6
     * wraps to 1.0f.
     */
    val nextPlaybackSpeed
        get() = PLAYBACK_SPEED_OPTIONS[(currentSpeedIndex + 1) % PLAYBACK_SPEED_OPTIONS.size]

    /**
     * Exact float match; an unlisted speed such as 1.3f counts as index 0, so the next speed is
     * 1.2f.
     */
    val currentSpeedIndex get() = PLAYBACK_SPEED_OPTIONS.indexOf(speed).takeIf { it != -1 } ?: 0

    companion object {
        private val PLAYBACK_SPEED_OPTIONS = listOf(1.0f, 1.2f, 1.5f, 1.8f, 2.0f, 0.5f, 0.8f)

        private const val AUDIO_PLAYBACK_SPEED_KEY = "amalia_audio_playback_speed"
    }
}
