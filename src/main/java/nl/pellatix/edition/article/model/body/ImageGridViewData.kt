package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns

/**
 * The images of a grid block, laid out in responsiveGridColumns columns.
 */
data class ImageGridViewData(
    override val blockId: String,
    override val content: List<ImageViewData>,
    val responsiveGridColumns: ResponsiveGridColumns
) : ImageContentViewData()
