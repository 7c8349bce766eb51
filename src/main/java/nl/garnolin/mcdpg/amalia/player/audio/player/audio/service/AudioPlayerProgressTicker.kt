/*
 * Turns a Media3 Player into a flow of progress values by polling it every 250 ms. start() builds
 * the flow at most once per instance and returns null on a repeat call or after dispose().
 * dispose() only sets a flag, which the polling loop checks, so a running collector finishes at
 * its next tick. distinctUntilChanged drops consecutive equal values.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * start() can only be called once; after dispose() the ticker cannot be started.
 */
internal class AudioPlayerProgressTicker {
    private var flow: Flow<AmaliaProgress>? = null

    private var isDisposed = false

    /**
     * Call only once.
     */
    fun start(player: Player): Flow<AmaliaProgress>? {
        if (flow != null) {
            log("Ticker is already running - cannot start again")
            return null
        }
        if (isDisposed) {
            log("Ticker is disposed - cannot start again")
            return null
        }
        flow = createProgressionFlow(player)
        return flow
    }

    /**
     * Stops the ticker; the instance can never be restarted.
     */
    fun dispose() {
        isDisposed = true
    }

    fun createProgressionFlow(player: Player): Flow<AmaliaProgress> = flow {
        @Suppress("InfiniteLoopStatement")
        while (true) {
            // Checked before each poll, so collection ends within one delay after dispose().
            if (isDisposed) return@flow
            // Idle or ended players yield null and emit nothing, so collectors keep the last value
            // they received.
            getValueToEmit(player)?.let { emit(it) }
            delay(TICK_DELAY_MILLIS)
        }
    }.distinctUntilChanged()

    fun getValueToEmit(player: Player): AmaliaProgress? {
        // Only ready or buffering players report progress
        if (!listOf(Player.STATE_READY, Player.STATE_BUFFERING).contains(player.playbackState)) {
            return null
        }
        val currentPosition = player.currentPosition
        // Live items report Infinite whatever their position or duration.
        if (player.isCurrentMediaItemLive) {
            return AmaliaProgress.Infinite
        }
        val duration = player.duration
        // Converts the 0–100 percentage into a fraction, so 40 becomes 0.4.
        val bufferPercentage = player.bufferedPercentage / 100f
        return AmaliaProgress.Finite(
            currentPosition,
            duration,
            bufferPercentage,
        )
    }

    companion object {
        private const val TICK_DELAY_MILLIS = 250L
    }
}
