package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defines the position and alignment of the notch for the coachmark.
 *
 * @param positionAlignment The alignment of the notch relative to the coachmark.
 * @param offset The offset of the notch from its default position.
 */
data class CoachmarkNotchPosition(
    val positionAlignment: PositionAlignment = PositionAlignment.Top,
    val offset: Dp = 0.dp
)
