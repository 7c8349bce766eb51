/*
 * Video playback error with its own name and code -3_007; otherwise it reports the same map as its
 * base class.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

internal class AmaliaVideoHttpNotFoundExoException(
    playbackException: PlaybackException,
) : AmaliaVideoExoException(
    playbackException,
    "AmaliaVideoHttpNotFoundExoException",
    -3_007,
)
