/*
 * Polls a player every 250 ms and turns its position into a cold flow of progress values.
 * distinctUntilChanged drops a tick equal to the one before it. The loop has no exit of its own,
 * so it runs until the collecting coroutine is cancelled.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

internal class VideoPlayerProgressTicker {
    fun start(player: Player): Flow<AmaliaProgress> = flow {
        while (true) {
            // A null result emits nothing, but the loop still waits the full interval before
            // polling again.
            getValueToEmit(player)?.let { emit(it) }
            delay(INTERVAL_MILLIS)
        }
    }.distinctUntilChanged()

    fun getValueToEmit(player: Player): AmaliaProgress? {
        // Ensure the player is in a state where a progress emit should happen
        if (player.playbackState !in listOf(Player.STATE_READY, Player.STATE_BUFFERING)) return null

        val currentPosition = player.currentPosition

        // A live item is reported as Infinite, whatever its position or buffer.
        if (player.isCurrentMediaItemLive) {
            return AmaliaProgress.Infinite
        }

        // Duration is passed on as reported, including Media3's unset value when the length is
        // unknown.
        val duration = player.duration

        // Media3 reports the buffer as a whole percent from 0 to 100. For example, 45 becomes
        // 0.45f.
        val bufferedPercentage = player.bufferedPercentage.toFloat() / MAX_PERCENTAGE

        return AmaliaProgress.Finite(
            currentPosition,
            duration,
            bufferedPercentage
        )
    }

    private companion object {
        private const val INTERVAL_MILLIS = 250L
        private const val MAX_PERCENTAGE = 100f
    }
}
