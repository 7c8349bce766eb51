/*
 * Video playback error that keeps the base class's default name and its -3_000 code.
 */
package nl.garnolin.mcdpg.amalia.state.exception

import androidx.media3.common.PlaybackException

class AmaliaVideoGenericExoException internal constructor(
    playbackException: PlaybackException,
) : AmaliaVideoExoException(
    playbackException,
)
