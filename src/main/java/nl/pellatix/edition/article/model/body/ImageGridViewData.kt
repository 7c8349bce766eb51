package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns

/**
 * Elements of content are untyped, so each must be type-checked before rendering.
 */
data class ImageGridViewData(
    override val blockId: String,
    override val content: List<*>,
    val responsiveGridColumns: ResponsiveGridColumns
) : ImageContentViewData()
