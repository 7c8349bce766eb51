package com.pellatix.videoplayer.events

import com.pellatix.videoplayer.exception.PlayerError

/**
 * Player event listener for the media player events
 */
interface AbstractPlayerEventListener {
    /**
     * Implementers must handle this callback, since it has no default body.
     */
    fun onItemError(error: PlayerError)
}
