/*
 * Builds the common analytics payload for an audio playable from its tracking parameters, the
 * player state and the audio context. buildParams reads progress from the playback state and
 * converts position and duration from milliseconds to whole seconds. It also maps the playable's
 * playback mode and starting method onto analytics enums. scene and viewingMode are recomputed
 * from the context holder on every read, so they reflect the context at the moment buildParams
 * runs.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerDevice
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerStartingMethod
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerViewingMode
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerScene
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.durationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.positionOrNull

public class AudioPlayerTrackingParamsProvider public constructor(audioContextHolder: AmaliaAudioPlayerContextHolder) {
    private final val audioContextHolder: AmaliaAudioPlayerContextHolder

    /**
     * A car context gives CAR; anything else gives DEFAULT.
     */
    public final val scene: AudioPlayerScene
        get() {
            return if (this.audioContextHolder.isCar()) AudioPlayerScene.CAR else AudioPlayerScene.DEFAULT;
        }


    /**
     * Anything not fullscreen is reported as STICKY.
     */
    public final val viewingMode: AudioPlayerPlayerViewingMode
        get() {
            return if (this.audioContextHolder.isFullscreen()) AudioPlayerPlayerViewingMode.FULLSCREEN else AudioPlayerPlayerViewingMode.STICKY;
        }


    init {
        this.audioContextHolder = audioContextHolder;
    }

    public final fun buildParams(
        playable: AmaliaAudioPlayable,
        sessionId: String,
        state: AmaliaAudioPlayerState
    ): AudioPlayerCommonModel {
        // Missing values are reported as 0 seconds, except for live streams
        fun getSeconds(value: Long?): Int? {
            // Example: 90500 ms becomes 90. A null value becomes null for a live playable and 0
            // otherwise.
            return if (value != null)
                this.toTrackingSeconds(value)
            else if (playable.isLive)
                null
            else
                0;
        }

        // This is null when the playback state carries no progress. In that case both position and
        // duration take the missing-value path above.
        val progressOrNull = state.playbackState.getProgressOrNull();
        val mode = this.toTrackingPlaybackMode(playable.trackingParameters.playbackMode);
        val position: Int? = getSeconds(
            if (progressOrNull != null) progressOrNull.positionOrNull else null
        );
        val duration: Int? = getSeconds(
            if (progressOrNull != null) progressOrNull.durationOrNull else null
        );
        val speed: String = state.playerConfigState.speed.format();
        // The arguments are positional, so their order must match AudioPlayerCommonModel's
        // constructor. Note that duration comes before position here.
        return AudioPlayerCommonModel(
            playable.isLive,
            "android",
            playable.trackingId,
            duration,
            AudioPlayerDevice.ANDROID,
            mode,
            speed,
            position,
            sessionId,
            this.toTrackingStartingMethod(playable.trackingParameters.startingMethod),
            this.viewingMode,
            this.scene
        );
    }

    /**
     * Integer division truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
     */
    public final fun toTrackingSeconds(milliSeconds: Long): Int {
        return (milliSeconds / 1000).toInt();
    }

    public final fun toTrackingStartingMethod(startingMethod: AmaliaAudioTrackingParameters.StartingMethod): AudioPlayerPlayerStartingMethod {
        // The when has no else branch, so adding a StartingMethod value stops compilation until it
        // is mapped here.
        return when (startingMethod) {
            AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay -> AudioPlayerPlayerStartingMethod.CLICKTOPLAY;
            AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext -> AudioPlayerPlayerStartingMethod.AUTOPLAYNEXT;
        }
    }

    public final fun toTrackingPlaybackMode(type: MCDPGAudioPlayerPlaybackMode): AudioPlayerPlayerPlaybackMode {
        return when (type) {
            MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed -> AudioPlayerPlayerPlaybackMode.EMBED_INLINE;
            MCDPGAudioPlayerPlaybackMode.PodcastPlaylistEmbed -> AudioPlayerPlayerPlaybackMode.EMBED_PLAYLIST;
            MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed -> AudioPlayerPlayerPlaybackMode.ARTICLE_AUDIO_EMBED;
            MCDPGAudioPlayerPlaybackMode.PodcastAudioDestination -> AudioPlayerPlayerPlaybackMode.NATIVE_OVERLAY;
            MCDPGAudioPlayerPlaybackMode.ArticleAudioBundle -> AudioPlayerPlayerPlaybackMode.AUDIO_BUNDLE;
            // The car modes and Unknown all report UNKNOWN, so tracking cannot tell them apart.
            MCDPGAudioPlayerPlaybackMode.RadioCar, MCDPGAudioPlayerPlaybackMode.PodcastCar, MCDPGAudioPlayerPlaybackMode.Unknown -> AudioPlayerPlayerPlaybackMode.UNKNOWN;
        }
    }
}
