/*
 * Models an article header as one of three shapes: a list of content groups, an optional image
 * under a coloured overlay with aligned overlay items plus other items, or no header.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.ui.graphics.Color

sealed class HeaderViewData {
    /**
     * Every variant exposes blockId, so callers can read it without first matching on the subtype.
     */
    abstract val blockId: String

    data class Regular(
        override val blockId: String,
        val content: List<HeaderViewDataContent>,
    ) : HeaderViewData()

    data class Overlay(
        override val blockId: String,
        val image: HeaderImageViewData?,
        val overlayColor: Color,
        val overlayOpacity: Float,
        val overlayItemsVerticalAlignment: HeaderItemVerticalAlignment,
        val overlayItemsHorizontalAlignment: HeaderItemHorizontalAlignment,
        val overlayItems: List<HeaderViewDataContent>,
        val otherItems: List<HeaderViewDataContent>,
    ) : HeaderViewData()

    data object None : HeaderViewData() {
        override val blockId: String = ""
    }
}
