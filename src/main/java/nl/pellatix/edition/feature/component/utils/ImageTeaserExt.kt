/*
 * Adds a shortcut that picks a recommended URL from the teaser's image list, asking for 600 by 600
 * by default.
 */
package nl.pellatix.edition.feature.component.utils

import nl.pellatix.common.extensions.firstRecommendedImageUrl
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData

fun ImageTeaserViewData.firstRecommendedImageUrl(
    width: Int = 600,
    height: Int = 600,
    fallback: String = ""
): String {
    return this.imageUrls.firstRecommendedImageUrl(width, height, fallback)
}
