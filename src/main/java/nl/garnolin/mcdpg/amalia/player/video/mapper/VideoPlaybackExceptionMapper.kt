/*
 * Turns Media3 playback errors into Amalia exceptions. Only an ExoPlaybackException is inspected
 * further; any other PlaybackException becomes an internal exception. The geo check runs before
 * the not-found check, and both look only at an HttpDataSource.InvalidResponseCodeException cause.
 * So response code 451 or 403 gives a geo exception, 404 gives a not-found exception, and any
 * other code or cause gives the generic exo exception.
 */
package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoGenericExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaVideoHttpNotFoundExoException

internal class VideoPlaybackExceptionMapper {
    fun mapToAmaliaException(exception: PlaybackException): AmaliaException {
        return when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException()
            else -> AmaliaInternalException()
        }
    }

    fun ExoPlaybackException.toAmaliaException(): AmaliaException {
        return when {
            isGeoException() -> AmaliaVideoGeoException()
            else -> toAmaliaVideoExoException()
        }
    }

    fun PlaybackException.toAmaliaVideoExoException(): AmaliaVideoExoException {
        return toVideoNotFoundException() ?: AmaliaVideoGenericExoException()
    }

    fun ExoPlaybackException.isGeoException(): Boolean {
        return when (val cause = this.cause) {
            is HttpDataSource.InvalidResponseCodeException -> {
                // Only the direct cause is checked, so a response-code exception nested deeper is
                // not recognised.
                cause.responseCode == 451 || cause.responseCode == 403
            }
            else -> false
        }
    }

    fun PlaybackException.toVideoNotFoundException(): AmaliaVideoHttpNotFoundExoException? {
        return when (val cause = this.cause) {
            is HttpDataSource.InvalidResponseCodeException -> {
                // Returning null lets toAmaliaVideoExoException fall back to the generic
                // exception.
                if (cause.responseCode == 404) {
                    AmaliaVideoHttpNotFoundExoException()
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
