/*
 * Describes what sits under a chapter header: either a sized divider with its spacing, or nothing.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing

internal sealed class ChapterHeaderBottomDivider {
    data class Divider(
        val thickness: Dp,
        val width: Dp,
        val spacing: ResponsiveSpacing,
    ) : ChapterHeaderBottomDivider()

    /**
     * Chosen when the header has no divider line.
     */
    data object None : ChapterHeaderBottomDivider()
}
