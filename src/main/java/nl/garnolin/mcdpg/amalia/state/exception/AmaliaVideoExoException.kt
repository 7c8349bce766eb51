/*
 * Sealed base for video playback errors that wrap a Media3 PlaybackException. Subclasses choose
 * the name and code, which default to AmaliaVideoExoException and -3_000.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.ext.toAmaliaPlayerError

sealed class AmaliaVideoExoException(
    private val playbackException: PlaybackException,
    exceptionName: String = "AmaliaVideoExoException",
    errorCode: Int = -3_000,
) : AmaliaException(exceptionName, errorCode, true) {
    /**
     * Both added keys come from the same wrapped exception: its localized message and its
     * converted AmaliaPlayerError map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().also {
            it["exoException"] = playbackException.localizedMessage
            it["playerError"] = playbackException.toAmaliaPlayerError().toMap()
        }
    }
}
