/*
 * Wraps a Media3 PlaybackException from audio playback in an AmaliaException with code -13_000.
 * Its toMap adds the exception's localized message and a converted AmaliaPlayerError to the base
 * map.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.ext.toAmaliaPlayerError

internal class AmaliaAudioExoException(
    private val playbackException: PlaybackException,
) : AmaliaException("AmaliaAudioExoException", -13_000, true) {
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().also {
            it["exoException"] = playbackException.localizedMessage
            it["playerError"] = playbackException.toAmaliaPlayerError().toMap()
        }
    }
}
