/*
 * Groups the content, container and focused-container colors into one immutable value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class AmaliaPlayButtonColors(
    val contentColor: Color,
    val containerColor: Color,
    val containerFocusedColor: Color
)
