package nl.pellatix.edition.ui.components.system

/**
 * A responsive value that can be dynamically switched based on the current [AppDimension].
 */
data class ResponsiveGridColumns(
    val compact: Int,
    val medium: Int = compact,
    val expanded: Int = medium,
)
