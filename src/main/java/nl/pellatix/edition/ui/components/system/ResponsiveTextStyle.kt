package nl.pellatix.edition.ui.components.system

import androidx.compose.ui.text.TextStyle

/**
 * A responsive value that can be dynamically switched based on the current [AppDimension].
 */
data class ResponsiveTextStyle(
    val compact: TextStyle,
    val medium: TextStyle = compact,
    val expanded: TextStyle = medium,
)
