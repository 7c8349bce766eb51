/*
 * Holds one playback speed that podcast and article playback share. The speed is loaded from the
 * cache when the repository is built and written back under one key whenever it changes. Radio
 * always reports the default 1x speed and ignores speed changes, so it never affects the stored
 * value.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Keeps track of the current playback speed on [AmaliaAudioPlaybackType.Podcast] and
 * [AmaliaAudioPlaybackType.Article] players
 */
internal class AudioPlaybackSpeedRepository (
    private val cache: AmaliaCache
) {

    companion object {
        /**
         * Returned for radio, whatever speed is stored.
         */
        private val DEFAULT_AMALIA_PLAYER_SPEED = AmaliaPlayerSpeed(1F)
    }

    private val speedFlowMutable = MutableStateFlow(loadSpeed())
    val speedFlow: StateFlow<AmaliaPlayerSpeed> = speedFlowMutable.asStateFlow()

    fun getSpeed(playbackType: AmaliaAudioPlaybackType): AmaliaPlayerSpeed {
        return when (playbackType) {
            AmaliaAudioPlaybackType.Podcast -> speedFlow.value
            AmaliaAudioPlaybackType.Radio -> DEFAULT_AMALIA_PLAYER_SPEED
            AmaliaAudioPlaybackType.Article -> speedFlow.value
        }
    }

    fun setSpeed(speed: AmaliaPlayerSpeed,playbackType: AmaliaAudioPlaybackType?) {
        when (playbackType) {
            AmaliaAudioPlaybackType.Podcast -> {
                // Skips both the flow update and the cache write when the speed is unchanged. For
                // example, setting 1.5 while 1.5 is current does nothing.
                if (speedFlowMutable.value == speed) return
                speedFlowMutable.value = speed
                cache.setFloat("amalia_audio_playback_speed", speed.value)
            }
            AmaliaAudioPlaybackType.Radio -> Unit
            AmaliaAudioPlaybackType.Article -> {
                if (speedFlowMutable.value == speed) return
                speedFlowMutable.value = speed
                cache.setFloat("amalia_audio_playback_speed", speed.value)
            }
            // A missing playback type leaves the speed and the cache untouched.
            null -> Unit
        }
    }

    private fun loadSpeed(): AmaliaPlayerSpeed {
        // 1F is passed with the key, the same value as the default speed.
        return AmaliaPlayerSpeed(cache.getFloat("amalia_audio_playback_speed", 1F))
    }
}
