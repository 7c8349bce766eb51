package com.pellatix.videoplayer.player.extensions

import android.content.Context
import com.google.android.exoplayer2.ExoPlaybackException
import com.pellatix.videoplayer.exception.ErrorNames
import com.pellatix.videoplayer.exception.ErrorType
import com.pellatix.videoplayer.exception.PlayerError
import com.pellatix.videoplayer.player.ExoPlayerImpl

/**
 * Reports a playback failure to the player's listeners: a source failure is a content error, a
 * renderer failure a device error, anything else an unknown error.
 */
fun ExoPlaybackException.handle(context: Context, player: ExoPlayerImpl) {
    val playerError = when (type) {
        ExoPlaybackException.TYPE_SOURCE ->
            PlayerError(ErrorType.ContentError, ErrorNames.ContentError.CONTENT_ERROR, message, this)
        ExoPlaybackException.TYPE_RENDERER ->
            PlayerError(ErrorType.DeviceError, ErrorNames.DeviceError.INSTANTIATING_DECODER_FAILED, message, this)
        else -> PlayerError(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, message, this)
    }
    player.onItemError(playerError)
}
