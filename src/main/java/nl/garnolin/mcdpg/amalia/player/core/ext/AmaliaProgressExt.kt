package nl.garnolin.mcdpg.amalia.player.core.ext

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

/**
 * Null for a null receiver or any non-Finite progress; durationOrNull below does the same.
 */
val AmaliaProgress?.positionOrNull: Long?
    get() = (this as? AmaliaProgress.Finite)?.position

val AmaliaProgress?.durationOrNull: Long?
    get() = (this as? AmaliaProgress.Finite)?.duration

/**
 * Would return the remaining milliseconds for a Finite progress state or 0 otherwise.
 */
val AmaliaProgress.remainingMillis: Long
    get() =
        when (val progress = this) {
            is AmaliaProgress.Finite -> progress.duration - progress.position
            else -> 0
        }

/**
 * Would return a value from 0.0 to 1.0 based on the progress
 *
 * - 0.95 would be 95% progress
 * - For a non-finite progress, this returns 0.
 */
val AmaliaProgress.fraction: Float
    get() =
        when (val progress = this) {
            is AmaliaProgress.Finite -> progress.position.toFloat() / progress.duration
            else -> 0f
        }

/**
 * Would return false for a non-finite progress state
 * and would return true when a Finite progress state would complete within [millis].
 */
fun AmaliaProgress.isDoneIn(millis: Long): Boolean {
    // Non-Finite progress is never counted as done.
    val position = positionOrNull ?: return false
    val duration = durationOrNull ?: return false

    // Reaching the duration exactly counts as done: position 55000 plus millis 5000 against
    // duration 60000 gives true.
    return (position + millis) >= duration
}
