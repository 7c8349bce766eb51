/*
 * Pairs a header image with its responsive width as one kind of header item content.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

data class HeaderImageViewData(
    val image: ImageViewData,
    val imageWidth: ResponsiveDimension,
) : HeaderItemContentViewData()
