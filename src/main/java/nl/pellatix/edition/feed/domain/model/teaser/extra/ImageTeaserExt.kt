/*
 * Forwards an image teaser's URL choice to the same-named helper on its imageUrls, passing size
 * limits and fallback unchanged.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

import nl.pellatix.edition.feed.domain.model.teaser.type.ImageTeaser
import nl.pellatix.ui.utils.firstRecommendedImageUrl

fun ImageTeaser.firstRecommendedImageUrl(
    minSize: Int = 600,
    maxSize: Int = 600,
    fallback: String = "",
): String {
    return imageUrls.firstRecommendedImageUrl(minSize, maxSize, fallback)
}
