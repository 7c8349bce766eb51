package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoGenericExoException
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaVideoHttpNotFoundExoException

/**
 * Class responsible for mapping [PlaybackException] to specific [AmaliaException] types.
 * This allows handling different playback errors in a unified and structured way within the Amalia framework.
 */
class PlayerExceptionMapper {

    /**
     * Converts a generic [PlaybackException] into a specific [AmaliaException] subclass.
     *
     * @param exception The [PlaybackException] thrown by the player.
     * @param source The media source associated with the playback (audio or video).
     * @return The corresponding [AmaliaException] representing the error.
     */
    fun mapToAmaliaException(exception: PlaybackException, source: AmaliaMediaSource?): AmaliaException =
        when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException(source)
            else -> AmaliaInternalException(exception)
        }

    /**
     * Processes an [ExoPlaybackException] and maps it to a more specific [AmaliaException].
     * Handles geo-restrictions, generic HTTP errors, and not-found errors.
     *
     * @param mediaSource The media source associated with the playback (audio or video).
     * @return The specific [AmaliaException] for the provided error.
     */
    private fun ExoPlaybackException.toAmaliaException(mediaSource: AmaliaMediaSource?): AmaliaException =
        if (isGeoException()) {
            // Only the immediate cause is inspected, so a 403 or 451 response counts as
            // geo-blocked. A code wrapped deeper in the cause chain is not recognised. This check
            // runs before the 404 check.
            when (mediaSource) {
                is AudioAmaliaMediaSource -> AmaliaAudioGeoException()
                is VideoAmaliaMediaSource -> AmaliaVideoGeoException()
                // Without a source, geo errors are reported as video.
                null -> AmaliaVideoGeoException()
            }
        } else {
            // This when has no else, so a new AmaliaMediaSource subtype needs a branch here and in
            // the geo branch above.
            when (mediaSource) {
                is AudioAmaliaMediaSource -> AmaliaAudioExoException(playbackException = this)
                is VideoAmaliaMediaSource -> toAmaliaVideoExoException()
                // A null source skips the 404 check and always yields the generic video exception.
                null -> AmaliaVideoGenericExoException(this)
            }
        }

    /**
     * Determines if the [ExoPlaybackException] is related to geo-restriction issues.
     *
     * @return `true` if the error corresponds to a geo-restriction.
     */
    private fun ExoPlaybackException.isGeoException() =
        when (val cause = this.cause) {
            is HttpDataSource.InvalidResponseCodeException ->
                cause.responseCode == 403 || cause.responseCode == 451

            else -> false
        }

    /**
     * Converts the [ExoPlaybackException] to an [AmaliaVideoExoException],
     * specifically targeting video-related issues.
     *
     * @return An [AmaliaVideoExoException] corresponding to the video-related error.
     */
    private fun ExoPlaybackException.toAmaliaVideoExoException(): AmaliaVideoExoException =
        this.toVideoNotFoundException() ?: AmaliaVideoGenericExoException(this)

    /**
     * Converts an [ExoPlaybackException] to an [AmaliaVideoHttpNotFoundExoException]
     * if the error corresponds to a 404 "not found" response code.
     *
     * @return The corresponding [AmaliaVideoHttpNotFoundExoException] or null if not applicable.
     */
    private fun ExoPlaybackException.toVideoNotFoundException() =
        when (val cause = this.cause) {
            is HttpDataSource.InvalidResponseCodeException -> {
                // Only 404 maps to not-found. Other response codes and non-HTTP causes return null
                // and fall back to the generic video exception. Audio sources never take this
                // path, so an audio 404 stays a plain audio exception.
                if (cause.responseCode == 404) {
                    AmaliaVideoHttpNotFoundExoException(this)
                } else {
                    null
                }
            }

            else -> null
        }
}
