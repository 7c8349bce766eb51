package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color

/**
 * allowClose lets back press and a tap on the scrim close the sheet; allowDrag lets it be dragged.
 * The scrim defaults to transparent, so the background is not dimmed unless a colour is given.
 */
data class AmaliaBottomSheetProperties(
    val allowClose: Boolean = true,
    val allowDrag: Boolean = true,
    val scrimColor: Color = Color.Transparent
)
