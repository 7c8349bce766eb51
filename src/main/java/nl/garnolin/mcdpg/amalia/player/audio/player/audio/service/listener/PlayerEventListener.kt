/*
 * Forwards two Media3 events to callbacks: each media item transition passes the new item,
 * possibly null, to onCurrentMediaItemChange, and entering STATE_IDLE calls onStop.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

@Suppress("MagicNumber")
internal class PlayerEventListener(
    val onCurrentMediaItemChange: (MediaItem?) -> Unit,
    val onStop: () -> Unit
): AudioLoggingMedia3PlayerListener() {

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Other states, such as BUFFERING, READY and ENDED, trigger nothing here.
        when (playbackState) {
            Player.STATE_IDLE -> {
                onStop()
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        onCurrentMediaItemChange(mediaItem)
    }

    override fun shouldLog(): Boolean = false

}
