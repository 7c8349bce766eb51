package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.unit.Dp

/**
 * A responsive value that can be dynamically switched based on the current [AppDimension].
 */
data class ResponsiveSpacing(
    val compact: Dp,
    val medium: Dp = compact,
    val expanded: Dp = medium,
)
