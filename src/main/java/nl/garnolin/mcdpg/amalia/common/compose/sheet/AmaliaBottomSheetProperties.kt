package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color

/**
 * The fade defaults to transparent, so the background is not dimmed unless a colour is given.
 */
data class AmaliaBottomSheetProperties(
    val dismissOnBackPress: Boolean,
    val dismissOnBackgroundClick: Boolean,
    val backgroundFade: Color = Color.Transparent
)
