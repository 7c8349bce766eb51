/*
 * Groups four corner sizes, one for each play-button state named by its fields.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize

data class AmaliaPlayButtonRadii(
    val idleState: CornerSize,
    val replayState: CornerSize,
    val loadingState: CornerSize,
    val playingState: CornerSize,
)
