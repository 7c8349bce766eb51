/*
 * Translates media3 playback failures into Amalia exceptions, and only ExoPlaybackException is
 * inspected. An HTTP 403 or 451 response becomes a geo exception. An UnknownHostException anywhere
 * in the cause chain becomes a network exception. Any other ExoPlaybackException becomes a generic
 * audio exo exception, and every other PlaybackException becomes an internal exception.
 */
package nl.garnolin.mcdpg.amalia.player.audio.mapping

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import java.net.HttpURLConnection
import java.net.UnknownHostException

internal class AudioPlaybackExceptionMapper {
    fun mapToAmaliaException(exception: PlaybackException): AmaliaException =
        when (exception) {
            is ExoPlaybackException -> exception.toAmaliaException()
            else -> AmaliaInternalException()
        }

    private fun ExoPlaybackException.toAmaliaException(): AmaliaException =
        if (isGeoException()) {
            AmaliaAudioGeoException()
        } else {
            toAmaliaAudioExoException()
        }

    /**
     * Only the direct cause is checked, not the wider chain. For example, a 451 response yields
     * true, while a 404 response or a non-HTTP cause yields false.
     */
    private fun ExoPlaybackException.isGeoException(): Boolean =
        (cause as? HttpDataSource.InvalidResponseCodeException)?.let {
            it.responseCode == HttpURLConnection.HTTP_FORBIDDEN ||
                it.responseCode == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS
        } ?: false

    private fun ExoPlaybackException.toAmaliaAudioExoException(): AmaliaException =
        if (isCausedByUnknownHostException(this)) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioExoException()
        }

    /**
     * Walks the cause chain one link at a time and stops at the first UnknownHostException or at a
     * null cause. Because of tailrec, the recursion runs as a loop, so a deep chain does not grow
     * the stack.
     */
    tailrec fun isCausedByUnknownHostException(e: Throwable?): Boolean {
        return when {
            e is UnknownHostException -> true
            e != null -> isCausedByUnknownHostException(e.cause)
            else -> false
        }
    }

    companion object {
        // HttpURLConnection has no constant for status code 451.
        @Suppress("detekt.MagicNumber")
        private const val HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451
    }
}
