/*
 * Adds skip and speed controls to AmaliaAudioPlayer. Both seeks first read a finite progress and
 * do nothing when none is available; otherwise they clamp the target to a valid range. The speed
 * step asks the provider for the speed that follows the current one.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.ext

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

fun AmaliaAudioPlayer.setNextPlaybackSpeed() {
    setPlaybackSpeed(
        AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(
            this.state.playerConfigState.speed
        )
    )
}
/**
 * The target is clamped at 0, e.g. position 4000 with a 10000 skip seeks to 0.
 */
fun AmaliaAudioPlayer.seekBackwards(setSeekBackTime: Long) {
    val progressForSkip = getProgressForSkip() ?: return
    seek((progressForSkip.position - setSeekBackTime).coerceAtLeast(0L))
}
fun AmaliaAudioPlayer.seekForwards(setSeekForwardTime: Long) {
    val progressForSkip = getProgressForSkip() ?: return
    // The target never passes one second before the end (nor goes below 0), e.g. duration 60000, position 55000, skip
    // 30000 seeks to 59000.
    val maxSeekTarget = (progressForSkip.duration - 1000).coerceAtLeast(0L)
    seek((progressForSkip.position + setSeekForwardTime).coerceAtMost(maxSeekTarget))
}
/**
 * Logs and returns null for any progress that is not Finite, so the calling seek returns without
 * moving.
 */
private fun AmaliaAudioPlayer.getProgressForSkip(): AmaliaProgress.Finite? {
    val progress = state.playbackState.getProgressOrUnknown()
    return when (progress) {
        is AmaliaProgress.Finite -> progress
        else -> {
            log("Aborting skip - progress is not finite")
            return null
        }
    }
}
