package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.util.EventLogger

import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey

/**
 * Debug Listener which adds a prefix to the default log impl. to enable player key logging.
 */
@OptIn(UnstableApi::class)
internal class VideoPlayerDebugListener(private val playerKey: MCDPGVideoPlayerKey) : EventLogger("AmaliaVideoPlayer") {
    /**
     * Both log levels carry the player key, so output from several players can be told apart.
     */
    public override fun logd(msg: String) {
        super.logd(msg.prependPlayerKey())
    }

    public override fun loge(msg: String) {
        super.loge(msg.prependPlayerKey())
    }

    /**
     * Uses playerKey's string form, e.g. "[key: <playerKey>] msg".
     */
    fun String.prependPlayerKey(): String {
        // Prepend playerKey to log text
        return "[key: $playerKey] $this"
    }
}
